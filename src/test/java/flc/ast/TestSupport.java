package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.banshengyanyu.bottomtrackviewlib.RangeTrackView;
import com.spot.sheng.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.util.DataSource;

import stark.common.basic.utils.FastClickUtil;

/** Test media made with ffmpeg, media info from ffprobe, and waiting for the engines' threads. */
public final class TestSupport {
  private TestSupport() {
  }

  /** Runs a command and returns what it printed; fails the test if it fails. */
  public static String run(String... cmd) {
    try {
      // stderr is merged into the output so a failure message carries ffmpeg's error.
      Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
      // The output is read before waiting, so a full pipe cannot stall the process until the
      // timeout.
      String out = new String(p.getInputStream().readAllBytes());
      // A run longer than 120 s, or a nonzero exit, fails the test.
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
    // Mono at 44.1 kHz; -y overwrites a file left by an earlier test.
    run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=" + hz + ":duration=" + seconds,
        "-ac", "1", "-ar", "44100", f.getPath());
    register(f.getPath());
    return f;
  }

  /** Spoken English (SSML allowed), from espeak-ng, converted to the format its extension names. */
  public static File speech(File dir, String name, String text) {
    dir.mkdirs();
    File wav = new File(dir, name + ".src.wav");
    // -m lets the text carry SSML markup.
    run("espeak-ng", "-m", "-w", wav.getPath(), text);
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
    // The text is read from the message view inside the toast when it has one; otherwise
    // Robolectric's stored text is used.
    android.view.View view = toast == null ? null : toast.getView();
    android.widget.TextView text = view == null ? null : view.findViewById(android.R.id.message);
    return text != null ? text.getText().toString() : org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
  }

