/*
 * Covers the voice tab's photo-to-speech, saved-voice and voice-package flows, reaching each
 * screen by tapping the voice tab of HomeActivity and following the intent it starts, or by
 * setting the screen's statics and building it directly. Native graphics mode gives bitmaps drawn
 * here real pixels, which text recognition needs. The test plays the camera itself: photograph
 * writes a JPEG to the URI the capture intent asks for, and the result is then delivered by hand.
 * Package tests point the stk.catalog.dir property at a local folder and clear it in finally,
 * because the property is process-wide.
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

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.spot.sheng.R;

import flc.ast.activity.AudioCollectActivity;
import flc.ast.activity.AudioPreviewActivity;
import flc.ast.activity.AudioRecordActivity;
import flc.ast.activity.PackageDetailActivity;
import flc.ast.activity.PhotoRecognizeActivity;
import flc.ast.activity.RecognizeResultActivity;
import flc.ast.fragment.VoiceFragment;

import java.io.File;
import java.io.OutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import util.SpUtil;

/** Voice tab jobs: photo to speech (10), saved voices (11), voice packages (12). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VoicePhotoWorksPackagesJobsTest {
  /**
   * External files folder of the app; tmpFolder, voiceFolder and catalog all sit under it.
   */
  private File root;
  private File voiceFolder;

  @Before
  public void setUp() {
    Utils.init(RuntimeEnvironment.getApplication());
    // Camera, recording and storage are granted so none of the flows stops at a permission prompt.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
        Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    TestSupport.realMediaPlayerInfo();
    root = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
    voiceFolder = new File(root, "voiceFolder");
    // The chosen effect is static and outlives each screen; -1 means none is chosen, the state the
    // photo test starts from and ends on.
    RecognizeResultActivity.sChooseIndex = -1;
  }

  // ---- job 10: photograph text, recognise it, read it aloud, change the voice, save ----

  @Test
  public void photoIsReadAloudWithAnEffectAndSavedToVoiceFolder() throws Exception {
    // The shoot screen starts the camera at once, so its next started intent is the capture
    // request.
    Activity shoot = fromVoiceTab(R.id.ivShoot, PhotoRecognizeActivity.class);
    Intent capture = shadowOf(shoot).getNextStartedActivity();
    assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
    // Writes the photo to the EXTRA_OUTPUT URI before the result arrives, as a real camera would.
    photograph(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT), "HELLO WORLD");
    shadowOf(shoot).receiveResult(capture, Activity.RESULT_OK, null);
    assertTrue(shoot.isFinishing());

    RecognizeResultActivity result = follow(shoot, RecognizeResultActivity.class);
    // before the text is read and spoken there is nothing to change or save
    RecyclerView effects = result.findViewById(R.id.rvAudio);
    TestSupport.waitFor(() -> effects.getAdapter().getItemCount() > 0, 60_000);
    // Before any text is recognised and spoken, an effect tap and confirm are both refused with
    // please_choose_char_hint.
    click(TestSupport.row(effects, 0));
    assertEquals(result.getString(R.string.please_choose_char_hint), TestSupport.lastToast());
    // Clears the toast record so the next assertion sees a toast raised by confirm, not the one
    // before.
    org.robolectric.shadows.ShadowToast.reset();
    click(result.findViewById(R.id.ivConfirm));
    assertEquals(result.getString(R.string.please_choose_char_hint), TestSupport.lastToast());
    TextView content = result.findViewById(R.id.tvContent);
    TestSupport.waitFor(() -> content.getText().length() > 0, 60_000);
    assertEquals("HELLO WORLD", content.getText().toString());
    File tmp = new File(root, "tmpFolder");
    // Speech is written as one file in tmpFolder and starts playing; its length is measured for
    // the saved copy.
    TestSupport.waitFor(() -> TestSupport.files(tmp).size() == 1 && result.mAudioPlayer.isPlaying(), 60_000);
    long spoken = TestSupport.durationMs(TestSupport.files(tmp).get(0).getPath());
    assertTrue(spoken > 500);

    // Applying the effect at position 2 writes tmpVocal.wav and ends with the convert_success
    // toast.
    click(effects.findViewHolderForAdapterPosition(2).itemView);
    TestSupport.waitFor(() -> new File(tmp, "tmpVocal.wav").length() > 0
        && String.valueOf(TestSupport.lastToast()).equals(result.getString(R.string.convert_success)), 60_000);

    click(result.findViewById(R.id.ivConfirm));
    name("hello");
    Activity preview = follow(result, AudioPreviewActivity.class);
    click(preview.findViewById(R.id.ivSave));
    // The saved voice is 16-bit PCM wav within 300 ms of the spoken length, so the effect keeps
    // the length.
    File saved = new File(voiceFolder, "hello.wav");
    assertTrue(saved.isFile());
    assertEquals("pcm_s16le", TestSupport.codec(saved.getPath()));
    assertEquals(spoken, TestSupport.durationMs(saved.getPath()), 300);
    // Tapping the chosen effect again clears it: its tick hides and sChooseIndex returns to -1.
    click(effects.findViewHolderForAdapterPosition(2).itemView);
    assertEquals(View.GONE, TestSupport.row(effects, 2).findViewById(R.id.ivSelected).getVisibility());
    assertEquals(-1, RecognizeResultActivity.sChooseIndex);
  }

  @Test
  public void photoWithoutTextSaysNothingWasRecognisedAndGoesBack() throws Exception {
    // A blank white bitmap with sHasShoot set skips the camera; finding no text, the screen toasts
    // et_home_tips1 and closes.
    RecognizeResultActivity.sBitmap = Bitmap.createBitmap(600, 200, Bitmap.Config.ARGB_8888);
    RecognizeResultActivity.sBitmap.eraseColor(Color.WHITE);
    RecognizeResultActivity.sHasShoot = true;
    Activity result = Robolectric.buildActivity(RecognizeResultActivity.class).setup().get();
    TestSupport.waitFor(result::isFinishing, 60_000);
    assertEquals(result.getString(R.string.et_home_tips1), TestSupport.lastToast());
  }

  @Test
  public void cancelledCameraClosesWithoutRecognising() {
    Activity shoot = Robolectric.buildActivity(PhotoRecognizeActivity.class).setup().get();
    Intent capture = shadowOf(shoot).getNextStartedActivity();
    // A cancelled capture closes the shoot screen without starting recognition.
    shadowOf(shoot).receiveResult(capture, Activity.RESULT_CANCELED, null);
    assertTrue(shoot.isFinishing());
    assertNull(shadowOf(shoot).getNextStartedActivity());
  }

  // ---- job 11: saved voices: open, rename, delete, export, bulk manage ----

  @Test
  public void worksAreListedOpenedRenamedExportedAndDeleted() {
    // Two one-second tones give the list two rows.
    TestSupport.tone(voiceFolder, "a.wav", 1, 440);
    TestSupport.tone(voiceFolder, "b.mp3", 1, 660);
    AudioRecordActivity works = fromVoiceTab(R.id.ivRecord, AudioRecordActivity.class);
    RecyclerView list = works.findViewById(R.id.rvRecord);
    assertEquals(2, list.getAdapter().getItemCount());

    // Tapping a row opens the file with ACTION_VIEW.
    click(TestSupport.row(list, 0));
    Intent open = shadowOf(works).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, open.getAction());
    assertTrue(open.getData().toString().endsWith("a.wav"));

    click(TestSupport.row(list, 0).findViewById(R.id.llEdit));
    click(ShadowDialog.getLatestDialog().findViewById(R.id.ivRename));
    // Renaming keeps the extension: a.wav becomes first.wav.
    name("first");
    assertTrue(new File(voiceFolder, "first.wav").isFile());
    assertFalse(new File(voiceFolder, "a.wav").exists());

    click(TestSupport.row(list, 0).findViewById(R.id.llEdit));
    click(ShadowDialog.getLatestDialog().findViewById(R.id.ivSave));
    assertEquals(works.getString(R.string.save_success), TestSupport.lastToast());

    click(TestSupport.row(list, 0).findViewById(R.id.llEdit));
    // Deleting asks first; confirm presses the dialog's positive button.
    click(ShadowDialog.getLatestDialog().findViewById(R.id.ivDelete));
    confirm();
    assertEquals(works.getString(R.string.delete_success_hint), TestSupport.lastToast());
    assertEquals(1, TestSupport.files(voiceFolder).size());

    // In manage mode, select all and delete empty the folder and show tvNoData.
    click(works.findViewById(R.id.ivManager));
    click(works.findViewById(R.id.ivSelectAll));
    click(works.findViewById(R.id.tvDelete));
    confirm();
    assertTrue(TestSupport.files(voiceFolder).isEmpty());
    assertEquals(View.VISIBLE, works.findViewById(R.id.tvNoData).getVisibility());
  }

  @Test
  public void worksSelectAllSelectsAgainAfterLeavingManageMode() {
    TestSupport.tone(voiceFolder, "a.wav", 1, 440);
    // Forces the voiceFolder list, because another test can leave this static true.
    AudioRecordActivity.sShowCreateFolder = false;
    AudioRecordActivity works = Robolectric.buildActivity(AudioRecordActivity.class).setup().get();
    click(works.findViewById(R.id.ivManager));
    click(works.findViewById(R.id.ivSelectAll));
    click(works.findViewById(R.id.ivModifyBack));
    click(works.findViewById(R.id.ivManager));
    // Leaving manage mode resets select all, so the next tap selects every row again and download
    // reports where files went.
    assertFalse(works.findViewById(R.id.ivSelectAll).isSelected());
    click(works.findViewById(R.id.ivSelectAll));
    click(works.findViewById(R.id.tvDownload));
    assertEquals(works.getString(R.string.save_location_hint), TestSupport.lastToast());
  }

  @Test
  public void worksRefuseManagingNothing() {
    TestSupport.tone(voiceFolder, "a.wav", 1, 440);
    AudioRecordActivity works = Robolectric.buildActivity(AudioRecordActivity.class).setup().get();
    RecyclerView list = works.findViewById(R.id.rvRecord);
    click(works.findViewById(R.id.ivManager));
    click(works.findViewById(R.id.tvDownload));
    // With nothing selected, download and delete are both refused.
    assertEquals(works.getString(R.string.please_first_choose_hint), TestSupport.lastToast());
    click(works.findViewById(R.id.tvDelete));
    assertEquals(works.getString(R.string.please_first_choose_hint), TestSupport.lastToast());
    click(TestSupport.row(list, 0));
    click(works.findViewById(R.id.tvDownload));
    assertEquals(works.getString(R.string.save_location_hint), TestSupport.lastToast());
    // After a download the bottom bar is hidden, so manage mode has ended.
    assertEquals(View.GONE, works.findViewById(R.id.llBottom).getVisibility());
  }

  @Test
  public void emptyWorksFolderHasNothingToManage() {
    // The folder exists but is empty, so there is nothing to list and manage is refused.
    voiceFolder.mkdirs();
    AudioRecordActivity works = Robolectric.buildActivity(AudioRecordActivity.class).setup().get();
    assertEquals(View.VISIBLE, works.findViewById(R.id.tvNoData).getVisibility());
    click(works.findViewById(R.id.ivManager));
    assertEquals(works.getString(R.string.no_data_modify_hint), TestSupport.lastToast());
  }

  // ---- job 12: voice packages from the resource server; play, favourite, share ----

  @Test
  public void packageItemsPlayAreFavouritedAndShared() {
    File catalog = new File(root, "catalog");
    // Each folder under the tag is a package and its files are the items, giving packA with two
    // items and packB with one.
    TestSupport.tone(new File(catalog, "olMa1TYVjYt/packA"), "bell.mp3", 1, 440);
    TestSupport.tone(new File(catalog, "olMa1TYVjYt/packA"), "horn.mp3", 1, 660);
    TestSupport.tone(new File(catalog, "olMa1TYVjYt/packB"), "drum.mp3", 1, 220);
    System.setProperty("stk.catalog.dir", catalog.getPath());
    try {
      HomeActivity home = homeOnVoiceTab();
      RecyclerView packages = TestSupport.fragment(home, VoiceFragment.class).getView()
          .findViewById(R.id.rvPackageList);
      TestSupport.waitFor(() -> packages.getAdapter().getItemCount() == 2, 30_000);
      click(TestSupport.row(packages, 0));
      // Tapping a package stores its folder name in sHashId before the detail screen starts.
      assertEquals("packA", PackageDetailActivity.sHashId);
      Activity detail = follow(home, PackageDetailActivity.class);

      RecyclerView items = detail.findViewById(R.id.rvList);
      TestSupport.waitFor(() -> items.getAdapter().getItemCount() == 2, 30_000);
      assertEquals("bell", ((TextView) TestSupport.row(items, 0).findViewById(R.id.tvName)).getText().toString());
      click(TestSupport.row(items, 1).findViewById(R.id.ivPlay));
      // The play mark is set after playback starts, so the test waits for it.
      TestSupport.waitFor(() -> TestSupport.row(items, 1).findViewById(R.id.ivPlay).isSelected(), 10_000);

      click(TestSupport.row(items, 0).findViewById(R.id.ivCollect));
      assertEquals(detail.getString(R.string.collect_success_hint), TestSupport.lastToast());
      assertTrue(TestSupport.row(items, 0).findViewById(R.id.ivCollect).isSelected());
      // The favourite goes into the shared "audio" list, which the favourites screen then shows as
      // one row.
      assertTrue(SpUtil.getInstance().preferences.getString("audio", "").contains("bell.mp3"));
      Activity favourites = Robolectric.buildActivity(AudioCollectActivity.class).setup().get();
      RecyclerView favList = favourites.findViewById(R.id.rvList);
      assertEquals(1, favList.getAdapter().getItemCount());

      // A second tap on the same item unfavourites it and removes it from the stored list.
      click(TestSupport.row(items, 0).findViewById(R.id.ivCollect));
      assertEquals(detail.getString(R.string.cancel_collect_hint), TestSupport.lastToast());
      assertFalse(SpUtil.getInstance().preferences.getString("audio", "").contains("bell.mp3"));

      click(TestSupport.row(items, 0).findViewById(R.id.ivShare));
      Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
      assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("bell.mp3"));
    } finally {
      System.clearProperty("stk.catalog.dir");
    }
  }

  @Test
  public void packageWithoutItemsShowsNoData() {
    File catalog = new File(root, "catalog");
    // An empty package folder gives the detail screen no items, so it shows tvNoData and hides the
    // list.
    new File(catalog, "olMa1TYVjYt/empty").mkdirs();
    System.setProperty("stk.catalog.dir", catalog.getPath());
    try {
      PackageDetailActivity.sHashId = "empty";
      Activity detail = Robolectric.buildActivity(PackageDetailActivity.class).setup().get();
      TestSupport.waitFor(() -> detail.findViewById(R.id.tvNoData).getVisibility() == View.VISIBLE, 10_000);
      assertEquals(View.GONE, detail.findViewById(R.id.rvList).getVisibility());
    } finally {
      System.clearProperty("stk.catalog.dir");
    }
  }

  // ---- helpers ----

  private static HomeActivity homeOnVoiceTab() {
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    click(home.findViewById(R.id.tvTabVoice));
    return home;
  }

  /** Taps an entry of the voice tab and opens the screen it starts. */
  private static <T extends Activity> T fromVoiceTab(int id, Class<T> screen) {
    HomeActivity home = homeOnVoiceTab();
    click(TestSupport.fragment(home, VoiceFragment.class).getView().findViewById(id));
    return follow(home, screen);
  }

  /** The camera: writes a photo of large dark text on white to the file it was asked for. */
  private static void photograph(Uri out, String text) throws Exception {
    // Black text 110 px high on a 1200 by 300 white bitmap, baseline at y 190, saved as JPEG at
    // quality 95 through the content resolver.
    Bitmap photo = Bitmap.createBitmap(1200, 300, Bitmap.Config.ARGB_8888);
    photo.eraseColor(Color.WHITE);
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setColor(Color.BLACK);
    paint.setTextSize(110);
    new Canvas(photo).drawText(text, 60, 190, paint);
    try (OutputStream os = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(out)) {
      photo.compress(Bitmap.CompressFormat.JPEG, 95, os);
    }
  }

  /**
   * Presses the positive button of the latest AlertDialog, then idles so the delete it triggers
   * finishes before the test checks files.
   */
  private static void confirm() {
    ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE)
        .performClick();
    TestSupport.idle();
  }
}
