/*
 * Replaces the maker's framework (stark.common.basic.utils): a confirm dialog; OK tells the listener.
 */
package stark.common.basic.utils;

import android.app.AlertDialog;
import android.content.Context;

import com.lxj.xpopup.interfaces.OnConfirmListener;

public class DialogUtil {
  public static AlertDialog asConfirm(Context context, String title, String msg, OnConfirmListener listener) {
    return new AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(msg)
        .setNegativeButton(android.R.string.cancel, null)
        .setPositiveButton(android.R.string.ok, (dialog, which) -> {
          if (listener != null) {
            listener.onConfirm();
          }
        })
        .create();
  }
}
