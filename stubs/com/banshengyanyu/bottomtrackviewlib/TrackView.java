/*
 * Replaces the bottomtrackviewlib TrackView (not served here): a crop track whose handles report
 * onRangeChanged and whose body moves the play position. Drawing and touch: RangeTrackView.
 */
package com.banshengyanyu.bottomtrackviewlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class TrackView extends RangeTrackView {
  public interface OnTrackListener {
    /** A handle moved: progress is the dragged handle's time, dragPoint the other handle's. */
    void onRangeChanged(long progress, long dragPoint);

    /** The play position is being dragged. */
    void onPositionChanged(long progress);

    /** The play position was let go. */
    void onPositionSelected(long progress);
  }

  private OnTrackListener mListener;

  public TrackView(Context context) {
    super(context);
  }

  public TrackView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setListener(OnTrackListener listener) {
    mListener = listener;
  }

  @Override
  protected int bodyTarget() {
    return SEEK;
  }

  @Override
  protected void onTrackChanged(int target, int action) {
    if (mListener == null) {
      return;
    }
    if (target == SEEK) {
      if (action == MotionEvent.ACTION_UP) {
        mListener.onPositionSelected(mPlayTime);
      } else {
        mListener.onPositionChanged(mPlayTime);
      }
    } else if (target == START) {
      mListener.onRangeChanged(mStartTime, mEndTime);
    } else {
      mListener.onRangeChanged(mEndTime, mStartTime);
    }
  }
}
