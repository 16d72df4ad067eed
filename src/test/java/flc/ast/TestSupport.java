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

  /** A test-pattern video with a tone, in the format its extension names. */
  public static File video(File dir, String name, double seconds) {
    dir.mkdirs();
    File f = new File(dir, name);
    run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=160x120:rate=10:duration=" + seconds,
        "-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds, "-shortest", f.getPath());
    register(f.getPath());
    return f;
  }

  /** The text of the latest toast (blankj toasts show their own view). */
  public static String lastToast() {
    android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
    android.view.View view = toast == null ? null : toast.getView();
    android.widget.TextView text = view == null ? null : view.findViewById(android.R.id.message);
    return text != null ? text.getText().toString() : org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
  }

  /** Lays out a list and gives the row shown at a position, ready to be clicked. */
  public static android.view.View row(androidx.recyclerview.widget.RecyclerView list, int position) {
    list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
        android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 1920);
    return list.findViewHolderForAdapterPosition(position).itemView;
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

  /** The device's media store lists these audio or video files (path, name, size, ffprobe duration). */
  public static void mediaStore(File... audio) {
    MediaStoreProvider.audio = audio;
    org.robolectric.Robolectric.buildContentProvider(MediaStoreProvider.class).create(android.provider.MediaStore.AUTHORITY);
  }

  /** Answers audio queries of the media store with the files mediaStore() was given. */
  public static class MediaStoreProvider extends android.content.ContentProvider {
    static File[] audio = {};

    @Override
    public boolean onCreate() {
      return true;
    }

    @Override
    public android.database.Cursor query(android.net.Uri uri, String[] cols, String sel, String[] args, String order) {
      android.database.MatrixCursor c = new android.database.MatrixCursor(cols);
      for (File f : audio) {
        Object[] row = new Object[cols.length];
        for (int i = 0; i < cols.length; i++) {
          row[i] = cols[i].equals("_data") ? f.getPath() : cols[i].equals("_display_name") ? f.getName()
              : cols[i].equals("_size") ? (Object) f.length() : cols[i].equals("duration") ? durationMs(f.getPath()) : null;
        }
        c.addRow(row);
      }
      return c;
    }

    @Override
    public String getType(android.net.Uri uri) {
      return null;
    }

    @Override
    public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
      return null;
    }

    @Override
    public int delete(android.net.Uri uri, String sel, String[] args) {
      return 0;
    }

    @Override
    public int update(android.net.Uri uri, android.content.ContentValues values, String sel, String[] args) {
      return 0;
    }
  }
}
