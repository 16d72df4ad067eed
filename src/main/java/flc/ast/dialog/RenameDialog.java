package flc.ast.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.spot.sheng.R;

import app.databinding.RenameDialogBinding;

import stark.common.basic.base.BaseSmartDialog;

/**
 * Asks for a name. The title must be set before the first show, since initView reads it once.
 * Confirm hands a non-empty name to the listener and leaves closing the dialog to it; cancel
 * closes it.
 */
public class RenameDialog extends BaseSmartDialog<RenameDialogBinding> implements View.OnClickListener {

    /**
     * Read only in initView, so setting it after the first show has no effect.
     */
    public String title;
    private OnRenameListener listener;

    public RenameDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_rename_style;
    }

    @Override
    public void initView(View view) {
        // An empty title keeps the layout's own title text.
        if (!TextUtils.isEmpty(title)) {
            mDataBinding.tvTitle.setText(title);
        }
        mDataBinding.tvCancel.setOnClickListener(this);
        mDataBinding.tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvCancel) {
            dismiss();
        } else if (v.getId() == R.id.tvConfirm) {
            // Trimmed, so input that is only spaces counts as empty.
            String name = mDataBinding.etName.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showShort(R.string.please_input_name);
                return;
            }
            // With no listener, Confirm does nothing and the dialog stays open.
            if (listener != null) {
                listener.onRename(name);
            }
        }
    }

    public void setListener(OnRenameListener listener) {
        this.listener = listener;
    }

    public interface OnRenameListener {
        void onRename(String name);
    }
}
