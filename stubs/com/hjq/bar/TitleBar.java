/*
 * Replaces the TitleBar widget library (com.hjq.bar, not served here): a row with a back
 * action, a title and a right action. Only what the app calls: setTitle(int) sets the title,
 * setRightTitle(int) the right action's label; clicks go to the OnTitleBarListener.
 */
package com.hjq.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBar extends LinearLayout {
  public interface OnTitleBarListener {
    void onLeftClick(View v);

    void onRightClick(View v);
  }

  private final TextView mLeft;
  private final TextView mTitle;
  private final TextView mRight;
  private OnTitleBarListener mListener;

  public TitleBar(Context context) {
    this(context, null);
  }

  public TitleBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(HORIZONTAL);
    setGravity(Gravity.CENTER_VERTICAL);
    int pad = (int) (12 * getResources().getDisplayMetrics().density);
    mLeft = addText("<", pad, 0);
    mTitle = addText("", pad, 1);
    mTitle.setGravity(Gravity.CENTER);
    mRight = addText("", pad, 0);
    mLeft.setOnClickListener(v -> {
      if (mListener != null) {
        mListener.onLeftClick(v);
      }
    });
    mRight.setOnClickListener(v -> {
      if (mListener != null) {
        mListener.onRightClick(v);
      }
    });
  }

  private TextView addText(String text, int pad, float weight) {
    TextView tv = new TextView(getContext());
    tv.setText(text);
    tv.setTextSize(16);
    tv.setPadding(pad, pad, pad, pad);
    addView(tv, new LayoutParams(weight > 0 ? 0 : LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, weight));
    return tv;
  }

  public void setOnTitleBarListener(OnTitleBarListener listener) {
    mListener = listener;
  }

  /** Sets the title. */
  public TitleBar setTitle(int resId) {
    mTitle.setText(resId);
    return this;
  }

  /** Sets the right action's label. */
  public TitleBar setRightTitle(int resId) {
    mRight.setText(resId);
    return this;
  }
}
