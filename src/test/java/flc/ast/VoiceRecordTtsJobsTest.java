/*
 * Drives the app's voice screens end to end under Robolectric and checks the saved WAV files on
 * disk. The two job tests follow the full flow, from choosing an effect and a background through
 * the name dialog and the preview screen to the saved file. The other tests check the guards along
 * the way and how the result follows the last choice. Helpers share one pattern: click a list row,
 * wait for the loading dialog to close, then answer the name dialog. Saved and intermediate files
 * are found under the app's external files directory.
 */
package flc.ast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static flc.ast.TestSupport.click;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.spot.sheng.R;

import java.io.File;
import java.nio.file.Files;
import java.util.function.Function;
import java.util.function.IntSupplier;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import audiorecorder.AudioRecorder;
import flc.ast.activity.AudioChangeActivity;
import flc.ast.activity.AudioPreviewActivity;
import flc.ast.activity.Char2VoiceActivity;

/** Voice tab: record and change a voice (job 8); text to speech with effects and background (job 9). */
@RunWith(RobolectricTestRunner.class)
public class VoiceRecordTtsJobsTest {
  private File root;

  @Before
  public void setUp() {
    Utils.init(RuntimeEnvironment.getApplication());
    // Every saved file (voiceFolder) and intermediate copy (work/audio, work/rec) is looked up
    // under this directory.
    root = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
    TestSupport.realMediaPlayerInfo();
    // These statics outlive a test within the JVM, so each one is reset here. Otherwise a recorder
    // instance, a source path or a chosen index left by one test would change the next.
    AudioRecorder.instance = null;
    System.clearProperty("recorder.source");
    flc.ast.fragment.voice.ChangeVoiceFragment.sChooseIndex = -1;
    flc.ast.fragment.text.ChangeVoiceFragment.sChooseIndex = -1;
    // Granted on the shadow application, so permission checks pass in every test without any
    // dialog.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
        Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
  }

  @Test
  public void job8_recordChangeNameAndSaveVoice() {
    File mic = TestSupport.speech(new File(root, "src"), "mic.wav", "This is my voice, recorded for a test.");
    // job8 sets this property, and setUp clears it again, so it cannot reach the next test.
    System.setProperty("recorder.source", mic.getPath());
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    click(home.findViewById(R.id.tvTabVoice));
    click(home.findViewById(R.id.ivVoice));
    Dialog recording = ShadowDialog.getLatestDialog();
    click(recording.findViewById(R.id.ivStart));
    // Moving the start time back 6000 ms puts the elapsed time past the 5-second minimum that
    // recordingUnderFiveSecondsIsNotFinished checks. This is also why the saved file is expected
    // to last about 6000 ms.
    AudioRecorder.instance.startTime -= 6000;
    click(recording.findViewById(R.id.ivPause));
    AudioChangeActivity change = TestSupport.follow(home, AudioChangeActivity.class);

    clickItem(change, R.id.rvVocalSound, 0);
    waitForWork();
    // Tab 1 shows the background list, so this step selects a background mix on top of the effect
    // chosen above.
    clickItem(change, R.id.rvTab, 1);
    clickItem(change, R.id.rvBgMix, 0);
    // This is the same value that effectOffKeepsMix expects once a background has been selected.
    assertEquals(7, change.mCurrentType);
    click(change.findViewById(R.id.ivConfirm));
    rename("my voice");
    // Robolectric only records activities that are started, so the preview screen is built by hand
    // from the intent that the change screen sent for a result.
    AudioPreviewActivity preview = Robolectric.buildActivity(AudioPreviewActivity.class,
        shadowOf(change).getNextStartedActivityForResult().intent).setup().get();
    click(preview.findViewById(R.id.ivSave));

    File saved = new File(root, "voiceFolder/my voice.wav");
    assertTrue(saved.isFile());
    // The 800 ms margin allows for encoding and timing differences around the 6000 ms recording.
    assertEquals(6000, TestSupport.durationMs(saved.getPath()), 800);
    assertEquals(preview.getString(R.string.save_success), TestSupport.lastToast());
  }

