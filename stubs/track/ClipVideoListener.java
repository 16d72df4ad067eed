/*
 * Stands in for the bottomtrackviewlib clip listener (package name as in its caller; not served
 * here). Times are in ms; ScrollClipVideoTrackView calls the clip slider methods.
 */
package track;

public interface ClipVideoListener {
  void clipLeftSliderChange(long clipIndex, long finalStartTime, long finalEndTime, long startTime, long endTime);

  void clipRightSliderChange(long clipIndex, long finalStartTime, long finalEndTime, long startTime, long endTime);

  void cropFirstLeftSliderChange(long clipIndex, long finalStartTime, long finalEndTime, long startTime, long endTime);

  void cropFirstRightSliderChange(long clipIndex, long finalStartTime, long finalEndTime, long startTime, long endTime);

  void cropSecondLeftSliderChange(long clipIndex, long finalStartTime, long finalEndTime, long startTime, long endTime);

  void cropSecondRightSliderChange(long clipIndex, long finalStartTime, long finalEndTime, long startTime, long endTime);

  void splitFirstSliderChange(long clipIndex, long finalStartTime, long finalEndTime, long startTime, long endTime);

  void splitSecondSliderChange(long clipIndex, long finalStartTime, long finalEndTime, long startTime, long endTime);
}
