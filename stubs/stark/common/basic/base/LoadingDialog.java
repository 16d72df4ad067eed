/*
 * Replaces part of the maker's framework (stark.common.basic.base): the one loading dialog a
 * screen shows while it works. Safe from any thread; a second show() only updates the text.
 */
package stark.common.basic.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.ThreadUtils;

public class LoadingDialog {
  private final Context mContext;
  private Dialog mDialog;
  private TextView mText;

  public LoadingDialog(Context context) {
    mContext = context;
  }

  public void show(String msg) {
    ThreadUtils.runOnUiThread(() -> {
      if (mContext instanceof Activity && (((Activity) mContext).isFinishing() || ((Activity) mContext).isDestroyed())) {
        return;
      }
      if (mDialog == null) {
        int pad = (int) (16 * mContext.getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(mContext);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(pad / 2f);
        box.setBackground(bg);
        box.addView(new ProgressBar(mContext));
        mText = new TextView(mContext);
        mText.setTextColor(Color.WHITE);
        mText.setGravity(Gravity.CENTER);
        box.addView(mText);
        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(box);
        mDialog.setCancelable(false);
        Window window = mDialog.getWindow();
        if (window != null) {
          window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
      }
      mText.setText(msg);
      if (!mDialog.isShowing()) {
        mDialog.show();
      }
    });
  }

  public void dismiss() {
    ThreadUtils.runOnUiThread(() -> {
      if (mDialog != null && mDialog.isShowing()) {
        mDialog.dismiss();
      }
    });
  }
}
