/*
 * Part of the stand-in for the EpMedia library (package VideoHandle), which no registry serves:
 * runs Debian's ffmpeg/ffprobe as child processes for EpEditor, FmodSound, the video processor and
 * the recorder stand-in. Not part of the library's own surface.
 */
package VideoHandle;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.Commands;

public final class FfmpegRunner {
  private FfmpegRunner() {
  }

  /** Length of a media file in seconds from ffprobe, 0 when it cannot be read. */
  public static double duration(String path) {
    try {
      return Double.parseDouble(Commands.run("ffprobe", "-v", "error", "-show_entries", "format=duration",
          "-of", "default=nw=1:nk=1", path).trim());
    } catch (IOException | NumberFormatException e) {
      return 0;
    }
  }

  /** Codecs for outputs whose ffmpeg defaults fail here: .3gp (amr_nb is not built, h263 takes few sizes). */
  public static List<String> codecsFor(String out) {
    return out.toLowerCase().endsWith(".3gp") ? Arrays.asList("-c:v", "libx264", "-c:a", "aac")
        : new ArrayList<>();
  }

  /**
   * Runs "ffmpeg ARGS OUT" on the calling thread until it ends. Progress (0..1) goes to the
   * listener against the expected output length in seconds; the listener may be null.
   */
  public static boolean run(List<String> args, String out, double expectedSec, OnEditorListener l) {
    File parent = new File(out).getAbsoluteFile().getParentFile();
    if (parent != null) {
      parent.mkdirs();
    }
    List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-hide_banner", "-nostdin", "-y",
        "-loglevel", "error", "-nostats", "-progress", "pipe:1"));
    cmd.addAll(args);
    cmd.add(out);
    boolean ok;
    try {
      Process p = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.INHERIT).start();
      try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
        String line;
        while ((line = r.readLine()) != null) {
          if (l != null && expectedSec > 0 && line.startsWith("out_time_us=")) {
            try {
              double sec = Long.parseLong(line.substring(12).trim()) / 1e6;
              l.onProgress((float) Math.max(0, Math.min(1, sec / expectedSec)));
            } catch (NumberFormatException ignored) {
              // "N/A" before the first frame
            }
          }
        }
      }
      ok = p.waitFor() == 0;
    } catch (IOException e) {
      ok = false;
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      ok = false;
    }
    if (l != null) {
      if (ok) {
        l.onProgress(1f);
        l.onSuccess();
      } else {
        l.onFailure();
      }
    }
    return ok;
  }
}
