/*
 * Replaces the bottomtrackviewlib video clip track (not served here): one clip over the video's
 * duration whose left and right sliders report to a ClipVideoListener (clip index 0). Drawing
 * and touch: RangeTrackView; no frame thumbnails are drawn.
 */
package com.banshengyanyu.bottomtrackviewlib.clip;

import android.content.Context;
import android.util.AttributeSet;

import com.banshengyanyu.bottomtrackviewlib.RangeTrackView;
import com.banshengyanyu.bottomtrackviewlib.TrackModel;

import track.ClipVideoListener;

public class ScrollClipVideoTrackView extends RangeTrackView {
  private ClipVideoListener mListener;

  public ScrollClipVideoTrackView(Context context) {
    super(context);
  }

  public ScrollClipVideoTrackView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /** OPERATION is the only mode here: the sliders can be dragged. */
  public void setClipVideoMode(TrackModel.ClipVideoMode mode) {
  }

  /** CLIP is the only mode here: one clip between two sliders. */
  public void setMode(TrackModel.ClipMode mode) {
  }

  /** Shows the video at path (durationMs long) with its clip from startMs to endMs. */
  public void setVideoClip(String path, long durationMs, boolean showThumb, long startMs, long endMs, float speed) {
    setDuration((int) durationMs);
    setRange(startMs, endMs);
  }

  public void setClipVideoListener(ClipVideoListener listener) {
    mListener = listener;
  }

  @Override
  protected int bodyTarget() {
    return NONE;
  }

  @Override
  protected void onTrackChanged(int target, int action) {
    if (mListener == null) {
      return;
    }
    if (target == START) {
      mListener.clipLeftSliderChange(0, mStartTime, mEndTime, mStartTime, mEndTime);
    } else {
      mListener.clipRightSliderChange(0, mStartTime, mEndTime, mStartTime, mEndTime);
    }
  }
}
