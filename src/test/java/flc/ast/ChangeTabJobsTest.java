/*
 * Robolectric tests that drive the Change tab of HomeActivity end to end. The user picks device
 * audio or video from a media-store list, chooses an output format and names the result, and the
 * test then probes the file in changeFolder for its codec, container and duration. Other tests
 * build single screens directly after setting their static source path. They pass results between
 * screens by hand with receiveResult, because the runner does not deliver one activity's result to
 * another. Each test gets the same setUp: granted media-read permissions, a media store from
 * TestSupport, a device folder for source files, and the changeFolder where every converted file
 * must land.
 */
package flc.ast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static flc.ast.TestSupport.click;
import static flc.ast.TestSupport.follow;
import static flc.ast.TestSupport.name;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.blankj.utilcode.util.Utils;
import com.spot.sheng.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import flc.ast.activity.AudioFormatActivity;
import flc.ast.activity.AudioPreviewActivity;
import flc.ast.activity.SelectAudioActivity;
import flc.ast.activity.SelectVideoActivity;
import flc.ast.activity.VideoFormatActivity;
import flc.ast.dialog.EditDialog;
import flc.ast.dialog.RenameDialog;
import flc.ast.fragment.ChangeFragment;

/** Jobs 13-15: the Change tab converts audio and video files and manages the converted files. */
@RunWith(RobolectricTestRunner.class)
public class ChangeTabJobsTest {
  /**
   * Kept from openChangeTab so a test can later pause and resume the home screen; job14 does this
   * before counting the tab's list.
   */
  private ActivityController<HomeActivity> home;
  /**
   * The media store for this test; job15 reads its pub folder to find the publicly saved copy.
   */
  private TestSupport.DeviceMedia media;
  private File device;
  /**
   * The folder where converted and renamed files are expected; names() lists its contents.
   */
  private File changeFolder;