  @Test
  public void job9_textToSpeechWithEffectAndBackgroundSaved() {
    Char2VoiceActivity tts = startTts();
    // Row 0 opens the dialog for adding your own text, and its title is checked before the text is
    // typed in.
    clickItem(tts, R.id.rvList, 0);
    assertEquals(tts.getString(R.string.add_writer_text),
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle)).getText().toString());
    rename("Good evening, this is my own text.");
    RecyclerView list = tts.findViewById(R.id.rvList);
    clickItem(tts, R.id.rvList, 1);
    clickItem(tts, R.id.rvList, 2);
    // Selecting rows 1 and 2 must leave row 0 unselected, so only one text is chosen at a time.
    assertFalse(TestSupport.row(list, 0).findViewById(R.id.ivSelect).isSelected());
    // The new text is added as the last row, and selecting it puts the text into tvContent.
    clickItem(tts, R.id.rvList, list.getAdapter().getItemCount() - 1);
    assertEquals("Good evening, this is my own text.", tts.tvContent.getText().toString());
    waitForWork();
    clickItem(tts, R.id.rvTab, 1);
    clickItem(tts, R.id.rvVocalSound, 2);
    waitForWork();
    clickItem(tts, R.id.rvTab, 2);
    clickItem(tts, R.id.rvBgMix, 3);
    // The spoken length is taken before saving. The saved result must stay within 300 ms of it
    // even though an effect and a background have been applied.
    long spoken = TestSupport.durationMs(tts.mOriginalPath);
    click(tts.findViewById(R.id.tvConfirm));
    rename("evening");
    AudioPreviewActivity preview = Robolectric.buildActivity(AudioPreviewActivity.class,
        shadowOf(tts).getNextStartedActivityForResult().intent).setup().get();
    click(preview.findViewById(R.id.ivSave));

    File saved = new File(root, "voiceFolder/evening.wav");
    assertTrue(saved.isFile());
    assertEquals(spoken, TestSupport.durationMs(saved.getPath()), 300);
  }

  @Test
  public void recordingUnderFiveSecondsIsNotFinished() {
    // recorder.source is not set and no time is shifted, so pausing right after starting ends a
    // recording far shorter than 5 seconds.
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    click(home.findViewById(R.id.ivVoice));
    Dialog recording = ShadowDialog.getLatestDialog();
    click(recording.findViewById(R.id.ivStart));
    click(recording.findViewById(R.id.ivPause));
    assertEquals("Record at least 5 seconds", TestSupport.lastToast());
    assertTrue(recording.isShowing());
    assertNull(shadowOf(home).getNextStartedActivity());
    click(recording.findViewById(R.id.ivCancel));
    // Cancelling must remove every state listener from the recorder.
    assertTrue(AudioRecorder.instance.stateListeners.isEmpty());
  }

  @Test
  public void noTextChosenYetIsTold() {
    Char2VoiceActivity tts = startTts();
    String hint = tts.getString(R.string.please_choose_char_hint);
    click(tts.findViewById(R.id.tvConfirm));
    assertEquals(hint, TestSupport.lastToast());
    // The toast is reset before each check. Otherwise the hint from the previous step would
    // satisfy the next assertion by itself.
    ShadowToast.reset();
    clickItem(tts, R.id.rvVocalSound, 0);
    assertEquals(hint, TestSupport.lastToast());
    ShadowToast.reset();
    clickItem(tts, R.id.rvBgMix, 0);
    assertEquals(hint, TestSupport.lastToast());
    assertNull(shadowOf(tts).getNextStartedActivityForResult());
  }

  /** A WAV recording opens ready; the saved result is the mix, or the effect once the background is off. */
  @Test
  public void recordingResultFollowsTheLastChoice() {
    AudioChangeActivity change = startChange();
    // The recording is already a WAV, so no loading dialog should be left showing when the screen
    // opens.
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
    resultFollowsLastChoice(change, () -> change.mBgMixPath, () -> change.mVocalSoundPath, name -> {
      click(change.findViewById(R.id.ivConfirm));
      return rename(name);
    });
  }

  @Test
  public void textResultFollowsTheLastChoice() {
    Char2VoiceActivity tts = startTts();
    // Row 1 is a text from the list, so no text has to be typed; waitForWork waits for its speech
    // to be made.
    clickItem(tts, R.id.rvList, 1);
    waitForWork();
    resultFollowsLastChoice(tts, () -> tts.mBgMixPath, () -> tts.mVocalSoundPath, name -> {
      click(tts.findViewById(R.id.tvConfirm));
      return rename(name);
    });
  }

  /** Turning the effect off under a background keeps the mix as the result and clears the effect's mark. */
  @Test
  public void effectOffKeepsTheMix() {
    AudioChangeActivity change = startChange();
    effectOffKeepsMix(change, () -> change.mCurrentType);
    Char2VoiceActivity tts = startTts();
    clickItem(tts, R.id.rvList, 1);
    waitForWork();
    effectOffKeepsMix(tts, () -> tts.mCurrentType);
  }

  /**
   * Clicking effect 0 a second time turns it off, while the background stays selected.
   */
  private void effectOffKeepsMix(Activity host, IntSupplier type) {
    clickItem(host, R.id.rvBgMix, 0);
    clickItem(host, R.id.rvVocalSound, 0);
    waitForWork();
    clickItem(host, R.id.rvVocalSound, 0);
    assertEquals(View.GONE, TestSupport.row(host.findViewById(R.id.rvVocalSound), 0).findViewById(R.id.ivSelected).getVisibility());
    assertEquals(7, type.getAsInt());
  }

  /** Leaving before a finished effect reaches the screen neither crashes nor plays on. */
  @Test
  public void leavingDuringAnEffectIsQuiet() throws InterruptedException {
    ActivityController<Char2VoiceActivity> tts = Robolectric.buildActivity(Char2VoiceActivity.class).setup();
    waitForWork();
    clickItem(tts.get(), R.id.rvList, 1);
    waitForWork();
    clickItem(tts.get(), R.id.rvBgMix, 0);
    clickItem(tts.get(), R.id.rvVocalSound, 0);
    // The static path is set before the activity is built, because startChange does the same
    // before setup.
    AudioChangeActivity.sVoicePath = TestSupport.speech(new File(root, "work/rec"), "rec.wav", "One two.").getPath();
    ActivityController<AudioChangeActivity> change = Robolectric.buildActivity(AudioChangeActivity.class).setup();
    clickItem(change.get(), R.id.rvVocalSound, 0);
    // The 5 seconds give the effect work time to finish in the background before both screens are
    // torn down.
    Thread.sleep(5000);
    tts.pause().stop().destroy();
    change.pause().stop().destroy();
    TestSupport.waitFor(() -> true, 0);
    // The pass condition is that nothing was logged under the RxUtil tag and the player is not
    // left playing.
    assertTrue(ShadowLog.getLogsForTag("RxUtil").isEmpty());
    assertFalse(change.get().mAudioPlayer.isPlaying());
  }

  /** Background then effect saves the remix; deselecting or clearing the background saves the effect. */
  private void resultFollowsLastChoice(Activity host, Supplier<String> mix, Supplier<String> effect,
      Function<String, File> save) {
    clickItem(host, R.id.rvBgMix, 0);
    clickItem(host, R.id.rvVocalSound, 0);
    waitForWork();
    assertSameBytes(mix.get(), save.apply("mixed"));
    // Clicking the selected background again deselects it. ivClearBg then shows as selected, and
    // the saved result falls back to the effect alone.
    clickItem(host, R.id.rvBgMix, 0);
    assertTrue(host.findViewById(R.id.ivClearBg).isSelected());
    assertSameBytes(effect.get(), save.apply("deselected"));
    // This time a different background is chosen and removed with the clear button instead of
    // being deselected.
    clickItem(host, R.id.rvBgMix, 1);
    click(host.findViewById(R.id.ivClearBg));
    assertSameBytes(effect.get(), save.apply("cleared"));
  }

  /**
   * The activity reads sVoicePath during setup, so it is set to a fresh spoken WAV before the
   * activity is built.
   */
  private AudioChangeActivity startChange() {
    AudioChangeActivity.sVoicePath = TestSupport.speech(new File(root, "work/rec"), "rec.wav",
        "Testing one two three.").getPath();
    return Robolectric.buildActivity(AudioChangeActivity.class).setup().get();
  }

  private Char2VoiceActivity startTts() {
    Char2VoiceActivity tts = Robolectric.buildActivity(Char2VoiceActivity.class).setup().get();
    waitForWork();
    return tts;
  }

  /** Waits until the screen's loading dialog has closed. */
  private static void waitForWork() {
    // The latest dialog is the screen's loading dialog. The two-minute limit leaves time for the
    // media jobs to finish.
    TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), 120_000);
  }

  /** Types a name into the latest name dialog and confirms; returns the work copy it leads to. */
  private File rename(String name) {
    TestSupport.name(name);
    // This is the copy the name dialog leads to, and the tests compare its bytes with the mix or
    // effect path.
    return new File(root, "work/audio/" + name + ".wav");
  }

  private static void assertSameBytes(String expected, File actual) {
    try {
      assertArrayEquals(Files.readAllBytes(new File(expected).toPath()), Files.readAllBytes(actual.toPath()));
    } catch (java.io.IOException e) {
      // IOException is wrapped, so a missing file fails the test without needing a throws clause
      // in the callers or lambdas.
      throw new AssertionError(e);
    }
  }

  private static void clickItem(Activity host, int listId, int position) {
    click(TestSupport.row(host.findViewById(listId), position));
  }
}
