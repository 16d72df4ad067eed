/*
 * Dialog showing a title and a seek bar; callers set title before initView runs and read
 * sbProgress afterwards to drive or watch the bar.
 */
package flc.ast.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;

import com.spot.sheng.R;

import app.databinding.ProgressDialogBinding;

import stark.common.basic.base.BaseSmartDialog;

public class ProgressDialog extends BaseSmartDialog<ProgressDialogBinding> {

    public String title;
    public SeekBar sbProgress;

    public ProgressDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_progress_style;
    }

    @Override
    public void initView(View view) {
        // A null or empty title leaves the layout's own text in place.
        if (!TextUtils.isEmpty(title)) {
            mDataBinding.titleText.setText(title);
        }
        sbProgress = mDataBinding.seekBar;
    }
}
