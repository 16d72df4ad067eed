/*
 * Drives each audio-edit screen under Robolectric from its start intent to the intent it sends to
 * AudioRetActivity, then checks the written file's name, codec or length. The result screen's
 * rename, save and clean-up are checked separately. start launches a screen on a source file,
 * binding reaches the data binding of its first fragment, toRet presses the title bar's right
 * action and waits for the result-screen intent, and assertNear compares durations within 300 ms.
 * Input files are generated tones or speech written under the cache folder "in".
 */
package com.valtaza.audio.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.banshengyanyu.bottomtrackviewlib.TrackView;
import com.blankj.utilcode.util.Utils;
import com.hjq.bar.TitleBar;
import com.spot.sheng.R;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.List;

import databinding.AudioRenameDialogBinding;
import databinding.BaseAudioConcatMixFragmentBinding;
import databinding.FragmentAeCropBinding;
import databinding.FragmentAeFormatConvertBinding;
import databinding.FragmentAePitchSpeedBinding;
import databinding.AudioRetFragmentBinding;
import databinding.AudioVoiceChangeFragmentBinding;
import flc.ast.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import stark.common.basic.base.BaseNoModelFragment;

/** Job 25: the audio-edit module's six screens, each ending in the result screen that renames and saves. */
@RunWith(RobolectricTestRunner.class)
public class AudioEditModuleTest {
  private Application app;
  private File src;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    Utils.init(app);
    TestSupport.realMediaPlayerInfo();
    // Source files go into this folder; a test that reuses a name, as c.mp3 below, finds the file
    // written by an earlier call.
    src = new File(app.getCacheDir(), "in");
  }

  @Test
  public void cropKeepsTheChosenRangeAndPassesTheSavedUriUp() {
    FragmentActivity a = start(AudioCropActivity.class, TestSupport.tone(src, "song.mp3", 6, 440));
    FragmentAeCropBinding b = binding(a);
    long d = b.trackView.getDuration();
    // Dragging the start handle from 0 to a third and the end handle from the end to two thirds
    // keeps the middle third: for the six-second tone that is 2000 ms.
    TestSupport.drag(b.trackView, 0, d / 3);
    TestSupport.drag(b.trackView, d, d * 2 / 3);
    Intent ret = toRet(a);
    File out = new File(ret.getStringExtra("path"));
    assertEquals("song@" + a.getString(R.string.ae_audio_crop) + ".mp3", out.getName());
    assertNear(2000, out);
    // An OK answer carrying a media Uri must make the crop screen finish with OK and the same Uri.
    Intent saved = new Intent().setData(Uri.parse("content://media/external/audio/media/7"));
    shadowOf(a).receiveResult(ret, Activity.RESULT_OK, saved);
    assertTrue(a.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    assertEquals(saved.getData(), shadowOf(a).getResultIntent().getData());
  }

  @Test
  public void concatJoinsTheStartingTrackAndAPickedOne() {
    FragmentActivity a = start(AudioConcatActivity.class, TestSupport.tone(src, "a.mp3", 2, 440));
    addTrack(a, TestSupport.tone(src, "b.wav", 3, 660));
    File out = new File(toRet(a).getStringExtra("path"));
    // The name must end with an underscore and the concat label; the part before it is not
    // checked. Tracks of 2 s and 3 s give 5000 ms.
    assertTrue(out.getName().endsWith("_" + a.getString(R.string.ae_concat) + ".mp3"));
    assertNear(5000, out);
  }

  @Test
  public void concatKeepsATrackTrimWhenARowAboveIsRemoved() {
    FragmentActivity a = start(AudioConcatActivity.class, TestSupport.tone(src, "a.mp3", 2, 440));
    addTrack(a, TestSupport.tone(src, "b.mp3", 2.5, 550));
    addTrack(a, TestSupport.tone(src, "c.mp3", 3, 660));
    RecyclerView rows = ((BaseAudioConcatMixFragmentBinding) binding(a)).rvAudio;
    TrackView second = TestSupport.row(rows, 1).findViewById(R.id.aeConcatTrackView);
    // Row 1's end is dragged back to 1500 ms; once row 0 is deleted that row moves up, and the
    // output must still use its trim: 1500 ms plus 3000 ms for c.
    TestSupport.drag(second, second.getDuration(), 1500);
    TestSupport.row(rows, 0).findViewById(R.id.ivAeConcatDelete).performClick();
    TestSupport.row(rows, 0);
    assertNear(1500 + 3000, new File(toRet(a).getStringExtra("path")));
  }

  @Test
  public void mixLaysAPickedTrackOverTheStartingOne() {
    FragmentActivity a = start(AudioMixActivity.class, TestSupport.tone(src, "a.mp3", 3, 440));
    addTrack(a, TestSupport.tone(src, "b.mp3", 1, 660));
    File out = new File(toRet(a).getStringExtra("path"));
    assertTrue(out.getName().endsWith("_" + a.getString(R.string.ae_mix) + ".mp3"));
    // The overlay is shorter, so the mix lasts as long as the 3 s starting track.
    assertNear(3000, out);
  }

  @Test
  public void formatConvertWritesTheChosenFormat() {
    FragmentActivity a = start(AudioFormatConvertActivity.class, TestSupport.tone(src, "song.wav", 2, 440));
    FragmentAeFormatConvertBinding b = binding(a);
    // Choosing flac keeps the base name and swaps the extension; the codec probe confirms the
    // content, not just the name.
    clickItem(b.rvFormat, "flac");
    b.btnConvert.performClick();
    File out = new File(retIntent(a).getStringExtra("path"));
    assertEquals("song.flac", out.getName());
    assertEquals("flac", TestSupport.codec(out.getPath()));
    assertNear(2000, out);
  }

  @Test
  public void pitchSpeedRendersTheSpeedSetWithThePlusButton() {
    FragmentActivity a = start(AudioPitchSpeedActivity.class, TestSupport.tone(src, "song.mp3", 6, 440));
    FragmentAePitchSpeedBinding b = binding(a);
    b.speedLayout.plusView.performClick();
    b.speedLayout.plusView.performClick();
    // Two clicks of plus show x1.2; six seconds played at 1.2 times speed last 6000 / 1.2 = 5000
    // ms, the length the output is checked against.
    assertEquals("x1.2", b.speedLayout.tvValue.getText().toString());
    File out = new File(toRet(a).getStringExtra("path"));
    assertEquals("song" + a.getString(R.string.ae_chg_pitch_speed) + ".mp3", out.getName());
    assertNear(5000, out);
  }

  @Test
  public void voiceChangeRendersTheChosenVoice() throws Exception {
    FragmentActivity a = start(AudioVoiceChangeActivity.class, TestSupport.speech(src, "talk.mp3", "hello there"));
    AudioVoiceChangeFragmentBinding b = binding(a);
    // The screen shows talk.wav once the input is ready; the test waits up to 20 s for that before
    // choosing a voice.
    TestSupport.waitFor(() -> "talk.wav".contentEquals(b.playLayout.tvAudioName.getText()), 20_000);
    clickItem(b.rvVoiceType, "Robot");
    File out = new File(toRet(a).getStringExtra("path"));
    assertEquals("talk_Robot.wav", out.getName());
    // The output is 16-bit PCM WAV, named after the input and the voice.
    assertEquals("pcm_s16le", TestSupport.codec(out.getPath()));
    // Files.mismatch returns -1 only for identical files, so this proves the voice changed the
    // content, while the next check keeps the length.
    assertTrue(Files.mismatch(out.toPath(), new File(out.getParent(), "talk.wav").toPath()) >= 0);
    assertNear(TestSupport.durationMs(new File(src, "talk.mp3").getPath()), out);
  }

  @Test
  public void retScreenRenamesAndSavesToPublicMusic() {
    File work = TestSupport.tone(new File(app.getExternalFilesDir(null), "work/audio"), "mix.mp3", 1, 440);
    AudioRetActivity.startForRet(app, work.getPath(), null);
    ActivityController<AudioRetActivity> c = Robolectric.buildActivity(AudioRetActivity.class,
        shadowOf(app).getNextStartedActivity()).setup();
    AudioRetFragmentBinding b = binding(c.get());
    // The name is shown without its extension.
    assertEquals("mix", b.tvName.getText().toString());
    b.tvName.performClick();
    AudioRenameDialog dialog = (AudioRenameDialog) ShadowDialog.getLatestDialog();
    // The padding around party is trimmed before the name is used.
    dialog.mDataBinding.etName.setText(" party ");
    dialog.mDataBinding.btnConfirm.performClick();
    assertFalse(dialog.isShowing());
    assertEquals("party", b.tvName.getText().toString());
    b.btnSave.performClick();
    TestSupport.waitFor(() -> c.get().isFinishing(), 20_000);
    assertEquals(Activity.RESULT_OK, shadowOf(c.get()).getResultCode());
    Uri uri = shadowOf(c.get()).getResultIntent().getData();
    List<ShadowContentResolver.InsertStatement> inserts = shadowOf(app.getContentResolver()).getInsertStatements();
    // The last insert into the content resolver is the save: its display name keeps the original
    // extension, and the returned Uri lies under the inserted one.
    ContentValues values = inserts.get(inserts.size() - 1).getContentValues();
    assertEquals("party.mp3", values.getAsString(MediaStore.Audio.Media.DISPLAY_NAME));
    assertTrue(uri.toString().startsWith(inserts.get(inserts.size() - 1).getUri().toString()));
    assertEquals(app.getString(R.string.save_sys_folder_tip), TestSupport.lastToast());
    c.destroy();
    // Destroying the screen deletes the work file.
    assertFalse(work.exists());
  }

  @Test
  public void renameDialogRefusesAnEmptyOrUnchangedName() {
    AudioRenameDialog dialog = new AudioRenameDialog(app);
    String[] named = new String[1];
    dialog.setListener(name -> named[0] = name);
    // setOriName fills the field with take1, which the dialog then treats as the unchanged name.
    dialog.setOriName("take1");
    dialog.show();
    AudioRenameDialogBinding b = dialog.mDataBinding;
    assertEquals("take1", b.etName.getText().toString());
    b.btnClear.performClick();
    b.btnConfirm.performClick();
    assertEquals(app.getString(R.string.input_name), TestSupport.lastToast());
    b.etName.setText("   ");
    b.btnConfirm.performClick();
    assertEquals(app.getString(R.string.input_name), TestSupport.lastToast());
    b.etName.setText("take1 ");
    // take1 with a trailing space trims to the original name, so it is refused as not new.
    b.btnConfirm.performClick();
    assertEquals(app.getString(R.string.input_new_name), TestSupport.lastToast());
    assertTrue(dialog.isShowing());
    // None of the three tries reached the listener, and the dialog stays open.
    assertNull(named[0]);
  }

  @Test
  public void editsWithNothingChosenGiveTheirTip() {
    FragmentActivity crop = start(AudioCropActivity.class, TestSupport.tone(src, "c.mp3", 3, 440));
    clickRight(crop);
    assertEquals(crop.getString(R.string.ae_set_crop_range), TestSupport.lastToast());
    // The format and voice screens reuse c.mp3 from the crop step.
    FragmentActivity format = start(AudioFormatConvertActivity.class, new File(src, "c.mp3"));
    ((FragmentAeFormatConvertBinding) binding(format)).btnConvert.performClick();
    assertEquals(format.getString(R.string.ae_sel_format_tip), TestSupport.lastToast());
    FragmentActivity voice = start(AudioVoiceChangeActivity.class, new File(src, "c.mp3"));
    clickRight(voice);
    assertEquals(voice.getString(R.string.ae_sel_voice_type_tip), TestSupport.lastToast());
  }

  @Test
  public void failedConversionSaysSoAndLeavesNoFile() throws Exception {
    File bad = new File(src, "broken.mp3");
    src.mkdirs();
    try (FileWriter w = new FileWriter(bad)) {
      // A text file with an audio extension makes the conversion fail.
      w.write("not audio");
    }
    FragmentActivity a = start(AudioFormatConvertActivity.class, bad);
    FragmentAeFormatConvertBinding b = binding(a);
    clickItem(b.rvFormat, "wav");
    b.btnConvert.performClick();
    assertEquals(a.getString(R.string.handle_failure), TestSupport.lastToast());
    // No partial output stays in work/audio, and no result screen is started.
    assertFalse(new File(app.getExternalFilesDir(null), "work/audio/broken.wav").exists());
    assertNull(shadowOf(a).getNextStartedActivityForResult());
  }

  /** Starts the screen with the intent BaseAudioCommonActivity.startForRet builds. */
  private FragmentActivity start(Class<? extends BaseAudioCommonActivity> cls, File in) {
    BaseAudioCommonActivity.startForRet(app, cls, in.getPath(), null);
    Intent intent = shadowOf(app).getNextStartedActivity();
    // Clearing the launch intent keeps later checks of started activities from seeing it again.
    shadowOf(app).clearNextStartedActivities();
    FragmentActivity a = Robolectric.buildActivity(cls, intent).setup().get();
    TestSupport.idle();
    return a;
  }

  @SuppressWarnings("unchecked")
  private static <T> T binding(FragmentActivity a) {
    // Unchecked cast: the caller's declared type must match the screen's binding, or the
    // assignment throws ClassCastException.
    return (T) ((BaseNoModelFragment<?>) a.getSupportFragmentManager().getFragments().get(0)).mDataBinding;
  }

  /** Adds a track through the screen's add button and the audio picker's answer. */
  private void addTrack(FragmentActivity a, File f) {
    ((BaseAudioConcatMixFragmentBinding) binding(a)).btnAdd.performClick();
    // The picker must be a GET_CONTENT request; its answer carries a file Uri for the track.
    Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
    assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
    shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    TestSupport.idle();
  }

  /** Clicks the title bar's right action and returns the result screen's intent. */
  private Intent toRet(FragmentActivity a) {
    clickRight(a);
    return retIntent(a);
  }

  private static Intent retIntent(FragmentActivity a) {
    Intent[] ret = new Intent[1];
    // Polls for up to 60 s until the screen starts an activity for result, then checks that it is
    // the result screen and that its path is a real file.
    TestSupport.waitFor(() -> {
      org.robolectric.shadows.ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
      ret[0] = r == null ? null : r.intent;
      return r != null;
    }, 60_000);
    assertEquals(AudioRetActivity.class.getName(), ret[0].getComponent().getClassName());
    assertTrue(new File(ret[0].getStringExtra("path")).isFile());
    return ret[0];
  }

  private static void clickRight(Activity a) {
    TitleBar bar = TestSupport.find(a.getWindow().getDecorView(), TitleBar.class);
    // The title bar's last child is taken to be its right action.
    bar.getChildAt(bar.getChildCount() - 1).performClick();
  }

  /** Clicks the list row that shows text. */
  private static void clickItem(RecyclerView rv, String text) {
    for (int i = 0; i < rv.getChildCount(); i++) {
      // Only rows laid out as children are searched, each matched by the TextView that find
      // returns; no match throws.
      TextView tv = TestSupport.find(rv.getChildAt(i), TextView.class);
      if (tv != null && text.contentEquals(tv.getText())) {
        rv.getChildAt(i).performClick();
        TestSupport.idle();
        return;
      }
    }
    throw new AssertionError("no row " + text);
  }

  private static void assertNear(long expectMs, File f) {
    long ms = TestSupport.durationMs(f.getPath());
    // For example, a 2180 ms file passes for 2000 ms, while a 2301 ms file fails.
    assertTrue(f.getName() + " lasts " + ms + " ms, expected " + expectMs, Math.abs(ms - expectMs) <= 300);
  }
}
