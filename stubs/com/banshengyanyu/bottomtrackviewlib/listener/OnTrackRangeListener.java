/*
 * Stands in for the bottomtrackviewlib range listener (not served here), set on
 * widget.StkAudioTrackView.
 */
package com.banshengyanyu.bottomtrackviewlib.listener;

public interface OnTrackRangeListener {
  /** The whole span moved. */
  void onRangeChanged(long startTime, long endTime);

  /** The end handle moved. */
  void onEndChanged(long endTime);

  /** The start handle moved. */
  void onStartChanged(long startTime);
}
