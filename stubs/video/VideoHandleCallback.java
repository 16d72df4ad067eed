/*
 * Stand-in for the maker's video-processing library callback (package video): the result of one
 * FfmpegVideoProcessor job, delivered on the main thread; progress is a percent from 0 to 100.
 */
package video;

public interface VideoHandleCallback {
  void onProgress(int progress);

  void onSuccess(String path);

  void onFailure(String message);
}
