/*
 * Replaces the maker's OCR library task for a bitmap (com.valtaza.imgocr, not served here): run by
 * RxUtil, it writes the bitmap as PNG, reads it with OcrApi off the main thread and hands the
 * result to the OcrCallback on the main thread.
 */
package com.valtaza.imgocr.api;

import android.app.Activity;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.utils.RxUtil;

public class BitmapOcrTask implements RxUtil.Callback<Object> {
  private final OcrManager mManager;
  private final Bitmap mBitmap;
  private final Activity mActivity;
  private final OcrCallback mCallback;
  private String mTag;

  public BitmapOcrTask(OcrManager manager, Bitmap bitmap, Activity activity, OcrCallback callback) {
    mManager = manager;
    mBitmap = bitmap;
    mActivity = activity;
    mCallback = callback;
  }

  /** Emits the list of words, or the error message as a String. */
  @Override
  public void doBackground(ObservableEmitter emitter) {
    File png = null;
    try {
      if (mBitmap == null) {
        throw new IOException("no image");
      }
      png = File.createTempFile("ocr", ".png", mActivity.getCacheDir());
      mTag = png.getPath();
      try (OutputStream out = new FileOutputStream(png)) {
        if (!mBitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
          throw new IOException("image not written");
        }
      }
      emitter.onNext(mManager.ocrApi.recognize(png.getPath()));
    } catch (IOException e) {
      emitter.onNext(String.valueOf(e.getMessage()));
    } finally {
      if (png != null) {
        png.delete();
      }
    }
  }

  @Override
  public void accept(Object result) {
    if (result instanceof List) {
      mCallback.onResult(mTag, "", result);
    } else {
      mCallback.onResult(mTag, (String) result, null);
    }
  }
}
