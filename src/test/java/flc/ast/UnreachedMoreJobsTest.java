/*
 * Drives the audio-to-text, audio-extraction, creations-list, favourites and resource-catalogue
 * screens under Robolectric, setting each screen's public statics before building it, as its
 * caller would. Each test makes real media on disk with TestSupport helpers or ffmpeg, starts the
 * activity, and follows started-for-result intents by hand: it reads the next started intent from
 * the shadow, builds the target with it, and sends results back with receiveResult. setUp empties
 * the shared preferences and the fast-click guard, and tearDown clears the catalogue property, so
 * no test sees another's state. Waits of up to 60 seconds cover background recognition and
 * encoding.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static flc.ast.TestSupport.click;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.banshengyanyu.bottomtrackviewlib.RangeTrackView;
import com.spot.sheng.R;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import flc.ast.activity.AudioCollectActivity;
import flc.ast.activity.AudioExtractActivity;
import flc.ast.activity.AudioPreviewActivity;
import flc.ast.activity.AudioRecordActivity;
import flc.ast.activity.AudioToCharActivity;
import flc.ast.activity.HomeMoreActivity;
import flc.ast.activity.SelectAudioActivity;
import flc.ast.activity.SelectVideoActivity;
import stark.common.basic.base.BaseWebviewActivity;
import stark.common.basic.media.audio.IAudioPlayer;
import stark.common.bean.StkResBean;
import util.SpUtil;

/**
 * Jobs 19 and 21 to 24 of the guide: screens that only a missing tab would start, started as it
 * would start them (its statics set first).
 */
