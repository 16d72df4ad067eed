/*
 * Replaces the maker's framework (stark.common.basic.utils): status bar look.
 */
package stark.common.basic.utils;

import android.app.Activity;

import com.blankj.utilcode.util.BarUtils;

public class StatusBarUtils {
  public static void setStatusTransparent(Activity activity) {
    BarUtils.transparentStatusBar(activity);
  }

  /** dark: dark status bar text (on a light background). */
  public static void setSystemStatusTextColor(boolean dark, Activity activity) {
    BarUtils.setStatusBarLightMode(activity, dark);
  }
}
