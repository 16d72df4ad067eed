/*
 * Exercises the trim, speed-and-pitch, mix and merge screens by setting SelectAudioActivity's
 * static sEnterType and sHasAgain, choosing a tone from a one-row media store and following the
 * screen the selector starts. Edits go through the screens' data bindings with TestSupport.click,
 * which moves the clock past the fast-click guard. Each result is named in a dialog, rendered,
 * opened in AudioPreviewActivity, saved into createFolder and measured with ffprobe. Other tests
 * build an editor directly from its static path field to check limits, refusals, row deletion and
 * a failed join.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static flc.ast.TestSupport.click;
import static flc.ast.TestSupport.follow;
import static flc.ast.TestSupport.name;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.spot.sheng.R;

import app.adapter.MixStyleAdapter;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import flc.ast.activity.AudioClipsActivity;
import flc.ast.activity.AudioMergeActivity;
import flc.ast.activity.AudioMixActivity;
import flc.ast.activity.AudioPreviewActivity;
import flc.ast.activity.AudioSpeedActivity;
import flc.ast.activity.SelectAudioActivity;

/**
 * Jobs 16, 17, 18 and 20: trim, speed and pitch, mix and merge. Nothing in the tree starts these
 * screens; each job starts as its missing caller would: SelectAudioActivity with sEnterType 1, 2,
 * 3 or 5 and sHasAgain false, a file chosen from its list (the media store), which starts the screen.
 * Results are saved from the preview into createFolder.
 */
@RunWith(RobolectricTestRunner.class)
public class UnreachedEditJobsTest {
  private File device;
  private File createFolder;