  /** Lays out a list and gives the row shown at a position, ready to be clicked. */
  public static android.view.View row(androidx.recyclerview.widget.RecyclerView list, int position) {
    // The list has rows only after a layout; a position beyond the 1920 px laid out has no holder,
    // and this fails.
    list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
        android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 1920);
    return list.findViewHolderForAdapterPosition(position).itemView;
  }

  /** Length in ms, from ffprobe. */
  public static long durationMs(String path) {
    String out = run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", path).trim();
    // ffprobe prints seconds, e.g. "3.004000" becomes 3004 ms.
    return Math.round(Double.parseDouble(out) * 1000);
  }

  /** The codec of the first stream, from ffprobe. */
  public static String codec(String path) {
    // One line per stream; the first line is the first stream.
    return run("ffprobe", "-v", "error", "-show_entries", "stream=codec_name", "-of", "csv=p=0", path)
        .trim().split("\n")[0];
  }

  /** Lets MediaMetadataRetriever read a file's real duration under Robolectric. */
  public static void register(String path) {
    // Registered under the path string, so only reads by that exact path get this duration.
    ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION,
        String.valueOf(durationMs(path)));
  }

  /** MediaPlayer under Robolectric gets each data source's real duration from ffprobe. */
  public static void realMediaPlayerInfo() {
    ShadowMediaPlayer.setMediaInfoProvider(ds -> {
      String path = sourceOf(ds);
      // Sources that are not plain files get a 10 s length; the 0 is the preparation delay.
      long ms = path != null && new File(path).isFile() ? durationMs(path) : 10_000;
      return new ShadowMediaPlayer.MediaInfo((int) ms, 0);
    });
  }

  private static String sourceOf(DataSource ds) {
    try {
      // The path is in a private field; if reflection fails the source counts as not a file.
      Field f = DataSource.class.getDeclaredField("dataSource");
      f.setAccessible(true);
      return (String) f.get(ds);
    } catch (ReflectiveOperationException e) {
      return null;
    }
  }

  /** Runs the main looper until the condition holds (engines work on other threads). */
  public static void waitFor(BooleanSupplier condition, long timeoutMs) {
    // The wall clock is used, not the shadow clock, because the engines run on real threads; the
    // 50 ms sleep gives them time.
    long end = System.currentTimeMillis() + timeoutMs;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end) {
        throw new AssertionError("timed out after " + timeoutMs + " ms");
      }
      idle();
      try {
        Thread.sleep(50);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
    // A final idle runs what was posted as the condition became true.
    idle();
  }

  /** The files of a folder, or none. */
  public static List<File> files(File dir) {
    // Null means no folder; an empty list is returned then. listFiles order is not fixed, so
    // callers compare lists of one file.
    File[] list = dir.listFiles(File::isFile);
    return list == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(list));
  }

  /** A fresh device media store listing these files: video ones (by extension) in the video table, others in audio. */
  public static DeviceMedia mediaStore(File... files) {
    // Each call registers a new provider under the media store authority, replacing the previous
    // one's rows.
    DeviceMedia media = Robolectric.setupContentProvider(DeviceMedia.class, MediaStore.AUTHORITY);
    for (File f : files) {
      ContentValues row = new ContentValues();
      row.put(MediaStore.MediaColumns.DATA, f.getPath());
      row.put(MediaStore.MediaColumns.DISPLAY_NAME, f.getName());
      row.put(MediaStore.MediaColumns.SIZE, f.length());
      row.put(MediaStore.MediaColumns.DURATION, durationMs(f.getPath()));
      // Matched on the whole name and case-sensitive, so ".MP4" goes to the audio table.
      media.insert(f.getName().matches(".*\\.(mp4|mkv|avi|mov)") ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
          : MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row);
    }
    return media;
  }

  /** The device's media store: lists the rows inserted into each table; their files are opened in pub. */
  public static class DeviceMedia extends ContentProvider {
    /**
     * The row at index i has id i + 1.
     */
    final List<ContentValues> rows = new ArrayList<>();
    final File pub = new File(RuntimeEnvironment.getApplication().getCacheDir(), "public");

    @Override
    public boolean onCreate() {
      return true;
    }

    @Override
    public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
      MatrixCursor cursor = new MatrixCursor(columns);
      for (int i = 0; i < rows.size(); i++) {
        // Each row keeps the table URI it was inserted under; selection, arguments and order are
        // ignored.
        if (uri.toString().equals(rows.get(i).getAsString("table"))) {
          Object[] row = new Object[columns.length];
          for (int c = 0; c < columns.length; c++) {
            // _ID is made from the position; columns the row lacks come back null.
            row[c] = MediaStore.MediaColumns._ID.equals(columns[c]) ? i + 1 : rows.get(i).get(columns[c]);
          }
          cursor.addRow(row);
        }
      }
      return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
      values.put("table", uri.toString());
      rows.add(values);
      // The id is the new size, so ids start at 1.
      return ContentUris.withAppendedId(uri, rows.size());
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
      pub.mkdirs();
      // Files open in pub by display name, not at the original path, so the app's writes land
      // there; an unknown id throws.
      ContentValues row = rows.get((int) ContentUris.parseId(uri) - 1);
      File file = new File(pub, row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
      return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
      // Values merge into the row; the count is always 1.
      rows.get((int) ContentUris.parseId(uri) - 1).putAll(values);
      return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
      return 0;
    }

    @Override
    public String getType(Uri uri) {
      return null;
    }
  }

  /** Runs what is due on the main looper. */
  public static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Taps a view as a user does: later than the fast-click guard's half second. */
  public static void click(View view) {
    // One second is past the guard's half second.
    ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
    view.performClick();
    idle();
  }

  /** FastClickUtil keeps the last tap of an earlier test, while the clock starts again in each test. */
  public static void resetFastClick() {
    // Advances until the guard no longer sees a fast click.
    while (FastClickUtil.isFastClick()) {
      ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
    }
  }

  /** Builds the screen that from started last, which must be of this class. */
  public static <T extends Activity> T follow(Activity from, Class<T> screen) {
    Intent next = shadowOf(from).getNextStartedActivity();
    assertEquals(screen.getName(), next.getComponent().getClassName());
    return Robolectric.buildActivity(screen, next).setup().get();
  }

  /** Types a name in the open name dialog (etName, tvConfirm) and confirms it. */
  public static Dialog name(String text) {
    Dialog dialog = ShadowDialog.getLatestDialog();
    ((EditText) dialog.findViewById(R.id.etName)).setText(text);
    click(dialog.findViewById(R.id.tvConfirm));
    return dialog;
  }

  /** Waits for the music screens' name dialog, shown once their work is done. */
  public static Dialog musicNameDialog() {
    waitFor(() -> {
      Dialog d = ShadowDialog.getLatestDialog();
      // The music name dialog is recognised by its rename field; 60 s allows for encoding.
      return d != null && d.isShowing() && d.findViewById(R.id.etDialogRenameText) != null;
    }, 60_000);
    return ShadowDialog.getLatestDialog();
  }

  /** Types a name in a music screen's name dialog, confirms and lets the half second after it pass. */
  public static Dialog saveAs(Dialog dialog, String name) {
    ((EditText) dialog.findViewById(R.id.etDialogRenameText)).setText(name);
    dialog.findViewById(R.id.ivDialogRenameRight).performClick();
    // Idling for a second runs what the screen posts with a delay after confirming.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    return dialog;
  }

  /** The first view of this class in the tree under v (v itself included), or null. */
  public static <T> T find(View v, Class<T> cls) {
    if (cls.isInstance(v)) {
      return cls.cast(v);
    }
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        T t = find(((ViewGroup) v).getChildAt(i), cls);
        if (t != null) {
          return t;
        }
      }
    }
    return null;
  }

  /** The screen's fragment of this class. */
  public static <T> T fragment(FragmentActivity screen, Class<T> cls) {
    for (Object f : screen.getSupportFragmentManager().getFragments()) {
      if (cls.isInstance(f)) {
        return cls.cast(f);
      }
    }
    throw new AssertionError("no " + cls.getSimpleName());
  }

  /** Drags the track's handle at time from (ms) to time to, as a finger does. */
  public static void drag(RangeTrackView track, long from, long to) {
    // A track never laid out gets a 1000×100 size so positions can be computed.
    if (track.getWidth() == 0) {
      track.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
      track.layout(0, 0, 1000, 100);
    }
    // Handles are taken to sit 12 dp in from each side. At width 1000 and density 1: 12 + 976 ×
    // 2000 / 6000 ≈ 337 px for 2000 ms of 6000.
    float inset = 12 * track.getResources().getDisplayMetrics().density;
    float width = track.getWidth() - 2 * inset;
    float x0 = inset + width * from / track.getDuration();
    float x1 = inset + width * to / track.getDuration();
    long t = SystemClock.uptimeMillis();
    // Down, move and up share one time and a y of 10, inside the 100 px height.
    track.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, 10, 0));
    track.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x1, 10, 0));
    track.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x1, 10, 0));
  }
}
