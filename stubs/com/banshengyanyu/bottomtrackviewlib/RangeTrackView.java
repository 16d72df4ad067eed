/*
 * Shared part of the track-view stand-ins (com.banshengyanyu.bottomtrackviewlib is not served
 * here) and of the app's own track views in flc.ast.view: draws the duration, the span between a
 * start and an end handle and the play position, and moves them by touch. Times are in ms.
 * setDuration(d) puts the end at d; setters fire no callback.
 */
package com.banshengyanyu.bottomtrackviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import stark.common.basic.utils.TimeUtil;

public class RangeTrackView extends View {
  protected static final int NONE = 0;
  protected static final int START = 1;
  protected static final int END = 2;
  protected static final int RANGE = 3;
  protected static final int SEEK = 4;

  protected long mDuration;
  protected long mStartTime;
  protected long mEndTime;
  protected long mPlayTime;
  private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final float mDp;
  private int mTarget = NONE;
  private long mGrab;

  public RangeTrackView(Context context) {
    this(context, null);
  }

  public RangeTrackView(Context context, AttributeSet attrs) {
    super(context, attrs);
    mDp = getResources().getDisplayMetrics().density;
    mPaint.setTextSize(12 * mDp);
    setMinimumHeight((int) (48 * mDp));
  }

  /** Whether the start and end handles are shown and can be dragged. */
  protected boolean hasHandles() {
    return true;
  }

  /** What a touch away from the handles moves: RANGE (inside the span), SEEK or NONE. */
  protected int bodyTarget() {
    return RANGE;
  }

  /** Called for each change made by touch; action is ACTION_DOWN (seek only), ACTION_MOVE or ACTION_UP. */
  protected void onTrackChanged(int target, int action) {
  }

  public void setDuration(int duration) {
    mDuration = Math.max(0, duration);
    mEndTime = mDuration;
    mStartTime = Math.min(mStartTime, mEndTime);
    mPlayTime = Math.min(mPlayTime, mDuration);
    invalidate();
  }

  public void setPlayTime(int playTime) {
    mPlayTime = clamp(playTime, 0, mDuration);
    invalidate();
  }

  public long getStartTime() {
    return mStartTime;
  }

  public long getEndTime() {
    return mEndTime;
  }

  public long getDuration() {
    return mDuration;
  }

  public void setRange(long start, long end) {
    mStartTime = clamp(start, 0, mDuration);
    mEndTime = clamp(end, mStartTime, mDuration);
    invalidate();
  }

  private static long clamp(long v, long min, long max) {
    return Math.max(min, Math.min(max, v));
  }

  private float inset() {
    return 12 * mDp;
  }

  private float xOf(long time) {
    float w = getWidth() - 2 * inset();
    return inset() + (mDuration > 0 ? w * time / mDuration : 0);
  }

  private long timeAt(float x) {
    float w = getWidth() - 2 * inset();
    return w <= 0 ? 0 : clamp(Math.round((x - inset()) / w * mDuration), 0, mDuration);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    float h = getHeight();
    float left = inset();
    float right = getWidth() - inset();
    mPaint.setColor(0xFF4A4A4A);
    canvas.drawRect(left, h * 0.3f, right, h * 0.7f, mPaint);
    if (hasHandles()) {
      float s = xOf(mStartTime);
      float e = xOf(mEndTime);
      mPaint.setColor(0x8833AAFF);
      canvas.drawRect(s, h * 0.3f, e, h * 0.7f, mPaint);
      mPaint.setColor(0xFF33AAFF);
      canvas.drawRect(s - 3 * mDp, 0, s + 3 * mDp, h, mPaint);
      canvas.drawRect(e - 3 * mDp, 0, e + 3 * mDp, h, mPaint);
    }
    float p = xOf(mPlayTime);
    mPaint.setColor(0xFFFF5252);
    canvas.drawRect(p - mDp, 0, p + mDp, h, mPaint);
    String text = TimeUtil.getMmss(mDuration);
    mPaint.setColor(0xFFFFFFFF);
    canvas.drawText(text, right - mPaint.measureText(text), h * 0.3f - 2 * mDp, mPaint);
  }

  private int pick(float x) {
    if (hasHandles()) {
      float ds = Math.abs(x - xOf(mStartTime));
      float de = Math.abs(x - xOf(mEndTime));
      if (Math.min(ds, de) <= 16 * mDp) {
        return ds < de || (ds == de && x < xOf(mStartTime)) ? START : END;
      }
      if (bodyTarget() == RANGE && (x <= xOf(mStartTime) || x >= xOf(mEndTime))) {
        return NONE;
      }
    }
    return bodyTarget();
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (!isEnabled() || mDuration <= 0) {
      return false;
    }
    long t = timeAt(event.getX());
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        mTarget = pick(event.getX());
        if (mTarget == NONE) {
          return false;
        }
        mGrab = mTarget == END ? t - mEndTime : mTarget == SEEK ? 0 : t - mStartTime;
        if (getParent() != null) {
          getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (mTarget == SEEK) {
          moveTo(t, MotionEvent.ACTION_DOWN);
        }
        return true;
      case MotionEvent.ACTION_MOVE:
        moveTo(t, MotionEvent.ACTION_MOVE);
        return true;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        moveTo(t, MotionEvent.ACTION_UP);
        mTarget = NONE;
        return true;
      default:
        return true;
    }
  }

  private void moveTo(long t, int action) {
    t -= mGrab;
    switch (mTarget) {
      case START:
        mStartTime = clamp(t, 0, mEndTime);
        break;
      case END:
        mEndTime = clamp(t, mStartTime, mDuration);
        break;
      case RANGE:
        long len = mEndTime - mStartTime;
        mStartTime = clamp(t, 0, mDuration - len);
        mEndTime = mStartTime + len;
        break;
      case SEEK:
        mPlayTime = clamp(t, 0, mDuration);
        break;
      default:
        return;
    }
    invalidate();
    onTrackChanged(mTarget, action);
  }
}
