/*
 * Replaces the maker's OCR library result bean (com.valtaza.imgocr, not served here): its
 * callers read the recognised lines as Word items.
 */
package com.valtaza.imgocr.api.bean;

public class OcrRetBean {
  /** One recognised line of text. */
  public static class Word {
    private final String words;

    public Word(String words) {
      this.words = words;
    }

    public String getWords() {
      return words;
    }
  }
}
