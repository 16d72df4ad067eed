/*
 * Robolectric tests for the Edit tab's music screens, its saved list, and the Music tab's
 * articles. Each music screen reads its source from a static field such as audioBean, which is set
 * before the activity is built. The test then drives the screen's controls, fills the name dialog,
 * and checks the file written under myMusic by its codec and duration. next() polls for a started
 * screen, saveAs() names the work and waits for the return to HomeActivity, and sent() unwraps a
 * share chooser into its send intent. Further tests cover the stepper bounds, unreadable input,
 * the playback timer and clearing the saved list.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.spot.sheng.R;

import flc.ast.activity.MusicDetailsActivity;
import flc.ast.activity.MusicFormatActivity;
import flc.ast.activity.MusicPlayActivity;
import flc.ast.activity.MusicSpeedActivity;
import flc.ast.activity.MusicVoiceActivity;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stark.common.basic.media.bean.AudioBean;
import stark.common.basic.utils.TimeUtil;

import voice.FmodAudioPlayer;

/** Edit tab jobs 4 to 6 (speed and pitch, voice effects, saved list) and the Music tab's articles (job 7). */
@RunWith(RobolectricTestRunner.class)
public class EditMusicJobsTest {
  /**
   * The app's external files directory: inputs go under in, outputs under myMusic, and work/audio
   * and myTemp also sit beneath it.
   */
  private File root;

  @Before
  public void setUp() {
    Utils.init(RuntimeEnvironment.getApplication());
    TestSupport.realMediaPlayerInfo();
    root = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
  }

  /** The bean SelMusicActivity hands on for a chosen track. */
  private static AudioBean bean(File f) {
    // The duration is read from the file itself, so the bean carries the real length of the tone.
    return new AudioBean(f.getPath(), f.getName(), f.length(), TestSupport.durationMs(f.getPath()));
  }

  /** A file named like a track that holds no sound. */
  private File broken() throws Exception {
    // Gives plain text an mp3 name, so the screens accept it as a track and then fail to decode
    // it.
    File bad = new File(root, "in/broken.mp3");
    bad.getParentFile().mkdirs();
    return Files.write(bad.toPath(), "not a sound".getBytes()).toFile();
  }

  private static String text(Activity a, int id) {
    // Casts the found view to TextView, so the id must name one.
    return ((TextView) a.findViewById(id)).getText().toString();
  }