  @Before
  public void setUp() {
    // Initialises the utility library with the test application before any screen uses its
    // helpers.
    Utils.init(RuntimeEnvironment.getApplication());
    TestSupport.resetFastClick();
    // Grants the three media-read permissions up front, so the selection screens can query device
    // media without asking.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO,
        Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
    TestSupport.realMediaPlayerInfo();
    media = TestSupport.mediaStore();
    // Source files live under the cache directory, apart from changeFolder, whose contents the
    // tests assert on.
    device = new File(RuntimeEnvironment.getApplication().getCacheDir(), "device");
    changeFolder = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "changeFolder");
  }

  @Test
  public void job13_convertsDeviceAudioToWavIntoChangeFolder() {
    // Registers one tone file as the only device audio, so the picker must end up with exactly one
    // row.
    TestSupport.mediaStore(TestSupport.tone(device, "song.mp3", 3, 440));
    ChangeFragment tab = openChangeTab();
    click(tab.mDataBinding.audioFormatIcon);
    SelectAudioActivity select = follow(tab.getActivity(), SelectAudioActivity.class);
    // The list fills asynchronously, so the test polls for the single row for up to 10 seconds
    // instead of asserting at once.
    TestSupport.waitFor(() -> select.mDataBinding.rvAudio.getAdapter().getItemCount() == 1, 10_000);
    click(TestSupport.row(select.mDataBinding.rvAudio, 0));
    click(select.mDataBinding.tvConfirmSel);
    AudioFormatActivity format = follow(select, AudioFormatActivity.class);
    // Confirming a selection opens the format screen and finishes the picker.
    assertTrue(select.isFinishing());

    // Index 1 picks WAV in the listed order.
    click(TestSupport.row(format.mDataBinding.rvFormat, 1)); // MP3, WAV, AAC, FLAC
    click(format.mDataBinding.ivConfirm);
    // name() fills in the naming dialog; the name becomes the base of the output file, here
    // converted.wav.
    name("converted");
    AudioPreviewActivity preview = follow(format, AudioPreviewActivity.class);
    click(preview.mDataBinding.ivSave);

    File out = new File(changeFolder, "converted.wav");
    // The WAV output is checked by codec (16-bit little-endian PCM) and by length: the tone made
    // with 3 must come out at 3000 ms, within 150 ms.
    assertEquals("pcm_s16le", TestSupport.codec(out.getPath()));
    assertEquals(3000, TestSupport.durationMs(out.getPath()), 150);
    assertEquals(preview.getString(R.string.save_success), TestSupport.lastToast());
    // Leaving the preview without "again" closes the format screen too.
    shadowOf(format).receiveResult(new Intent(format, AudioPreviewActivity.class), Activity.RESULT_CANCELED, null);
    assertTrue(format.isFinishing());
  }

  @Test
  public void audioFormatChangedFileGetsItsOwnTrack() {
    // The screen reads its source from this static path when it is built, so the path is set
    // before buildActivity.
    AudioFormatActivity.sAudioPath = TestSupport.tone(device, "first.mp3", 3, 440).getPath();
    AudioFormatActivity format = Robolectric.buildActivity(AudioFormatActivity.class).setup().get();
    // Waits until the track view has loaded the first file, so any later duration change can only
    // come from the replacement.
    TestSupport.waitFor(() -> format.mDataBinding.trackView.getDuration() > 0, 10_000);
    click(format.mDataBinding.ivChange);
    // ivChange starts a screen for a result; the test answers it directly with RESULT_OK and the
    // new path under the data extra.
    Intent change = shadowOf(format).getNextStartedActivityForResult().intent;
    shadowOf(format).receiveResult(change, Activity.RESULT_OK,
        new Intent().putExtra("data", TestSupport.tone(device, "second.mp3", 8, 660).getPath()));
    // The second tone is made with 8, so the track view must reload to about 8000 ms, within 200
    // ms.
    TestSupport.waitFor(() -> Math.abs(format.mDataBinding.trackView.getDuration() - 8000) < 200, 10_000);
  }

  @Test
  public void previewResumesOnReturnOnlyIfItWasPlaying() {
    AudioPreviewActivity.sAudioPath = TestSupport.tone(device, "heard.mp3", 30, 440).getPath();
    ActivityController<AudioPreviewActivity> screen = Robolectric.buildActivity(AudioPreviewActivity.class).setup();
    TestSupport.idle();
    // A pause and resume while playing must leave the player playing.
    screen.pause().resume();
    TestSupport.idle();
    assertTrue(screen.get().mAudioPlayer.isPlaying());
    // Clicking play pauses the player; after another pause and resume it must stay stopped,
    // because it was not playing when the screen left.
    click(screen.get().mDataBinding.ivPlay);
    screen.pause().resume();
    TestSupport.idle();
    assertFalse(screen.get().mAudioPlayer.isPlaying());
  }

  @Test
  public void job14_convertsDeviceVideoToMkvListedInChangeTab() {
    TestSupport.mediaStore(TestSupport.video(device, "clip.mp4", 2));
    ChangeFragment tab = openChangeTab();
    click(tab.mDataBinding.videoFormatIcon);
    SelectVideoActivity select = follow(tab.getActivity(), SelectVideoActivity.class);
    TestSupport.waitFor(() -> select.mDataBinding.list.getAdapter().getItemCount() == 1, 10_000);
    click(TestSupport.row(select.mDataBinding.list, 0));
    click(select.mDataBinding.confirmText);
    VideoFormatActivity format = follow(select, VideoFormatActivity.class);

    // Index 3 picks MKV.
    click(TestSupport.row(format.mDataBinding.rvFormat, 3)); // MP4, AVI, MOV, MKV
    click(format.mDataBinding.tvConfirm);
    // The conversion runs off the main thread, so the test waits up to 60 seconds for the naming
    // dialog to appear.
    TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof RenameDialog, 60_000);
    // Naming dismisses the dialog and closes the format screen; the file must then exist in
    // changeFolder as film.mkv.
    assertFalse(name("film").isShowing());
    assertTrue(format.isFinishing());

    File out = new File(changeFolder, "film.mkv");
    // ffprobe prints the container's format name, and a Matroska file's name contains matroska.
    assertTrue(TestSupport.run("ffprobe", "-v", "error", "-show_entries", "format=format_name", "-of", "csv=p=0",
        out.getPath()).contains("matroska"));
    assertEquals(2000, TestSupport.durationMs(out.getPath()), 200);
    // After a pause and resume of home, the tab's list must show the one converted file.
    home.pause().resume();
    assertEquals(1, tab.mDataBinding.changeList.getAdapter().getItemCount());
  }

  @Test
  public void videoPreviewStopsUpdatingItsTimeWhenTheScreenCloses() {
    // Sets the static video path before building, as the screen reads it on creation.
    VideoFormatActivity.sVideoPath = TestSupport.video(device, "clip.mp4", 2).getPath();
    ActivityController<VideoFormatActivity> screen = Robolectric.buildActivity(VideoFormatActivity.class).setup();
    VideoFormatActivity format = screen.get();
    click(format.mDataBinding.ivPlay);
    // Starts playback, then takes the screen through its full teardown.
    screen.pause().stop().destroy();
    // Blanks the time label and idles one second to catch any scheduled update still writing after
    // destroy; the label must stay empty.
    format.mDataBinding.tvTime.setText("");
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertEquals("", format.mDataBinding.tvTime.getText().toString());
  }

  @Test
  public void job15_opensSavesPubliclyRenamesAndDeletesConvertedFiles() throws Exception {
    // Placing a file straight into changeFolder makes it the tab's only converted file, with no
    // conversion run.
    File song = TestSupport.tone(changeFolder, "song.mp3", 1, 440);
    ChangeFragment tab = openChangeTab();
    assertEquals(View.VISIBLE, tab.mDataBinding.changeList.getVisibility());

    click(TestSupport.row(tab.mDataBinding.changeList, 0));
    // Tapping a row opens the file with ACTION_VIEW and the mp3's MIME type.
    Intent open = shadowOf(tab.getActivity()).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, open.getAction());
    assertEquals("audio/mpeg", open.getType());

    // edit() reopens the row's edit dialog before each action. Save must copy the exact bytes into
    // the media store's public folder under the same name.
    edit(tab).saveIcon.performClick();
    assertArrayEquals(Files.readAllBytes(song.toPath()),
        Files.readAllBytes(new File(media.pub, "song.mp3").toPath()));
    assertEquals(tab.getString(R.string.save_success), TestSupport.lastToast());

    edit(tab).renameIcon.performClick();
    // Renaming keeps the extension: naming it tune turns song.mp3 into tune.mp3 and leaves no
    // other file.
    name("tune");
    assertEquals("[tune.mp3]", names());
    assertEquals(tab.getString(R.string.rename_success_hint), TestSupport.lastToast());

    edit(tab).deleteIcon.performClick();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    TestSupport.idle();
    assertEquals("[]", names());
    assertEquals(tab.getString(R.string.delete_success_hint), TestSupport.lastToast());
    // With the folder empty, the list is hidden and the empty layout is shown.
    assertEquals(View.GONE, tab.mDataBinding.changeList.getVisibility());
    assertEquals(View.VISIBLE, tab.mDataBinding.emptyLayout.getVisibility());
  }

  @Test
  public void noConvertedFilesAndNoDeviceAudioShowTheirEmptyViews() {
    ChangeFragment tab = openChangeTab();
    assertEquals(View.VISIBLE, tab.mDataBinding.emptyLayout.getVisibility());
    assertEquals(View.GONE, tab.mDataBinding.changeList.getVisibility());
    click(tab.mDataBinding.audioFormatIcon);
    SelectAudioActivity select = follow(tab.getActivity(), SelectAudioActivity.class);
    // With no audio registered, the picker must end up showing its no-data text in place of the
    // list.
    TestSupport.waitFor(() -> select.mDataBinding.tvNoData.getVisibility() == View.VISIBLE, 10_000);
    assertEquals(select.getString(R.string.no_data), select.mDataBinding.tvNoData.getText().toString());
    assertEquals(View.GONE, select.mDataBinding.rvAudio.getVisibility());
  }

  @Test
  public void anotherFileChosenOnTheFormatScreenReplacesTheSource() {
    File other = TestSupport.tone(device, "other.wav", 1, 660);
    // other.wav is the only media-store entry, so row 0 of the picker is that file.
    TestSupport.mediaStore(other);
    AudioFormatActivity.sAudioPath = TestSupport.tone(device, "first.mp3", 1, 440).getPath();
    AudioFormatActivity format = Robolectric.buildActivity(AudioFormatActivity.class).setup().get();
    click(format.mDataBinding.ivChange);
    SelectAudioActivity select = follow(format, SelectAudioActivity.class);
    TestSupport.waitFor(() -> select.mDataBinding.rvAudio.getAdapter().getItemCount() == 1, 10_000);
    click(TestSupport.row(select.mDataBinding.rvAudio, 0));
    click(select.mDataBinding.tvConfirmSel);
    assertTrue(select.isFinishing());
    // Forwards the picker's result to the format screen by hand, using the result code and intent
    // the picker set when it finished.
    shadowOf(format).receiveResult(new Intent(format, SelectAudioActivity.class), shadowOf(select).getResultCode(),
        shadowOf(select).getResultIntent());
    assertEquals("other.wav", format.mDataBinding.tvName.getText().toString());
    // Besides the visible name, the static source path must now point at the chosen file.
    assertEquals(other.getPath(), AudioFormatActivity.sAudioPath);
  }

  @Test
  public void emptyNameIsRefusedAndAFailedConversionSaysSo() {
    // This path names a file that was never written, so any conversion of it fails.
    AudioFormatActivity.sAudioPath = new File(device, "gone.mp3").getPath();
    AudioFormatActivity format = Robolectric.buildActivity(AudioFormatActivity.class).setup().get();
    click(format.mDataBinding.ivConfirm);
    // A name made only of spaces is refused with a prompt, and the dialog stays open.
    Dialog dialog = name("  ");
    assertEquals(format.getString(R.string.please_input_name), TestSupport.lastToast());
    assertTrue(dialog.isShowing());

    name("x");
    assertFalse(dialog.isShowing());
    assertEquals(format.getString(R.string.format_change_failure_text), TestSupport.lastToast());
    // After the failure, no preview screen is started.
    assertNull(shadowOf(format).getNextStartedActivity());
  }

  @Test
  public void aFailedVideoConversionShowsTheProcessorMessage() {
    VideoFormatActivity.sVideoPath = new File(device, "gone.mp4").getPath();
    VideoFormatActivity format = Robolectric.buildActivity(VideoFormatActivity.class).setup().get();
    click(format.mDataBinding.tvConfirm);
    // The conversion of the missing video fails off the main thread; the test waits up to 30
    // seconds for its toast, which must carry the processor's error text.
    TestSupport.waitFor(() -> TestSupport.lastToast() != null, 30_000);
    assertTrue(TestSupport.lastToast().startsWith("ffmpeg failed"));
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
    assertFalse(format.isFinishing());
  }

  private ChangeFragment openChangeTab() {
    // Builds and sets up a new home screen on each call, keeps its controller in home, then
    // switches to the Change tab.
    home = Robolectric.buildActivity(HomeActivity.class).setup();
    click(home.get().mDataBinding.tvTabChange);
    return TestSupport.fragment(home.get(), ChangeFragment.class);
  }

  private app.databinding.EditDialogBinding edit(ChangeFragment tab) {
    // Clicks the edit area of the first row and returns the binding of the dialog it opened, found
    // as the latest dialog shown.
    click(TestSupport.row(tab.mDataBinding.changeList, 0).findViewById(R.id.llEdit));
    return ((EditDialog) ShadowDialog.getLatestDialog()).mDataBinding;
  }

  /**
   * Returns the file names in changeFolder as a list string, such as [tune.mp3], or [] when the
   * folder is empty.
   */
  private String names() {
    List<String> names = new ArrayList<>();
    TestSupport.files(changeFolder).forEach(f -> names.add(f.getName()));
    return names.toString();
  }
}
