/*
 * Stand-in for the maker's video-processing library holder (package holder): keeps the one video
 * processor, which runs Debian's ffmpeg. Nothing in the app fills it, so it holds it from the start.
 */
package holder;

import processor.FfmpegVideoProcessor;

public class VideoHandlerHolder {
  public static final FfmpegVideoProcessor handler = new FfmpegVideoProcessor();

  private VideoHandlerHolder() {
  }
}
