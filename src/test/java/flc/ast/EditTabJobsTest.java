/*
 * Drives the trim, join and convert screens end to end under Robolectric. Each test fills a fake
 * media store with ffmpeg tones. It then walks from the home screen's Edit entry through the
 * SelMusicActivity picker to the editing screen, taps its start button and checks what lands in
 * myMusic with ffprobe. Work finishes asynchronously, so each wait goes through
 * TestSupport.waitFor, which idles the main looper until a condition holds. Activities are built
 * one by one, so the test hands each picker result back itself with receiveResult.
 */
package flc.ast;

import static flc.ast.TestSupport.codec;
import static flc.ast.TestSupport.drag;
import static flc.ast.TestSupport.durationMs;
import static flc.ast.TestSupport.files;
import static flc.ast.TestSupport.follow;
import static flc.ast.TestSupport.lastToast;
import static flc.ast.TestSupport.mediaStore;
import static flc.ast.TestSupport.musicNameDialog;
import static flc.ast.TestSupport.row;
import static flc.ast.TestSupport.saveAs;
import static flc.ast.TestSupport.tone;
import static flc.ast.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.banshengyanyu.bottomtrackviewlib.RangeTrackView;
import com.blankj.utilcode.util.Utils;
import com.spot.sheng.R;

import flc.ast.activity.MusicCropActivity;
import flc.ast.activity.MusicFormatActivity;
import flc.ast.activity.MusicRemixActivity;
import flc.ast.activity.SelMusicActivity;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Edit tab jobs 1-3: trim, join and convert device music into myMusic. The device's music comes
 * from a media store that lists ffmpeg tones; each job starts at the home screen's Edit entries.
 */
@RunWith(RobolectricTestRunner.class)
public class EditTabJobsTest {
  /**
   * Folder in the app cache where the tones are generated; the media store rows point at these
   * paths.
   */
  private File src;
  /**
   * Output folder the assertions list, under the app's external files dir.
   */
  private File myMusic;

