/*
 * Stand-in for the maker's video-processing library (package processor), which no registry serves:
 * converts, trims and extracts audio from videos with Debian's ffmpeg on a worker thread and calls
 * back on the main thread. Results are written to the app's cache folder for the caller to move.
 */
package processor;

import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import VideoHandle.FfmpegRunner;
import VideoHandle.OnEditorListener;
import stark.common.basic.media.audio.AudioFormat;
import stark.common.basic.media.video.VideoFormat;
import video.VideoHandleCallback;

public class FfmpegVideoProcessor {
  private final Handler mainHandler = new Handler(Looper.getMainLooper());

  public List<VideoFormat> getFormats() {
    return Arrays.asList(VideoFormat.values());
  }

  public void convert(String path, VideoFormat format, VideoHandleCallback cb) {
    String out = outPath(path, format.getSuffix());
    List<String> args = new ArrayList<>(Arrays.asList("-i", path));
    args.addAll(FfmpegRunner.codecsFor(out));
    start(args, out, FfmpegRunner.duration(path), cb);
  }

  public void extractAudio(String path, AudioFormat format, VideoHandleCallback cb) {
    String out = outPath(path, format.getSuffix());
    List<String> args = new ArrayList<>(Arrays.asList("-i", path, "-vn"));
    args.addAll(FfmpegRunner.codecsFor(out));
    start(args, out, FfmpegRunner.duration(path), cb);
  }

  /** Keeps the part from startMs to endMs, in the source's own format. */
  public void tailorVideo(String path, long startMs, long endMs, VideoHandleCallback cb) {
    String ext = FileUtils.getFileExtension(path);
    String out = outPath(path, ext.isEmpty() ? "" : "." + ext);
    if (endMs <= startMs) {
      mainHandler.post(() -> cb.onFailure("empty range"));
      return;
    }
    List<String> args = new ArrayList<>(Arrays.asList("-ss", String.valueOf(startMs / 1000d),
        "-t", String.valueOf((endMs - startMs) / 1000d), "-i", path));
    args.addAll(FfmpegRunner.codecsFor(out));
    start(args, out, (endMs - startMs) / 1000d, cb);
  }

  private static String outPath(String path, String suffix) {
    File dir = new File(Utils.getApp().getCacheDir(), "video");
    return new File(dir, FileUtils.getFileNameNoExtension(path) + "_" + System.currentTimeMillis() + suffix)
        .getAbsolutePath();
  }

  private void start(List<String> args, String out, double expectedSec, VideoHandleCallback cb) {
    new Thread(() -> FfmpegRunner.run(args, out, expectedSec, new OnEditorListener() {
      @Override
      public void onSuccess() {
        mainHandler.post(() -> cb.onSuccess(out));
      }

      @Override
      public void onFailure() {
        new File(out).delete();
        mainHandler.post(() -> cb.onFailure("ffmpeg failed: " + new File(out).getName()));
      }

      @Override
      public void onProgress(float progress) {
        mainHandler.post(() -> cb.onProgress((int) (progress * 100)));
      }
    }), "video-processor").start();
  }
}
