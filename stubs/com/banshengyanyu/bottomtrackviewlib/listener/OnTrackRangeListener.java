/*
 * Stands in for the bottomtrackviewlib range listener (name as obfuscated in its callers, not
 * served here), set on widget.StkAudioTrackView.
 */
package com.banshengyanyu.bottomtrackviewlib.a_2;

public interface a_3 {
  /** The whole span moved. */
  void a(long startTime, long endTime);

  /** The end handle moved. */
  void b(long endTime);

  /** The start handle moved. */
  void c(long startTime);
}
