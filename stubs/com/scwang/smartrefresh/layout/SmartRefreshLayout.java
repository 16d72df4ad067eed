/*
 * Replaces SmartRefreshLayout (com.scwang.smartrefresh.layout, not served here): pulling its
 * content down past the top calls the listener's onRefresh, pulling it up past the end calls its
 * onLoadMore; finishRefresh and finishLoadMore hide the header and footer again after a delay.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ThreadUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
  private OnRefreshLoadMoreListener mListener;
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

  /** One listener for refresh and load more. */
  public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
    mListener = listener;
    return this;
  }

  /** Sets the refresh header. */
  public SmartRefreshLayout setRefreshHeader(ClassicsHeader header) {
    mHeader = add(header, Gravity.TOP);
    return this;
  }

  /** Sets the load-more footer. */
  public SmartRefreshLayout setRefreshFooter(ClassicsFooter footer) {
    mFooter = add(footer, Gravity.BOTTOM);
    return this;
  }

  private View add(View v, int gravity) {
    v.setVisibility(GONE);
    addView(v, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity | Gravity.CENTER_HORIZONTAL));
    return v;
  }

  /** Ends the refresh after delay ms; noMoreData stops further load more. */
  public SmartRefreshLayout finishRefresh(int delay, boolean success, boolean noMoreData) {
    // success is ignored here; the library's header shows a failed state when it is false.
    mNoMoreData = noMoreData;
    ThreadUtils.runOnUiThreadDelayed(() -> end(mHeader), delay);
    return this;
  }

  /** Ends the load more after delay ms. */
  public SmartRefreshLayout finishLoadMore(int delay) {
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
    // Fires while still moving, once the pull passes 64dp; the library waits for the finger to
    // lift past the header height.
    if (dy > mPull && mListener != null && !content.canScrollVertically(-1)) {
      start(mHeader);
      mListener.onRefresh(this);
      return true;
    }
    if (dy < -mPull && !mNoMoreData && mListener != null && !content.canScrollVertically(1)) {
      start(mFooter);
      mListener.onLoadMore(this);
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
