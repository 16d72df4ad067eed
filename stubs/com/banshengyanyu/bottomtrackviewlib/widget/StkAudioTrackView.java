/*
 * Replaces the bottomtrackviewlib audio track (not served here): a start and an end handle over
 * the duration, reported to an OnTrackRangeListener. Drawing and touch: RangeTrackView.
 */
package com.banshengyanyu.bottomtrackviewlib.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.banshengyanyu.bottomtrackviewlib.RangeTrackView;
import com.banshengyanyu.bottomtrackviewlib.listener.OnTrackRangeListener;

public class StkAudioTrackView extends RangeTrackView {
  private OnTrackRangeListener mListener;

  public StkAudioTrackView(Context context) {
    super(context);
  }

  public StkAudioTrackView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setListener(OnTrackRangeListener listener) {
    mListener = listener;
  }

  @Override
  protected void onTrackChanged(int target, int action) {
    if (mListener == null) {
      return;
    }
    if (target == START) {
      mListener.onStartChanged(mStartTime);
    } else if (target == END) {
      mListener.onEndChanged(mEndTime);
    } else {
      mListener.onRangeChanged(mStartTime, mEndTime);
    }
  }
}
