/*
 * Replaces the maker's framework (stark.common.basic.utils): common intents.
 */
package stark.common.basic.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.IntentUtils;

public class IntentUtil {
  private static Intent audioPicker() {
    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
    intent.setType("audio/*");
    intent.addCategory(Intent.CATEGORY_OPENABLE);
    return intent;
  }

  public static void pickAudio(Activity activity, int reqCode) {
    activity.startActivityForResult(audioPicker(), reqCode);
  }

  public static void pickAudio(Fragment fragment, int reqCode) {
    fragment.startActivityForResult(audioPicker(), reqCode);
  }

  public static void shareText(Context context, String text) {
    // blankj already wraps the send intent in a chooser (new task).
    context.startActivity(IntentUtils.getShareTextIntent(text));
  }
}
