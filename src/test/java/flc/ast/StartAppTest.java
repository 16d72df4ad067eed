/*
 * Resolves the launcher activity through the package manager and opens HomeActivity with that
 * launch intent, then visits the four tabs in turn. On each tab it gathers the text of the visible
 * TextViews and checks that all four tab labels are present. It also checks that only the one
 * marker view belonging to that tab is shown, then draws the whole window to a 1080 by 1920 PNG.
 * Native graphics mode makes the drawing produce real pixels.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import com.spot.sheng.R;

/**
 * The start: launches the app as the launcher does, prints what the home screen shows and saves a
 * picture of each tab to target/home-1..4.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

  @Test
  public void launcherOpensHomeWithItsTabs() throws Exception {
    Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage("com.spot.sheng");
    List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
        .queryIntentActivities(launch, 0);
    // Exactly one launcher activity should be declared for the package.
    assertEquals(1, found.size());
    // Setting the resolved name as the component makes the intent match what the launcher would
    // send.
    launch.setComponent(new ComponentName("com.spot.sheng", found.get(0).activityInfo.name));
    Activity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();

    View root = home.getWindow().getDecorView();
    int[] tabs = {R.id.tvTabEdit, R.id.tvTabMusic, R.id.tvTabVoice, R.id.tvTabChange};
    String[] labels = {home.getString(R.string.tab_edit), home.getString(R.string.tab_music),
        home.getString(R.string.tab_voice), home.getString(R.string.tab_change)};
    // An Edit entry, a Music article entry, a Voice button and a Change button: each only on its tab.
    int[] only = {R.id.llEditKind1, R.id.llMusicKind1View1, R.id.ivRecord, R.id.ivAudioFormat};
    for (int i = 0; i < tabs.length; i++) {
      // TestSupport.click moves the clock past the fast-click guard before tapping, so the next
      // tab tap is not swallowed.
      TestSupport.click(home.findViewById(tabs[i]));
      List<String> texts = new ArrayList<>();
      collectTexts(root, texts);
      System.out.println("Tab " + labels[i] + " shows: " + texts);
      assertTrue(texts.containsAll(List.of(labels)));
      for (int j = 0; j < only.length; j++) {
        View view = home.findViewById(only[j]);
        // Marker j should show only while tab j is selected; a view that is absent counts as not
        // shown.
        assertEquals(i == j, view != null && view.isShown());
      }
      savePicture(root, new File("target/home-" + (i + 1) + ".png"));
    }
    System.out.println("Pictures saved to " + new File("target").getAbsolutePath() + "/home-1..4.png");
  }

  private static void savePicture(View root, File png) throws Exception {
    // Measures and lays out at a fixed 1080 by 1920 so the picture size does not depend on the
    // configured screen.
    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    root.layout(0, 0, 1080, 1920);
    Bitmap picture = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(picture));
    png.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(png)) {
      // PNG is lossless, so the quality argument has no effect; compress returns false if writing
      // fails.
      assertTrue(picture.compress(Bitmap.CompressFormat.PNG, 100, out));
    }
  }

  private static void collectTexts(View view, List<String> texts) {
    // A hidden view is skipped with its whole subtree, so texts on other tabs are not collected.
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    // Empty texts are skipped so blank views add nothing to the printed list.
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      texts.add(((TextView) view).getText().toString());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        collectTexts(((ViewGroup) view).getChildAt(i), texts);
      }
    }
  }
}
