/*
 * Replaces the bottomtrackviewlib audio track (not served here): a start and an end handle over
 * the duration, reported to an a_2.a_3 listener. Drawing and touch: RangeTrackView.
 */
package com.banshengyanyu.bottomtrackviewlib.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.banshengyanyu.bottomtrackviewlib.RangeTrackView;
import com.banshengyanyu.bottomtrackviewlib.a_2.a_3;

public class StkAudioTrackView extends RangeTrackView {
  private a_3 mListener;

  public StkAudioTrackView(Context context) {
    super(context);
  }

  public StkAudioTrackView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setListener(a_3 listener) {
    mListener = listener;
  }

  @Override
  protected void onTrackChanged(int target, int action) {
    if (mListener == null) {
      return;
    }
    if (target == START) {
      mListener.c(mStartTime);
    } else if (target == END) {
      mListener.b(mEndTime);
    } else {
      mListener.a(mStartTime, mEndTime);
    }
  }
}
