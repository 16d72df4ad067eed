/*
 * Stand-in for EpMedia's EpMedia (package VideoHandle): one input file of an EpEditor job, with an
 * optional clip given in seconds.
 */
package VideoHandle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EpMedia {
  final String path;
  boolean clipped;
  float clipStart;
  float clipLength;

  public EpMedia(String path) {
    this.path = path;
  }

  /** Uses only {@code length} seconds from {@code start}; a length of 0 or less fails the job. */
  public void clip(float start, float length) {
    clipped = true;
    clipStart = start;
    clipLength = length;
  }

  /** ffmpeg input options for this media, or null when its clip is empty. */
  List<String> inputArgs() {
    List<String> args = new ArrayList<>();
    if (clipped) {
      if (clipLength <= 0) {
        return null;
      }
      args.addAll(Arrays.asList("-ss", String.valueOf(clipStart), "-t", String.valueOf(clipLength)));
    }
    args.addAll(Arrays.asList("-i", path));
    return args;
  }

  /** Length in seconds this media gives to a job. */
  double length() {
    double whole = FfmpegRunner.duration(path);
    return clipped ? Math.min(clipLength, Math.max(0, whole - clipStart)) : whole;
  }
}
