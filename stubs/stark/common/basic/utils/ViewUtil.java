/*
 * Replaces the maker's framework (stark.common.basic.utils): view helpers.
 */
package stark.common.basic.utils;

import android.widget.TextView;

public class ViewUtil {
  public static void setViewText(TextView view, CharSequence text) {
    if (view != null) {
      view.setText(text);
    }
  }
}
