/*
 * Replaces the maker's OCR library callback (com.valtaza.imgocr, not served here). Called on the
 * main thread with the image read (tag), and either a List<OcrRetBean.Word> (one per text line,
 * empty when no text was found) or null with msg telling why it failed.
 */
package com.valtaza.imgocr.api;

public interface OcrCallback {
  void onResult(String tag, String msg, Object result);
}
