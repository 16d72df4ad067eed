package flc.ast;

import static org.robolectric.Shadows.shadowOf;

import android.media.MediaMetadataRetriever;
import android.os.Looper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Test media made with ffmpeg, media info from ffprobe, and waiting for the engines' threads. */
public final class TestSupport {
  private TestSupport() {
  }

  /** Runs a command and returns what it printed; fails the test if it fails. */
  public static String run(String... cmd) {
    try {
      Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
      String out = new String(p.getInputStream().readAllBytes());
      if (!p.waitFor(120, TimeUnit.SECONDS) || p.exitValue() != 0) {
        throw new AssertionError(Arrays.toString(cmd) + " failed: " + out);
      }
      return out;
    } catch (Exception e) {
      throw new AssertionError(e);
    }
  }

  /** A sine tone of the given length, in the format its extension names. */
  public static File tone(File dir, String name, double seconds, int hz) {
    dir.mkdirs();
    File f = new File(dir, name);
    run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=" + hz + ":duration=" + seconds,
        "-ac", "1", "-ar", "44100", f.getPath());
    register(f.getPath());
    return f;
  }

  /** Spoken English, from espeak-ng, converted to the format its extension names. */
  public static File speech(File dir, String name, String text) {
    dir.mkdirs();
    File wav = new File(dir, name + ".src.wav");
    run("espeak-ng", "-w", wav.getPath(), text);
    File f = new File(dir, name);
    run("ffmpeg", "-y", "-v", "error", "-i", wav.getPath(), f.getPath());
    wav.delete();
    register(f.getPath());
    return f;
  }

  /** Length in ms, from ffprobe. */
  public static long durationMs(String path) {
    String out = run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", path).trim();
    return Math.round(Double.parseDouble(out) * 1000);
  }

  /** The codec of the first stream, from ffprobe. */
  public static String codec(String path) {
    return run("ffprobe", "-v", "error", "-show_entries", "stream=codec_name", "-of", "csv=p=0", path)
        .trim().split("\n")[0];
  }

  /** Lets MediaMetadataRetriever read a file's real duration under Robolectric. */
  public static void register(String path) {
    ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION,
        String.valueOf(durationMs(path)));
  }

  /** MediaPlayer under Robolectric gets each data source's real duration from ffprobe. */
  public static void realMediaPlayerInfo() {
    ShadowMediaPlayer.setMediaInfoProvider(ds -> {
      String path = sourceOf(ds);
      long ms = path != null && new File(path).isFile() ? durationMs(path) : 10_000;
      return new ShadowMediaPlayer.MediaInfo((int) ms, 0);
    });
  }

  private static String sourceOf(DataSource ds) {
    try {
      Field f = DataSource.class.getDeclaredField("dataSource");
      f.setAccessible(true);
      return (String) f.get(ds);
    } catch (ReflectiveOperationException e) {
      return null;
    }
  }

  /** Runs the main looper until the condition holds (engines work on other threads). */
  public static void waitFor(BooleanSupplier condition, long timeoutMs) {
    long end = System.currentTimeMillis() + timeoutMs;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end) {
        throw new AssertionError("timed out after " + timeoutMs + " ms");
      }
      shadowOf(Looper.getMainLooper()).idle();
      try {
        Thread.sleep(50);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The files of a folder, or none. */
  public static List<File> files(File dir) {
    File[] list = dir.listFiles(File::isFile);
    return list == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(list));
  }
}
