/*
 * Replaces the maker's framework (stark.common.basic.utils): starts a screen from an Activity, a Fragment
 * or a Context, for a result when a request code is given.
 */
package stark.common.basic.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.Utils;

public class ActivityUtil {
  public static void startActivityForRet(Object from, Class<?> cls, Bundle extras, Integer reqCode) {
    Context context = from instanceof Fragment ? ((Fragment) from).requireContext()
        : from instanceof Context ? (Context) from : Utils.getApp();
    Intent intent = new Intent(context, cls);
    if (extras != null) {
      intent.putExtras(extras);
    }
    if (reqCode != null && from instanceof Fragment) {
      ((Fragment) from).startActivityForResult(intent, reqCode);
    } else if (reqCode != null && from instanceof Activity) {
      ((Activity) from).startActivityForResult(intent, reqCode);
    } else {
      if (!(context instanceof Activity)) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      }
      context.startActivity(intent);
    }
  }
}