  @Before
  public void setUp() {
    Utils.init(RuntimeEnvironment.getApplication());
    TestSupport.realMediaPlayerInfo();
    // Without this the first tap of a test could be dropped as a fast click.
    TestSupport.resetFastClick();
    device = new File(RuntimeEnvironment.getApplication().getCacheDir(), "device");
    // Folder the preview saves into; the assertions look for the typed name here.
    createFolder = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "createFolder");
  }

  @Test
  public void job16_trimsOneSecondOffEachEndIntoCreateFolder() {
    // Entry type 1 leads the selector to AudioClipsActivity, here with a 6 s wav.
    AudioClipsActivity clips = choose(1, AudioClipsActivity.class, TestSupport.tone(device, "song.wav", 6, 440));
    TestSupport.waitFor(() -> clips.mDataBinding.trackView.getDuration() > 0, 10_000);
    click(clips.mDataBinding.ivSAdd);
    click(clips.mDataBinding.ivEReduce);
    // Start +1 s and end −1 s trim a second off each end: 6 − 2 leaves 00:04.
    assertEquals("00:04", clips.mDataBinding.tvDuration.getText().toString());
    click(clips.mDataBinding.ivConfirm);
    name("cut");
    save(clips);
    // The output keeps the source's wav extension; 4000 ms within 100 ms.
    assertEquals(4000, TestSupport.durationMs(new File(createFolder, "cut.wav").getPath()), 100);
  }

  @Test
  public void job17_rendersSpeedAndPitchIntoCreateFolder() {
    AudioSpeedActivity speed = choose(2, AudioSpeedActivity.class, TestSupport.tone(device, "song.mp3", 6, 440));
    // Eleven speed taps and two pitch decrements reach the x2.0 speed and x0.8 pitch asserted
    // below.
    for (int i = 0; i < 11; i++) {
      click(speed.mDataBinding.ivPlus1);
    }
    click(speed.mDataBinding.ivMinus2);
    click(speed.mDataBinding.ivMinus2);
    assertEquals("x2.0", speed.mDataBinding.tvSpeed.getText().toString());
    assertEquals("x0.8", speed.mDataBinding.tvPitch.getText().toString());
    click(speed.mDataBinding.ivConfirm);
    name("fast");
    save(speed);
    // A 6 s tone at x2.0 lasts 3000 ms.
    assertEquals(3000, TestSupport.durationMs(new File(createFolder, "fast.mp3").getPath()), 150);
  }

  @Test
  public void job18_mixesAnAddedTrackOverTheFirstIntoCreateFolder() {
    AudioMixActivity mix = choose(3, AudioMixActivity.class, TestSupport.tone(device, "long.mp3", 4, 440));
    // Adding through llAdd sets sHasAgain, so the selector returns a result instead of starting
    // another editor.
    add(mix, mix.mDataBinding.llAdd, TestSupport.tone(device, "short.mp3", 2, 660));
    // Adding a track leaves the entry type at 3.
    assertEquals(3, SelectAudioActivity.sEnterType);
    assertEquals(2, mix.mDataBinding.rvAudio.getAdapter().getItemCount());
    click(mix.mDataBinding.ivOutPut);
    name("mixed");
    save(mix);
    // A mix lasts as long as its first track.
    assertEquals(4000, TestSupport.durationMs(new File(createFolder, "mixed.mp3").getPath()), 150);
  }

  @Test
  public void mixAgainDropsTheEarlierMixAndKeepsTheRowsInStep() {
    // sMixPath gives the first track directly, without the selector.
    AudioMixActivity.sMixPath = TestSupport.tone(device, "base.mp3", 2, 440).getPath();
    ActivityController<AudioMixActivity> screen = Robolectric.buildActivity(AudioMixActivity.class).setup();
    AudioMixActivity mix = screen.get();
    click(mix.mDataBinding.llAdd);
    // The selector is never built; a 20 s track's path comes back as the "data" extra.
    shadowOf(mix).receiveResult(shadowOf(mix).getNextStartedActivity(), Activity.RESULT_OK,
        new Intent().putExtra("data", TestSupport.tone(device, "top.mp3", 20, 660).getPath()));
    // Each round mixes and names an output, waits for the preview to be started and returns from
    // it; the second round should replace the first mix.
    for (String name : new String[] {"one", "two"}) {
      click(mix.mDataBinding.ivOutPut);
      name(name);
      TestSupport.waitFor(() -> shadowOf(mix).peekNextStartedActivity() != null, 30_000);
      shadowOf(mix).receiveResult(shadowOf(mix).getNextStartedActivity(), Activity.RESULT_OK, null);
    }
    File work = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "work/audio");
    // work/audio holds the rendered mixes; only the latest, two.mp3, is expected to remain.
    assertFalse(new File(work, "one.mp3").exists());
    assertTrue(new File(work, "two.mp3").exists());

    // Deleting the row above the playing one keeps that track marked; a paused track stays paused.
    MixStyleAdapter rows = (MixStyleAdapter) mix.mDataBinding.rvAudio.getAdapter();
    click(TestSupport.row(mix.mDataBinding.rvAudio, 1).findViewById(R.id.ivPlay));
    // Plays row 1, then deletes row 0. The playing track moves up, so selectedPosition should
    // become 0.
    click(TestSupport.row(mix.mDataBinding.rvAudio, 0).findViewById(R.id.ivClose));
    click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    assertEquals(0, rows.selectedPosition);
    click(TestSupport.row(mix.mDataBinding.rvAudio, 0).findViewById(R.id.ivPlay));
    // A pause and resume of the screen should not restart the paused player.
    screen.pause().resume();
    TestSupport.idle();
    assertFalse(rows.audioPlayer.isPlaying());
  }

  @Test
  public void job20_mergesAnAddedTrackAfterTheFirstIntoCreateFolder() {
    AudioMergeActivity merge = choose(5, AudioMergeActivity.class, TestSupport.tone(device, "long.mp3", 4, 440));
    // The merge screen's add control is its action bar.
    add(merge, merge.mDataBinding.actionBar, TestSupport.tone(device, "short.mp3", 2, 660));
    assertEquals(5, SelectAudioActivity.sEnterType);
    assertEquals(2, merge.mDataBinding.list.getAdapter().getItemCount());
    click(merge.mDataBinding.bottomIcon);
    name("merged");
    save(merge);
    // Merging puts 2 s after 4 s, giving 6000 ms, while the mix above keeps the first track's 4 s.
    assertEquals(6000, TestSupport.durationMs(new File(createFolder, "merged.mp3").getPath()), 150);
  }

  @Test
  public void mergeKeepsThePlayingRowAndReportsAFailedJoin() throws Exception {
    // Every source reports 3000 ms here, so the undecodable file still gets a row with a duration.
    ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    AudioMergeActivity.sMergePath = TestSupport.tone(device, "base.mp3", 1, 440).getPath();
    AudioMergeActivity merge = Robolectric.buildActivity(AudioMergeActivity.class).setup().get();
    File broken = new File(device, "broken.mp3");
    // A text file with an mp3 name, which the join cannot decode.
    Files.write(broken.toPath(), "not audio".getBytes());
    click(merge.mDataBinding.actionBar);
    shadowOf(merge).receiveResult(shadowOf(merge).getNextStartedActivity(), Activity.RESULT_OK,
        new Intent().putExtra("data", broken.getPath()));
    click(TestSupport.row(merge.mDataBinding.list, 1).findViewById(R.id.ivPlay));
    click(TestSupport.row(merge.mDataBinding.list, 0).findViewById(R.id.ivClose));
    click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    assertEquals(0, ((MixStyleAdapter) merge.mDataBinding.list.getAdapter()).selectedPosition);
    click(merge.mDataBinding.bottomIcon);
    name("joined");
    // The join runs asynchronously and reports failure with the handle_failure toast; waits up to
    // 30 s for it.
    TestSupport.waitFor(() -> merge.getString(R.string.handle_failure).equals(TestSupport.lastToast()), 30_000);
  }

  @Test
  public void trimButtonsKeepOneSecondAndTheWholeTrackIsRefused() {
    AudioClipsActivity.sOriAudioPath = TestSupport.tone(device, "three.wav", 3, 440).getPath();
    AudioClipsActivity clips = Robolectric.buildActivity(AudioClipsActivity.class).setup().get();
    TestSupport.waitFor(() -> clips.mDataBinding.trackView.getDuration() > 0, 10_000);
    // Start is already at 0, so moving it back is refused with min_hint.
    click(clips.mDataBinding.ivSReduce);
    assertEquals(clips.getString(R.string.min_hint), TestSupport.lastToast());
    // End is already at the 3 s end, so moving it forward is refused with max_hint.
    click(clips.mDataBinding.ivEAdd);
    assertEquals(clips.getString(R.string.max_hint), TestSupport.lastToast());

    // Confirming with the whole track selected is refused: the toast asks for a range, the dialog
    // closes and no preview starts.
    click(clips.mDataBinding.ivConfirm);
    name("all");
    TestSupport.waitFor(() -> clips.getString(R.string.ae_set_crop_range).equals(TestSupport.lastToast()), 10_000);
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
    assertNull(shadowOf(clips).getNextStartedActivity());

    // The first decrement moves the end from 3 s to 2 s; the second is refused with end_max_hint.
    click(clips.mDataBinding.ivEReduce);
    click(clips.mDataBinding.ivEReduce);
    assertEquals(clips.getString(R.string.end_max_hint), TestSupport.lastToast());
    // Raising start from 0 to 1 s is refused as well, so the range stays 0–2 s, shown as 00:02.
    click(clips.mDataBinding.ivSAdd);
    assertEquals(clips.getString(R.string.start_time_hint), TestSupport.lastToast());
    assertEquals("00:02", clips.mDataBinding.tvDuration.getText().toString());
  }

  @Test
  public void mixTakesAtMostSixTracks() {
    AudioMixActivity.sMixPath = TestSupport.tone(device, "base.mp3", 1, 440).getPath();
    AudioMixActivity mix = Robolectric.buildActivity(AudioMixActivity.class).setup().get();
    // The base track plus six adds is seven tries; the list stops at six rows and the last add is
    // refused.
    for (int i = 0; i < 6; i++) {
      click(mix.mDataBinding.llAdd);
      shadowOf(mix).receiveResult(shadowOf(mix).getNextStartedActivity(), Activity.RESULT_OK,
          new Intent().putExtra("data", AudioMixActivity.sMixPath));
    }
    TestSupport.idle();
    assertEquals(6, mix.mDataBinding.rvAudio.getAdapter().getItemCount());
    assertEquals(mix.getString(R.string.max_merge_6_text), TestSupport.lastToast());
  }

  @Test
  public void mergeAsksForAtLeastOneTrack() {
    AudioMergeActivity.sMergePath = TestSupport.tone(device, "base.mp3", 1, 440).getPath();
    AudioMergeActivity merge = Robolectric.buildActivity(AudioMergeActivity.class).setup().get();
    // Deleting the only row first asks for confirmation.
    click(TestSupport.row(merge.mDataBinding.list, 0).findViewById(R.id.ivClose));
    AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals(merge.getString(R.string.delete_audio_hint),
        ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
    click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
    assertEquals(0, merge.mDataBinding.list.getAdapter().getItemCount());
    // With the list empty, merging is refused.
    click(merge.mDataBinding.bottomIcon);
    assertEquals(merge.getString(R.string.please_add_audio_file_hint), TestSupport.lastToast());
  }

  /** The missing caller's way in: the selector of this type, the file chosen from its list. */
  private <T extends Activity> T choose(int type, Class<T> screen, File audio) {
    SelectAudioActivity.sEnterType = type;
    // With sHasAgain false the selector starts the editor for this type instead of returning a
    // result.
    SelectAudioActivity.sHasAgain = false;
    SelectAudioActivity select = pick(null, audio);
    return follow(select, screen);
  }

  /** Adds a track through the screen's add button, the selector and its result. */
  private void add(Activity screen, View addButton, File audio) {
    click(addButton);
    assertTrue(SelectAudioActivity.sHasAgain);
    Intent request = shadowOf(screen).getNextStartedActivity();
    SelectAudioActivity select = pick(request, audio);
    assertTrue(select.isFinishing());
    // Passes back whatever result code and intent the selector set.
    shadowOf(screen).receiveResult(request, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
    TestSupport.idle();
  }

  private static SelectAudioActivity pick(Intent intent, File audio) {
    // Each pick installs a new media store holding only this file, so the list should show exactly
    // one row.
    TestSupport.mediaStore(audio);
    SelectAudioActivity select = Robolectric.buildActivity(SelectAudioActivity.class, intent).setup().get();
    RecyclerView list = select.mDataBinding.rvAudio;
    TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1, 10_000);
    // Selecting a row and confirming are separate taps.
    click(TestSupport.row(list, 0));
    click(select.mDataBinding.tvConfirmSel);
    return select;
  }

  /** Waits for the result to be rendered, then saves it from the preview. */
  private static void save(Activity editor) {
    // Rendering finishes asynchronously; the preview start is the sign it is done.
    TestSupport.waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null, 30_000);
    AudioPreviewActivity preview = follow(editor, AudioPreviewActivity.class);
    // Checks the editor flagged the preview to create a record.
    assertTrue(AudioPreviewActivity.sHasCreateRecord);
    click(preview.mDataBinding.ivSave);
    assertEquals(preview.getString(R.string.save_success), TestSupport.lastToast());
  }
}
