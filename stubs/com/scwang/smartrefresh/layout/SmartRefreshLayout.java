/*
 * Replaces SmartRefreshLayout (com.scwang.smartrefresh.layout, not served here), with the
 * obfuscated member names its caller uses: pulling its content down past the top calls b0.b
 * (refresh), pulling it up past the end calls a0.a (load more, when B is on); j and h hide the
 * header and footer again after a delay.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ThreadUtils;

import k4.i_2;

public class SmartRefreshLayout extends FrameLayout implements i_2 {
  /** Refresh listener. */
  public q4.b_2 b0;
  /** Load-more listener. */
  public q4.b_2 a0;
  /** Load more is on. */
  public boolean B;
  /** Load more was switched on or off by the app itself. */
  public boolean U;
  private final float mPull;
  private View mHeader;
  private View mFooter;
  private float mDownY;
  private boolean mBusy;
  private boolean mNoMoreData;

  public SmartRefreshLayout(Context context) {
    this(context, null);
  }

  public SmartRefreshLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    mPull = 64 * getResources().getDisplayMetrics().density;
  }

  /** Sets the refresh header. */
  public SmartRefreshLayout s(n4.b_2 header) {
    mHeader = add(header, Gravity.TOP);
    return this;
  }

  /** Sets the load-more footer. */
  public SmartRefreshLayout r(m4.b_2 footer) {
    mFooter = add(footer, Gravity.BOTTOM);
    return this;
  }

  private View add(View v, int gravity) {
    v.setVisibility(GONE);
    addView(v, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity | Gravity.CENTER_HORIZONTAL));
    return v;
  }

  /** Ends the refresh after delay ms; noMoreData stops further load more. */
  public SmartRefreshLayout j(int delay, boolean success, boolean noMoreData) {
    mNoMoreData = noMoreData;
    ThreadUtils.runOnUiThreadDelayed(() -> end(mHeader), delay);
    return this;
  }

  /** Ends the load more after delay ms. */
  public SmartRefreshLayout h(int delay) {
    ThreadUtils.runOnUiThreadDelayed(() -> end(mFooter), delay);
    return this;
  }

  private void end(View v) {
    mBusy = false;
    if (v != null) {
      v.setVisibility(GONE);
    }
  }

  private boolean pulled(MotionEvent ev) {
    if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
      mDownY = ev.getY();
      return false;
    }
    if (ev.getActionMasked() != MotionEvent.ACTION_MOVE || mBusy || getChildCount() == 0) {
      return false;
    }
    float dy = ev.getY() - mDownY;
    View content = getChildAt(0);
    if (dy > mPull && b0 != null && !content.canScrollVertically(-1)) {
      start(mHeader);
      b0.b(this);
      return true;
    }
    if (dy < -mPull && B && !mNoMoreData && a0 != null && !content.canScrollVertically(1)) {
      start(mFooter);
      a0.a(this);
      return true;
    }
    return false;
  }

  private void start(View v) {
    mBusy = true;
    mDownY = Float.NaN;
    if (v != null) {
      v.setVisibility(VISIBLE);
    }
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    return pulled(ev);
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    pulled(ev);
    return true;
  }
}
