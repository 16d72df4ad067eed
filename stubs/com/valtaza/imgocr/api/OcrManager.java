/*
 * Replaces the maker's OCR library entry (com.valtaza.imgocr, not served here): holds the OCR
 * service its callers reach as ocrApi.
 */
package com.valtaza.imgocr.api;

public class OcrManager {
  public final OcrApi ocrApi = new OcrApi();
}
