/*
 * Holds the one OCR service of the OCR stand-in (com.valtaza.imgocr, not served here).
 */
package ocr;

import com.valtaza.imgocr.api.OcrManager;

public final class OcrServiceHolder {
  private static OcrManager sOcrService;

  private OcrServiceHolder() {
  }

  public static synchronized OcrManager getOcrService() {
    if (sOcrService == null) {
      sOcrService = new OcrManager();
    }
    return sOcrService;
  }
}
