/*
 * Stand-in for the maker's cloud OCR (com.valtaza.imgocr, not served here): the text is read from
 * the image file by Debian's tesseract, with every language installed for it, one Word per line.
 */
package com.valtaza.imgocr.api;

import android.app.Activity;

import com.blankj.utilcode.util.ThreadUtils;
import com.valtaza.imgocr.api.bean.OcrRetBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import standin.Commands;

public class OcrApi {
  private static String sLangs;

  /** Reads the image at imgPath off the main thread; the callback gets the result on the main thread. */
  public void imgUrlOcr(Activity activity, String imgPath, OcrCallback callback) {
    ThreadUtils.getCachedPool().execute(() -> {
      try {
        List<OcrRetBean.Word> words = recognize(imgPath);
        ThreadUtils.runOnUiThread(() -> callback.onResult(imgPath, "", words));
      } catch (IOException e) {
        ThreadUtils.runOnUiThread(() -> callback.onResult(imgPath, e.getMessage(), null));
      }
    });
  }

  /** Reads the text lines of the image file (blocking). */
  public List<OcrRetBean.Word> recognize(String imgPath) throws IOException {
    if (imgPath == null) {
      throw new IOException("no image");
    }
    String text = Commands.run("tesseract", imgPath, "stdout", "-l", langs());
    List<OcrRetBean.Word> words = new ArrayList<>();
    for (String line : text.split("\n")) {
      line = line.trim();
      if (!line.isEmpty()) {
        words.add(new OcrRetBean.Word(line));
      }
    }
    return words;
  }

  private static synchronized String langs() throws IOException {
    if (sLangs == null) {
      StringBuilder sb = new StringBuilder();
      String[] lines = Commands.run("tesseract", "--list-langs").split("\n");
      // The first line is a header naming the data folder.
      for (int i = 1; i < lines.length; i++) {
        String lang = lines[i].trim();
        if (!lang.isEmpty() && !lang.equals("osd")) {
          sb.append(sb.length() == 0 ? "" : "+").append(lang);
        }
      }
      if (sb.length() == 0) {
        throw new IOException("tesseract has no language installed");
      }
      sLangs = sb.toString();
    }
    return sLangs;
  }
}