  @Before
  public void setUp() {
    Application app = RuntimeEnvironment.getApplication();
    // blankj utilities, including the toasts read by lastToast, need the application set before
    // any screen uses them.
    Utils.init(app);
    // Grants both the newer audio permission and the older storage one, so a permission check for
    // either passes.
    shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE);
    // Makes the shadowed MediaPlayer report each file's real ffprobe length, so track views see
    // the tones' true durations.
    TestSupport.realMediaPlayerInfo();
    src = new File(app.getCacheDir(), "device");
    myMusic = new File(app.getExternalFilesDir(null), "myMusic");
  }

  @Test
  public void trimsAMusicFileIntoMyMusic() {
    mediaStore(tone(src, "song.mp3", 6, 440));
    MusicCropActivity crop = openFromEditTab(R.id.llEditKind1, MusicCropActivity.class);
    RangeTrackView track = crop.findViewById(R.id.trackView);
    // drag maps times to x positions by dividing by getDuration, so it needs the loaded length
    // first.
    waitFor(() -> track.getDuration() > 0, 10_000);
    // Moves the start handle from 0 to 2 s.
    drag(track, 0, 2000);
    // Moves the end handle from the 6 s end back to 5 s, leaving 2–5 s, so the output should last
    // 3000 ms.
    drag(track, track.getDuration(), 5000);
    crop.findViewById(R.id.ivMusicCropStart).performClick();

    List<File> out = files(myMusic);
    assertEquals(1, out.size());
    assertTrue(out.get(0).getName().endsWith(".mp3"));
    assertEquals(3000, durationMs(out.get(0).getPath()), 150);
    assertEquals(crop.getString(R.string.crop_suc), lastToast());
    // Waits for the screen to return home before rebuilding home, so the new edit record exists
    // when its list is read.
    backHome(crop);
    Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    // A freshly built home screen reads the records again; one trim should give exactly one row.
    assertEquals(1, ((RecyclerView) home.findViewById(R.id.rvEditRecord)).getAdapter().getItemCount());
  }

  @Test
  public void joinsTrimmedTracksUnderTheTypedName() {
    // a.mp3 is 4 s and b.mp3 is 3 s. The store lists rows in insertion order, so a is row 0 and b
    // is row 1. media.pub is kept to check the public copy.
    TestSupport.DeviceMedia media = mediaStore(tone(src, "a.mp3", 4, 440), tone(src, "b.mp3", 3, 660));
    MusicRemixActivity remix = openFromEditTab(R.id.llEditKind2, MusicRemixActivity.class);
    remix.findViewById(R.id.llMusicRemixAdd).performClick();
    // The add button starts the picker for a result; its request intent is replayed into a new
    // SelMusicActivity so the picker sees the same extras.
    ShadowActivity.IntentForResult add = shadowOf(remix).getNextStartedActivityForResult();
    SelMusicActivity sel = Robolectric.buildActivity(SelMusicActivity.class, add.intent).setup().get();
    pick(sel, 1);
    // Opened from remix, picking a row finishes the picker with a result instead of starting an
    // editor as it does from home.
    assertTrue(sel.isFinishing());
    // Passes the picker's result intent back to remix by hand.
    shadowOf(remix).receiveResult(add.intent, Activity.RESULT_OK, shadowOf(sel).getResultIntent());
    RecyclerView rows = remix.findViewById(R.id.rvMusicRemix);
    assertEquals(2, rows.getAdapter().getItemCount());
    RangeTrackView first = row(rows, 0).findViewById(R.id.atvMusicSplitItemView);
    // Pulls the first track's end handle from 4 s to 2 s, so the join should last 2000 + 3000 ms.
    drag(first, first.getDuration(), 2000);
    remix.findViewById(R.id.ivMusicRemixStart).performClick();

    // A dialog that has closed after confirming means the name was accepted.
    assertFalse(saveAs(musicNameDialog(), "joined").isShowing());
    backHome(remix);
    File out = new File(myMusic, "joined.mp3");
    assertEquals(List.of(out), files(myMusic));
    // The second copy was written through DeviceMedia.openFile, which names the file in pub after
    // the inserted row's DISPLAY_NAME.
    assertEquals(List.of(new File(media.pub, "joined.mp3")), files(media.pub));
    assertEquals(2000 + 3000, durationMs(out.getPath()), 200);
  }

  @Test
  @Config(qualifiers = "w393dp-h851dp")
  public void joinsMoreTracksThanTheScreenShows() {
    mediaStore(tone(src, "a.mp3", 2, 440));
    MusicRemixActivity remix = openFromEditTab(R.id.llEditKind2, MusicRemixActivity.class);
    // Six adds on top of the first pick give seven copies of the same 2 s tone.
    for (int i = 1; i < 7; i++) {
      remix.findViewById(R.id.llMusicRemixAdd).performClick();
      ShadowActivity.IntentForResult add = shadowOf(remix).getNextStartedActivityForResult();
      SelMusicActivity sel = Robolectric.buildActivity(SelMusicActivity.class, add.intent).setup().get();
      pick(sel, 0);
      shadowOf(remix).receiveResult(add.intent, Activity.RESULT_OK, shadowOf(sel).getResultIntent());
    }
    // Runs pending main-looper work so the list has taken all six results before start is tapped.
    TestSupport.idle();
    remix.findViewById(R.id.ivMusicRemixStart).performClick();

    assertFalse(saveAs(musicNameDialog(), "seven").isShowing());
    backHome(remix);
    // Seven 2 s tracks make 14000 ms; the tolerance grows to 300 ms for seven joins.
    assertEquals(7 * 2000, durationMs(new File(myMusic, "seven.mp3").getPath()), 300);
  }

  @Test
  public void convertsToTheChosenFormat() {
    TestSupport.DeviceMedia media = mediaStore(tone(src, "song.wav", 3, 440));
    MusicFormatActivity format = openFromEditTab(R.id.llEditKind3, MusicFormatActivity.class);
    // Chooses FLAC before starting; the output's extension and codec are expected to follow this
    // choice.
    format.findViewById(R.id.rlMusicFormatFlac).performClick();
    format.findViewById(R.id.ivMusicFormatStart).performClick();

    assertFalse(saveAs(musicNameDialog(), "converted").isShowing());
    backHome(format);
    File out = new File(myMusic, "converted.flac");
    assertEquals(List.of(out), files(myMusic));
    assertEquals(List.of(new File(media.pub, "converted.flac")), files(media.pub));
    assertEquals("flac", codec(out.getPath()));
    assertEquals(3000, durationMs(out.getPath()), 150);
  }

  @Test
  public void cropWithoutAChosenRangeAsksForOne() {
    mediaStore(tone(src, "song.mp3", 3, 440));
    MusicCropActivity crop = openFromEditTab(R.id.llEditKind1, MusicCropActivity.class);
    RangeTrackView track = crop.findViewById(R.id.trackView);
    waitFor(() -> track.getDuration() > 0, 10_000);
    // No handle was moved, so start should refuse with a toast and write nothing.
    crop.findViewById(R.id.ivMusicCropStart).performClick();
    assertEquals(crop.getString(R.string.ae_set_crop_range), lastToast());
    assertTrue(files(myMusic).isEmpty());
  }

  @Test
  public void joiningOneTrackAsksForTwo() {
    mediaStore(tone(src, "a.mp3", 2, 440));
    MusicRemixActivity remix = openFromEditTab(R.id.llEditKind2, MusicRemixActivity.class);
    // Only the track picked from home is listed, so start refuses.
    remix.findViewById(R.id.ivMusicRemixStart).performClick();
    assertEquals(remix.getString(R.string.please_remix_two_music), lastToast());
  }

  @Test
  public void anEmptyNameIsRefusedAndTheDialogStays() {
    mediaStore(tone(src, "song.mp3", 2, 440));
    MusicFormatActivity format = openFromEditTab(R.id.llEditKind3, MusicFormatActivity.class);
    format.findViewById(R.id.ivMusicFormatStart).performClick();
    Dialog dialog = musicNameDialog();
    // Confirms with the name field left empty.
    dialog.findViewById(R.id.ivDialogRenameRight).performClick();
    assertEquals(format.getString(R.string.please_input_name), lastToast());
    assertTrue(dialog.isShowing());
    assertTrue(files(myMusic).isEmpty());
  }

  @Test
  public void searchFiltersByNameAndNoMatchShowsTheEmptyView() {
    mediaStore(tone(src, "rain.mp3", 1, 440), tone(src, "song.mp3", 1, 660));
    // kind is static, so it is set before the picker is built directly, without going through
    // home.
    SelMusicActivity.kind = 0;
    SelMusicActivity sel = Robolectric.buildActivity(SelMusicActivity.class).setup().get();
    RecyclerView list = sel.findViewById(R.id.rvSelMusic);
    // The list fills asynchronously; waits for both rows before searching.
    waitFor(() -> list.getAdapter().getItemCount() == 2, 10_000);
    search(sel, "rain");
    // Only rain.mp3 contains "rain".
    waitFor(() -> list.getAdapter().getItemCount() == 1, 10_000);
    search(sel, "nothing");
    waitFor(() -> sel.findViewById(R.id.llSelMusicEmpty).getVisibility() == View.VISIBLE, 10_000);
    // With no match the list itself is hidden and the empty view is shown instead.
    assertEquals(View.GONE, list.getVisibility());
  }

  /** Home, Edit tab entry, then the first device track in the picker: the screen it opens. */
  private <T extends Activity> T openFromEditTab(int entry, Class<T> screen) {
    Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    home.findViewById(entry).performClick();
    // follow asserts that the Edit entry started SelMusicActivity and builds it from that intent.
    SelMusicActivity sel = follow(home, SelMusicActivity.class);
    pick(sel, 0);
    // Picked from a picker opened by home, the row starts the editing screen named by the entry.
    return follow(sel, screen);
  }

  private static void pick(SelMusicActivity sel, int position) {
    RecyclerView list = sel.findViewById(R.id.rvSelMusic);
    // The list fills asynchronously, so waits until a row at position exists before row lays it
    // out and returns it.
    waitFor(() -> list.getAdapter().getItemCount() > position, 10_000);
    row(list, position).performClick();
  }

  private static void search(SelMusicActivity sel, String key) {
    ((EditText) sel.findViewById(R.id.etSelMusicSearch)).setText(key);
    // Filtering runs after the icon tap; callers wait on the list afterwards.
    sel.findViewById(R.id.ivSelMusicSearch).performClick();
  }

  /** Waits until the screen, its work done, goes back to the home screen. */
  private static void backHome(Activity screen) {
    waitFor(() -> {
      // getNextStartedActivity takes each started intent off the queue, so earlier starts are
      // passed over until one targets HomeActivity, for up to 20 s.
      Intent next = shadowOf(screen).getNextStartedActivity();
      return next != null && next.getComponent().getClassName().equals(HomeActivity.class.getName());
    }, 20_000);
  }
}