@RunWith(RobolectricTestRunner.class)
public class UnreachedMoreJobsTest {
  private Application app;
  /**
   * Folder under the app cache where tests write the media and catalogue files they feed to the
   * screens.
   */
  private File in;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    // The blankj utilities used here (clipboard, Gson) need the application registered before
    // their first call.
    Utils.init(app);
    // Granted up front so no flow depends on a runtime permission prompt.
    shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    TestSupport.realMediaPlayerInfo();
    in = new File(app.getCacheDir(), "in");
    in.mkdirs();
    // Favourites live as JSON under the "audio" key of these preferences; a synchronous commit
    // empties them before the screen is built, which noFavouritesShowsTheEmptyText relies on.
    SpUtil.getInstance().preferences.edit().clear().commit();
    // Without this a click early in one test could be dropped as a repeat of the last click in the
    // previous test.
    TestSupport.resetFastClick();
  }

  @After
  public void tearDown() {
    // catalogue sets this property for the whole process, so it is cleared after every test.
    System.clearProperty("stk.catalog.dir");
  }

  /** Job 19's caller: the selector of type 4. */
  private SelectAudioActivity pickForText(File audio) {
    // With type 4 the picked file goes on to AudioToCharActivity; sHasAgain false makes the
    // selector start that screen, while the change flow sets it true and the selector returns the
    // file instead.
    SelectAudioActivity.sEnterType = 4;
    SelectAudioActivity.sHasAgain = false;
    return pick(audio);
  }

  /** The selector as its statics stand, given a file through the system picker. */
  private SelectAudioActivity pick(File audio) {
    SelectAudioActivity sel = Robolectric.buildActivity(SelectAudioActivity.class).setup().get();
    // Confirm opens the system picker; the ACTION_GET_CONTENT check proves that request and not
    // another was sent.
    click(sel.findViewById(R.id.tvConfirm));
    ShadowActivity.IntentForResult pick = shadowOf(sel).getNextStartedActivityForResult();
    assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
    // Answers the picker with a file URI as the system would; idling afterwards lets the
    // selector's length check and its next step run before the caller inspects it.
    shadowOf(sel).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(audio)));
    TestSupport.idle();
    return sel;
  }

  @Test
  public void audioToTextShowsRecognisedSpeechAndCopiesIt() {
    // The 1.5-second break makes the recogniser return two separate phrases, which the second
    // assertion below looks for.
    SelectAudioActivity sel = pickForText(TestSupport.speech(in, "talk.mp3",
        "Hello there. <break time=\"1500ms\"/> How are you?"));
    ShadowActivity.IntentForResult next = shadowOf(sel).getNextStartedActivityForResult();
    assertEquals(AudioToCharActivity.class.getName(), next.intent.getComponent().getClassName());
    AudioToCharActivity ac = Robolectric.buildActivity(AudioToCharActivity.class, next.intent).setup().get();
    TextView content = ac.findViewById(R.id.tvContent);
    // Recognition runs in the background; the wait ends as soon as any text shows, or fails after
    // 60 seconds.
    TestSupport.waitFor(() -> content.length() > 0, 60_000);
    // The picked file is an mp3, yet the screen holds a .wav path, so it recognises a converted
    // copy.
    assertTrue(AudioToCharActivity.sAudioPath.endsWith(".wav"));
    // Both sentences are there, the second apart from the first.
    assertTrue(content.getText().toString(), content.getText().toString().indexOf(" how are you") > 0);

    // Copy puts the whole recognised text on the clipboard and confirms with the copy_success_text
    // toast.
    click(ac.findViewById(R.id.ivCopy));
    assertEquals(content.getText().toString(), ClipboardUtils.getText().toString());
    assertEquals(app.getString(R.string.copy_success_text), TestSupport.lastToast());
  }

  @Test
  public void audioToTextChangedFileGetsItsOwnTrack() {
    // Sets the static path directly; without a selector in front, this is all the screen reads to
    // find its file.
    AudioToCharActivity.sAudioPath = TestSupport.speech(in, "first.wav", "one two three").getPath();
    AudioToCharActivity ac = Robolectric.buildActivity(AudioToCharActivity.class).setup().get();
    RangeTrackView track = ac.findViewById(R.id.trackView);
    TestSupport.waitFor(() -> ((TextView) ac.findViewById(R.id.tvContent)).length() > 0, 60_000);
    // Change sets sHasAgain to true, so the selector built next finishes with the file as its
    // result instead of starting a new screen.
    click(ac.findViewById(R.id.ivChange));
    ShadowActivity.IntentForResult change = shadowOf(ac).getNextStartedActivityForResult();
    assertTrue(SelectAudioActivity.sHasAgain);
    SelectAudioActivity sel = pick(TestSupport.tone(in, "second.mp3", 8, 440));
    assertTrue(sel.isFinishing());
    // Hands the selector's result intent back to the first screen, as the framework would.
    shadowOf(ac).receiveResult(change.intent, Activity.RESULT_OK, shadowOf(sel).getResultIntent());
    // The track must take the new 8-second tone's length, 8000 ms within 200, not the first
    // file's.
    TestSupport.waitFor(() -> Math.abs(track.getDuration() - 8000) < 200, 10_000);
  }

  @Test
  public void audioToTextRefusesTwentySeconds() {
    // A 20-second file is refused, while the 8-second one in the change test is accepted.
    SelectAudioActivity sel = pickForText(TestSupport.tone(in, "long.mp3", 20, 440));
    assertEquals(app.getString(R.string.change_20min_voice_hint), TestSupport.lastToast());
    // No next screen is started and the selector stays open, so the user can pick again.
    assertNull(shadowOf(sel).getNextStartedActivityForResult());
    assertFalse(sel.isFinishing());
  }

  @Test
  public void audioToTextReportsSilenceAndFailureAndCloses() throws Exception {
    File silence = new File(in, "silence.wav");
    // Three seconds of 16 kHz mono silence made with ffmpeg's anullsrc source.
    TestSupport.run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "anullsrc=r=16000:cl=mono", "-t", "3",
        silence.getPath());
    File broken = new File(in, "broken.wav");
    Files.write(broken.toPath(), "not audio".getBytes());
    // Every source reports 3000 ms to the player, so the text file also gets a duration and its
    // failure shows only at recognition.
    ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    String[][] cases = {{silence.getPath(), app.getString(R.string.no_content_hint)},
        {broken.getPath(), app.getString(R.string.no_result_hint)}};
    // For each pair the screen must close itself with RESULT_OK and show that case's toast: no
    // content for silence, no result for the unreadable file.
    for (String[] c : cases) {
      AudioToCharActivity.sAudioPath = c[0];
      AudioToCharActivity ac = Robolectric.buildActivity(AudioToCharActivity.class).setup().get();
      TestSupport.waitFor(ac::isFinishing, 60_000);
      assertEquals(c[1], TestSupport.lastToast());
      assertEquals(Activity.RESULT_OK, shadowOf(ac).getResultCode());
    }
  }

  @Test
  public void extractAudioFromTrimmedVideoSavesToCreations() {
    File video = TestSupport.video(in, "clip.mp4", 6);
    // The selector lists videos from the media store, so the clip is registered there before the
    // screen loads.
    TestSupport.mediaStore(video);
    // These two statics make the selector lead to AudioExtractActivity.
    SelectVideoActivity.sHasPhoto = false;
    SelectVideoActivity.sEnterExtract = true;
    SelectVideoActivity sel = Robolectric.buildActivity(SelectVideoActivity.class).setup().get();
    RecyclerView list = sel.mDataBinding.list;
    TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1, 10_000);
    click(TestSupport.row(list, 0));
    click(sel.mDataBinding.confirmText);
    AudioExtractActivity ex = TestSupport.follow(sel, AudioExtractActivity.class);
    // The start handle goes from 0 to 1000 ms and the end handle from 6000 to 4000 ms, leaving
    // 1000 to 4000 ms, so the saved file should be 3000 ms long, within 300.
    TestSupport.drag(ex.mDataBinding.trackView, 0, 1000);
    TestSupport.drag(ex.mDataBinding.trackView, 6000, 4000);
    click(ex.mDataBinding.confirmIcon);
    // Extraction runs in the background; the naming dialog appears only when it is done.
    TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
        && ShadowDialog.getLatestDialog().findViewById(R.id.etName) != null
        && ShadowDialog.getLatestDialog().isShowing(), 60_000);
    // Entering a name must also close the dialog.
    assertFalse(TestSupport.name("extracted").isShowing());

    // The named extract opens AudioPreviewActivity for a result; saving there writes it into
    // createFolder as mp3.
    ShadowActivity.IntentForResult preview = shadowOf(ex).getNextStartedActivityForResult();
    assertEquals(AudioPreviewActivity.class.getName(), preview.intent.getComponent().getClassName());
    AudioPreviewActivity pa = Robolectric.buildActivity(AudioPreviewActivity.class, preview.intent).setup().get();
    click(pa.findViewById(R.id.ivSave));
    File saved = new File(app.getExternalFilesDir(null), "createFolder/extracted.mp3");
    assertTrue(saved.isFile());
    assertEquals("mp3", TestSupport.codec(saved.getPath()));
    assertEquals(3000, TestSupport.durationMs(saved.getPath()), 300);
  }

  @Test
  public void extractAgainAfterPreviewKeepsTheChosenRange() {
    File video = new File(in, "late.mp4");
    // Test picture with silent audio until t=3 and a 440 Hz tone after, 6 seconds in all; the
    // escaped commas keep the filter expression whole.
    TestSupport.run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=160x120:rate=10:duration=6",
        "-f", "lavfi", "-i", "aevalsrc=if(gt(t\\,3)\\,sin(2*PI*440*t)\\,0):d=6", "-shortest", video.getPath());
    TestSupport.register(video.getPath());
    AudioExtractActivity.sVideoPath = video.getPath();
    AudioExtractActivity ex = Robolectric.buildActivity(AudioExtractActivity.class).setup().get();
    // Moves only the start handle to 3000 ms, so the range is 3000 to 6000 ms, the part with the
    // tone.
    TestSupport.drag(ex.mDataBinding.trackView, 0, 3000);
    for (String name : new String[] {"first", "again"}) {
      click(ex.mDataBinding.confirmIcon);
      TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
          && ShadowDialog.getLatestDialog().findViewById(R.id.etName) != null
          && ShadowDialog.getLatestDialog().isShowing(), 60_000);
      TestSupport.name(name);
      // Returns from the preview with RESULT_OK and no data so the same screen can extract again
      // with its range unchanged.
      shadowOf(ex).receiveResult(shadowOf(ex).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
    }
    // The second extraction is again the last three seconds, where the tone is; the first copy is gone.
    String vol = TestSupport.run("ffmpeg", "-i", AudioPreviewActivity.sAudioPath, "-af", "volumedetect", "-f", "null", "-")
        .replaceAll("(?s).*max_volume: (\\S+) dB.*", "$1");
    // Above -20 dB only if the extract holds the tone; the silent first half would read far lower.
    assertTrue(vol, Double.parseDouble(vol) > -20);
    assertFalse(new File(app.getExternalFilesDir(null), "tmpFolder/first.mp3").exists());
  }

  @Test
  public void extractAudioNeedsARange() throws Exception {
    File broken = new File(in, "broken.mp4");
    Files.write(broken.toPath(), "not video".getBytes());
    AudioExtractActivity.sVideoPath = broken.getPath();
    AudioExtractActivity ex = Robolectric.buildActivity(AudioExtractActivity.class).setup().get();
    // A file that is not video gives no range to trim, so confirm answers only with the tailoring
    // tip.
    click(ex.mDataBinding.confirmIcon);
    assertEquals(app.getString(R.string.video_tailor_tips), TestSupport.lastToast());
  }

  @Test
  public void myCreationsListsOnlyTheCreateFolder() {
    File root = app.getExternalFilesDir(null);
    // One file in createFolder and one in voiceFolder; with sShowCreateFolder true only the first
    // may appear.
    File made = TestSupport.tone(new File(root, "createFolder"), "made.mp3", 1, 440);
    TestSupport.tone(new File(root, "voiceFolder"), "voice.mp3", 1, 440);
    AudioRecordActivity.sShowCreateFolder = true;
    AudioRecordActivity ac = Robolectric.buildActivity(AudioRecordActivity.class).setup().get();
    RecyclerView list = ac.mDataBinding.rvRecord;
    assertEquals(View.VISIBLE, list.getVisibility());
    assertEquals(List.of(made), ((app.adapter.FileChooseAdapter) list.getAdapter()).getData());
  }

  /**
   * Builds a favourite entry holding the file name and its file URI, the form the favourites
   * screen reads from the "audio" JSON.
   */
  private static StkResBean res(File f) {
    StkResBean bean = new StkResBean();
    bean.setName(f.getName());
    bean.setUrl(Uri.fromFile(f).toString());
    return bean;
  }

  @Test
  public void favouritesPlayShareAndUnfavourite() throws Exception {
    List<StkResBean> saved = new ArrayList<>(List.of(res(TestSupport.tone(in, "a.mp3", 2, 440)),
        res(TestSupport.tone(in, "b.mp3", 2, 660))));
    // The screen reads this list when it is built, so it is written first.
    SpUtil.getInstance().preferences.edit().putString("audio", GsonUtils.toJson(saved)).apply();
    AudioCollectActivity ac = Robolectric.buildActivity(AudioCollectActivity.class).setup().get();
    RecyclerView list = ac.mDataBinding.recycleList;
    IAudioPlayer player = player(ac);
    assertEquals(2, list.getAdapter().getItemCount());

    // Playing row 1 marks its play button selected.
    click(TestSupport.row(list, 1).findViewById(R.id.ivPlay));
    assertTrue(TestSupport.row(list, 1).findViewById(R.id.ivPlay).isSelected());
    click(TestSupport.row(list, 1).findViewById(R.id.ivShare));
    // Share starts a chooser; the wrapped intent in EXTRA_INTENT carries the entry's URL as text.
    Intent share = shadowOf(ac).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(saved.get(1).getUrl(), share.getStringExtra(Intent.EXTRA_TEXT));

    // Unfavouriting row 0 drops it from the list and from the stored JSON, so the playing entry
    // moves from row 1 to row 0.
    click(TestSupport.row(list, 0).findViewById(R.id.ivCollect));
    assertEquals(app.getString(R.string.cancel_collect_hint), TestSupport.lastToast());
    assertEquals(1, list.getAdapter().getItemCount());
    assertFalse(SpUtil.getInstance().preferences.getString("audio", "").contains(saved.get(0).getUrl()));
    // The playing favourite moved up a row and stays marked; unfavouriting it stops it.
    assertTrue(TestSupport.row(list, 0).findViewById(R.id.ivPlay).isSelected());
    // Removing the last favourite stops the player, stores an empty JSON array and shows the empty
    // text.
    click(TestSupport.row(list, 0).findViewById(R.id.ivCollect));
    assertFalse(player.isPlaying());
    assertEquals("[]", SpUtil.getInstance().preferences.getString("audio", ""));
    assertEquals(View.VISIBLE, ac.mDataBinding.emptyText.getVisibility());
  }

  @Test
  public void favouriteStopsPlayingWhenTheScreenCloses() throws Exception {
    SpUtil.getInstance().preferences.edit().putString("audio",
        GsonUtils.toJson(List.of(res(TestSupport.tone(in, "a.mp3", 2, 440))))).apply();
    // The controller is kept so the test can drive the lifecycle to destroy.
    ActivityController<AudioCollectActivity> screen = Robolectric.buildActivity(AudioCollectActivity.class).setup();
    click(TestSupport.row(screen.get().mDataBinding.recycleList, 0).findViewById(R.id.ivPlay));
    IAudioPlayer player = player(screen.get());
    assertTrue(player.isPlaying());
    // Playback must have stopped by the end of destroy.
    screen.pause().stop().destroy();
    assertFalse(player.isPlaying());
  }

  private static IAudioPlayer player(AudioCollectActivity ac) throws Exception {
    // Reads the screen's private mAudioPlayer field by reflection; a rename of that field makes
    // this throw NoSuchFieldException.
    Field f = AudioCollectActivity.class.getDeclaredField("mAudioPlayer");
    f.setAccessible(true);
    return (IAudioPlayer) f.get(ac);
  }

  @Test
  public void noFavouritesShowsTheEmptyText() {
    AudioCollectActivity ac = Robolectric.buildActivity(AudioCollectActivity.class).setup().get();
    assertEquals(View.VISIBLE, ac.mDataBinding.emptyText.getVisibility());
    assertEquals(View.GONE, ac.mDataBinding.recycleList.getVisibility());
  }

  /** A catalogue tag folder with n resource files named r01.html... */
  private File catalogue(String tag, int n) throws Exception {
    // With n=10 this writes r01.html to r10.html, each holding its own number.
    File dir = new File(in, "catalog/" + tag);
    dir.mkdirs();
    for (int i = 1; i <= n; i++) {
      Files.write(new File(dir, String.format("r%02d.html", i)).toPath(), ("<p>" + i + "</p>").getBytes());
    }
    // The property names the parent folder, so the tag is found as its subfolder.
    System.setProperty("stk.catalog.dir", new File(in, "catalog").getPath());
    return dir;
  }

  /** Scrolls the list to its end (up) or top (down), then pulls the refresh layout that way. */
  private static void pull(RecyclerView list, boolean up) {
    // Lets pending loads and animations settle before the list is measured.
    shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    list.scrollToPosition(up ? list.getAdapter().getItemCount() - 1 : 0);
    // The refresh layout takes the gesture only when the list cannot scroll further that way.
    TestSupport.waitFor(() -> !list.canScrollVertically(up ? 1 : -1), 5_000);
    View layout = (View) list.getParent();
    long t = SystemClock.uptimeMillis();
    // Pulling up moves the finger from y 600 to 100, pulling down from 100 to 600; the three
    // events are 10 ms apart.
    float[] y = up ? new float[] {600, 100} : new float[] {100, 600};
    layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y[0], 0));
    layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, y[1], 0));
    layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, y[1], 0));
  }

  @Test
  public void resourceListLoadsMoreAndOpensItemInWebView() throws Exception {
    File tag = catalogue("671YXxt3ECn", 10);
    // Kind 0 titles the screen home_text1 and lists resource rows.
    HomeMoreActivity.kind = 0;
    HomeMoreActivity ac = Robolectric.buildActivity(HomeMoreActivity.class).setup().get();
    assertEquals(app.getString(R.string.home_text1), ac.mDataBinding.tvHomeMoreTitle.getText().toString());
    RecyclerView list = ac.mDataBinding.rvHomeMore;
    // The first page shows 8 of the 10 files; pulling up at the end loads the last 2.
    TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 8, 10_000);
    pull(list, true);
    TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10, 10_000);

    View row = TestSupport.row(list, 9);
    // Row 9 is the tenth file, named without its extension.
    assertEquals("r10", ((TextView) row.findViewById(R.id.tvHomeResName)).getText().toString());
    click(row);
    Intent open = shadowOf(ac).getNextStartedActivity();
    assertEquals(BaseWebviewActivity.class.getName(), open.getComponent().getClassName());
    BaseWebviewActivity web = Robolectric.buildActivity(BaseWebviewActivity.class, open).setup().get();
    String url = Uri.fromFile(new File(tag, "r10.html")).toString();
    // The web screen must load r10.html by its file URI.
    assertEquals(url,
        shadowOf(TestSupport.find(web.getWindow().getDecorView(), android.webkit.WebView.class)).getLastLoadedUrl());
  }

  @Test
  public void tagListOfKindFiveRefreshStartsAgainAtPageOne() throws Exception {
    catalogue("0528DE8crFj", 10);
    // Kind 5 shows tag rows, named in tvHomeTagName.
    HomeMoreActivity.kind = 5;
    HomeMoreActivity ac = Robolectric.buildActivity(HomeMoreActivity.class).setup().get();
    RecyclerView list = ac.mDataBinding.rvHomeMore;
    TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 8, 10_000);
    assertEquals("r01", ((TextView) TestSupport.row(list, 0).findViewById(R.id.tvHomeTagName)).getText().toString());
    pull(list, true);
    TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10, 10_000);
    // Refreshing from the top goes back to page one, so the count falls from 10 to 8 instead of
    // growing.
    pull(list, false);
    TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 8, 10_000);
  }
}