  /** The next screen a starts, once it has started one. */
  private static Intent next(Activity a) {
    // A one-slot array lets the polling lambda keep the intent it found, because locals it
    // captures must be effectively final.
    Intent[] next = new Intent[1];
    // getNextStartedActivity removes the intent it returns, so each call moves on to the next
    // started screen; the wait lasts at most 30 seconds.
    TestSupport.waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null, 30_000);
    return next[0];
  }

  /** Names the work in the screen's name dialog and waits for the return home. */
  private static void saveAs(Activity a, Dialog d, String name) {
    TestSupport.saveAs(d, name);
    // Asserting the HomeActivity start makes the call wait until the save has finished and the
    // screen has gone home.
    assertEquals(HomeActivity.class.getName(), next(a).getComponent().getClassName());
  }

  private static Intent sent(Activity a) {
    // Shares go through a chooser that wraps the actual ACTION_SEND intent under EXTRA_INTENT;
    // both actions are checked before the inner intent is returned.
    Intent chooser = next(a);
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    return send;
  }

  @Test
  public void job4SpeedChangeRendersTheFasterTrackIntoMyMusic() {
    File src = TestSupport.tone(new File(root, "in"), "song.wav", 6, 440);
    MusicSpeedActivity.audioBean = bean(src);
    MusicSpeedActivity a = Robolectric.buildActivity(MusicSpeedActivity.class).setup().get();
    assertEquals("song.wav", text(a, R.id.tvMusicName));
    // Five presses move the speed from 1.0 to 1.5 in steps of 0.1; the bounds test shows 0.5 to
    // 2.0 spanning 15 steps.
    for (int i = 0; i < 5; i++) {
      a.findViewById(R.id.ivMusicSpeedAdd).performClick();
    }
    assertEquals("+1.5", text(a, R.id.tvMusicSpeedValue));
    a.findViewById(R.id.ivMusicSpeedStart).performClick();
    Dialog d = TestSupport.musicNameDialog();
    // Confirming an empty name is refused with a prompt and leaves the dialog open.
    d.findViewById(R.id.ivDialogRenameRight).performClick();
    assertEquals(a.getString(R.string.please_input_name), TestSupport.lastToast());
    assertTrue(d.isShowing());
    saveAs(a, d, "fast");
    File out = new File(root, "myMusic/fast.mp3");
    assertEquals("mp3", TestSupport.codec(out.getPath()));
    // At 1.5 times speed the 6-second source should last 6000 / 1.5 = 4000 ms, within 300 ms, and
    // be encoded as mp3.
    assertEquals(4000, TestSupport.durationMs(out.getPath()), 300);
  }

  @Test
  public void musicScreensOpenedWithoutATrackIgnoreTheirControls() {
    // Clears every static source so each screen starts with no track.
    MusicSpeedActivity.audioBean = null;
    MusicVoiceActivity.audioBean = null;
    MusicFormatActivity.audioBean = null;
    MusicPlayActivity.musicPath = "";
    for (Class<? extends Activity> screen : List.of(MusicSpeedActivity.class, MusicVoiceActivity.class,
        MusicFormatActivity.class, MusicPlayActivity.class)) {
      // No assertion follows: the test passes as long as building each screen, pressing play and,
      // on the voice screen, picking an effect throw nothing.
      Activity a = Robolectric.buildActivity(screen).setup().get();
      a.findViewById(R.id.ivMusicPlay).performClick();
      if (a instanceof MusicVoiceActivity) {
        a.findViewById(R.id.tvMusicVoiceKind3).performClick();
      }
    }
  }

  @Test
  public void speedChangeOfAnUnreadableFileSaysItFailed() throws Exception {
    File bad = broken();
    // Duration 0 is passed because the file holds no sound to measure.
    MusicSpeedActivity.audioBean = new AudioBean(bad.getPath(), bad.getName(), bad.length(), 0);
    MusicSpeedActivity a = Robolectric.buildActivity(MusicSpeedActivity.class).setup().get();
    a.findViewById(R.id.ivMusicSpeedStart).performClick();
    // The failure toast arrives from background work, so the test polls for it.
    TestSupport.waitFor(() -> a.getString(R.string.ae_ff_failed).equals(TestSupport.lastToast()), 30_000);
    // Nothing may be saved; the myMusic folder must not even be created.
    assertFalse(new File(root, "myMusic").exists());
  }

  @Test
  public void speedAndPitchStepsStopAtTheirBounds() {
    MusicSpeedActivity.audioBean = bean(TestSupport.tone(new File(root, "in"), "song.mp3", 2, 440));
    MusicSpeedActivity a = Robolectric.buildActivity(MusicSpeedActivity.class).setup().get();
    // 25 presses overrun both ranges, so both values must stop at their floor.
    for (int i = 0; i < 25; i++) {
      a.findViewById(R.id.ivMusicSpeedMinus).performClick();
      a.findViewById(R.id.ivMusicToneMinus).performClick();
    }
    // Speed floors at 0.5 and pitch at 0.1, both at seek-bar progress 0.
    assertEquals("+0.5", text(a, R.id.tvMusicSpeedValue));
    assertEquals("+0.1", text(a, R.id.tvMusicToneValue));
    assertEquals(0, ((SeekBar) a.findViewById(R.id.sbMusicSpeed)).getProgress());
    assertEquals(0, ((SeekBar) a.findViewById(R.id.sbMusicTone)).getProgress());
    for (int i = 0; i < 25; i++) {
      a.findViewById(R.id.ivMusicSpeedAdd).performClick();
      a.findViewById(R.id.ivMusicToneAdd).performClick();
    }
    assertEquals("+2.0", text(a, R.id.tvMusicSpeedValue));
    // Speed tops out at 2.0 at progress 15, so each step is (2.0 - 0.5) / 15 = 0.1; pitch tops out
    // at progress 19.
    assertEquals(15, ((SeekBar) a.findViewById(R.id.sbMusicSpeed)).getProgress());
    assertEquals(19, ((SeekBar) a.findViewById(R.id.sbMusicTone)).getProgress());
  }

  @Test
  public void job5VoiceEffectIsRenderedAsWavIntoMyMusic() {
    File src = TestSupport.tone(new File(root, "in"), "song.mp3", 6, 440);
    MusicVoiceActivity.audioBean = bean(src);
    MusicVoiceActivity a = Robolectric.buildActivity(MusicVoiceActivity.class).setup().get();
    // Building the screen already converts the source into a WAV work copy named after it.
    assertTrue(new File(root, "work/audio/song.wav").isFile());
    // the second effect speeds the voice up by half
    a.findViewById(R.id.tvMusicVoiceKind2).performClick();
    a.findViewById(R.id.ivMusicVoiceStart).performClick();
    saveAs(a, TestSupport.musicNameDialog(), "funny");
    // The effect is saved as WAV; a 6000 ms source sped up by half gives 6000 / 1.5 = 4000 ms.
    File out = new File(root, "myMusic/funny.wav");
    assertEquals("pcm_s16le", TestSupport.codec(out.getPath()));
    assertEquals(4000, TestSupport.durationMs(out.getPath()), 300);
  }

  @Test
  public void voiceTimerCountsOnlyWhilePlayingAndStopsWithTheScreen() throws Exception {
    MusicVoiceActivity.audioBean = bean(TestSupport.tone(new File(root, "in"), "song.wav", 30, 440));
    ActivityController<MusicVoiceActivity> screen = Robolectric.buildActivity(MusicVoiceActivity.class).setup();
    MusicVoiceActivity a = screen.get();
    // The player is a private field, so reflection reads it to wait until playback has truly
    // started.
    Field field = MusicVoiceActivity.class.getDeclaredField("mFmodAudioPlayer");
    field.setAccessible(true);
    FmodAudioPlayer player = (FmodAudioPlayer) field.get(a);
    TestSupport.waitFor(() -> player.playing, 30_000);
    SeekBar bar = a.findViewById(R.id.sbMusicProgress);
    ImageView play = a.findViewById(R.id.ivMusicPlay);
    play.performClick();
    // The progress right after pausing is the baseline the rest of the test measures from.
    int paused = bar.getProgress();
    // an effect chosen while paused leaves the timer and the icon paused
    a.findViewById(R.id.tvMusicVoiceKind3).performClick();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    assertEquals(paused, bar.getProgress());
    // The play icon must still show the same drawable resource after the effect change.
    assertEquals(R.drawable.bofang1, shadowOf(play.getDrawable()).getCreatedFromResId());
    // on play each second is counted once it has passed, and only once
    long resumed = SystemClock.uptimeMillis();
    play.performClick();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    int counted = bar.getProgress() - paused;
    // The gain must be positive yet no more than the milliseconds since play was pressed, so no
    // second is counted before it has passed.
    assertTrue(counted > 0 && counted <= SystemClock.uptimeMillis() - resumed);
    // the timer stops with the screen
    screen.pause().stop().destroy();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    // After destroy, three more idle seconds must add nothing to the progress.
    assertEquals(paused + counted, bar.getProgress());
  }

  @Test
  public void voiceJobOnAnUnreadableFileSaysSoAndSavesNothing() throws Exception {
    File bad = broken();
    MusicVoiceActivity.audioBean = new AudioBean(bad.getPath(), bad.getName(), bad.length(), 0);
    MusicVoiceActivity a = Robolectric.buildActivity(MusicVoiceActivity.class).setup().get();
    // On setup the screen tries to make the WAV work copy, fails with a toast, and leaves no
    // broken.wav behind.
    assertEquals(a.getString(R.string.convert_fail), TestSupport.lastToast());
    assertFalse(new File(root, "work/audio/broken.wav").exists());
    a.findViewById(R.id.ivMusicVoiceStart).performClick();
    // Starting an effect then fails with the voice_def toast and leaves work/audio empty.
    TestSupport.waitFor(() -> a.getString(R.string.voice_def).equals(TestSupport.lastToast()), 30_000);
    assertTrue(TestSupport.files(new File(root, "work/audio")).isEmpty());
    assertFalse(new File(root, "myMusic").exists());
  }

  @Test
  public void job6SavedMusicPlaysSharesAndClearsFromTheEditList() throws Exception {
    // A file placed in myMusic becomes the only entry the Edit list shows.
    File saved = TestSupport.tone(new File(root, "myMusic"), "mine.mp3", 3, 440);
    Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    RecyclerView list = home.findViewById(R.id.rvEditRecord);
    assertEquals(1, list.getAdapter().getItemCount());
    list.findViewHolderForAdapterPosition(0).itemView.performClick();
    Activity play = TestSupport.follow(home, MusicPlayActivity.class);
    // Idles half a second before reading the name and the total time, which must equal 3000 ms in
    // TimeUtil's form.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    assertEquals("mine.mp3", text(play, R.id.tvMusicName));
    assertEquals(TimeUtil.getMmss(3000), text(play, R.id.tvMusicTotalTime));
    play.findViewById(R.id.ivMusicPlayShare).performClick();
    Intent send = sent(play);
    assertEquals("audio/*", send.getType());
    // The shared stream must open through the content resolver and hold as many bytes as the saved
    // file.
    try (InputStream in = play.getContentResolver().openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM))) {
      assertEquals(saved.length(), in.readAllBytes().length);
    }

    home.findViewById(R.id.tvEditClear).performClick();
    // Clearing asks first; the tip dialog must carry the dialog_text1 title.
    Dialog tip = ShadowDialog.getLatestDialog();
    assertEquals(home.getString(R.string.dialog_text1),
        ((TextView) tip.findViewById(R.id.tvDialogTipTitle)).getText().toString());
    tip.findViewById(R.id.ivDialogTipRight).performClick();
    // Idles 1100 ms for the clear to finish, after which the whole myMusic folder is gone and the
    // no-data view replaces the list.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    assertFalse(new File(root, "myMusic").exists());
    assertEquals(View.GONE, list.getVisibility());
    assertEquals(View.VISIBLE, home.findViewById(R.id.noDataView).getVisibility());
  }

  @Test
  public void clearWithNothingSavedShowsNoDataAndAsksNothing() {
    Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    assertEquals(View.VISIBLE, home.findViewById(R.id.noDataView).getVisibility());
    home.findViewById(R.id.tvEditClear).performClick();
    // With nothing saved, clear must open no dialog at all.
    assertTrue(ShadowDialog.getShownDialogs().isEmpty());
  }

  /**
   * Native graphics mode makes views draw real pixels, which the colour count at the end depends
   * on.
   */
  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void job7ArticleIsSharedAsAPictureOfIt() {
    Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    home.findViewById(R.id.tvTabMusic).performClick();
    // Opens the second music category, then its third article.
    home.findViewById(R.id.llMusicKind2).performClick();
    home.findViewById(R.id.llMusicKind2View3).performClick();
    Activity details = TestSupport.follow(home, MusicDetailsActivity.class);
    View article = details.findViewById(R.id.layoutDetails7);
    assertEquals(View.VISIBLE, article.getVisibility());
    details.findViewById(R.id.ivMusicDetailsShare).performClick();
    Intent send = sent(details);
    assertEquals("image/*", send.getType());
    Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
    // Reads the shared picture back from myTemp, using the file name at the end of the share URI.
    File png = new File(root, "myTemp/" + uri.getLastPathSegment());
    Bitmap picture = BitmapFactory.decodeFile(png.getPath());
    assertNotNull(picture);
    // The picture must span the article's full width.
    assertEquals(article.getWidth(), picture.getWidth());
    Set<Integer> colours = new HashSet<>();
    // Samples every second pixel in both directions; more than two distinct colours means more
    // than a plain background was drawn.
    for (int y = 0; y < picture.getHeight(); y += 2) {
      for (int x = 0; x < picture.getWidth(); x += 2) {
        colours.add(picture.getPixel(x, y));
      }
    }
    assertTrue("the text of the article is drawn", colours.size() > 2);
  }
}
