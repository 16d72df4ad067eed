/*
 * Stands in for the SmartRefreshLayout library's classic footer (name as obfuscated in its caller;
 * not served here): a spinner shown at the bottom while more items load.
 */
package m4;

import android.content.Context;
import android.widget.ProgressBar;

public class b_2 extends ProgressBar {
  public b_2(Context context) {
    super(context);
  }
}
