/*
 * Bottom dialog with delete, rename and save icons. initView wires all three to onClick, which
 * closes the dialog and then forwards the tap to the EditListener, if one was set. A tap outside
 * also closes it, with no callback.
 */
package flc.ast.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.spot.sheng.R;

import app.databinding.EditDialogBinding;

import stark.common.basic.base.BaseSmartDialog;

public class EditDialog extends BaseSmartDialog<EditDialogBinding> implements View.OnClickListener {

    /**
     * May stay null; the callback is then skipped, but the dialog still closes.
     */
    private EditListener listener;

    public EditDialog(Context context) {
        super(context);
    }

    @Override
    public void initView(View view) {
        mDataBinding.deleteIcon.setOnClickListener(this);
        mDataBinding.renameIcon.setOnClickListener(this);
        mDataBinding.saveIcon.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_edit_style;
    }

    @Override
    public boolean canceledOnTouchOutside() {
        return true;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each branch dismisses before calling the listener, so this dialog is already closing
        // when a follow-up dialog from the listener, such as a delete confirmation, is shown.
        if (id == R.id.ivDelete) {
            dismiss();
            if (listener != null) {
                listener.onDelete();
            }
        } else if (id == R.id.ivRename) {
            dismiss();
            if (listener != null) {
                listener.onRename();
            }
        } else if (id == R.id.ivSave) {
            dismiss();
            if (listener != null) {
                listener.onSave();
            }
        }
    }

    public void setListener(EditListener listener) {
        this.listener = listener;
    }

    /**
     * Set by the caller; each tap fires one method, matching the icon pressed.
     */
    public interface EditListener {
        /**
         * 保存点击
         */
        void onSave();

        /**
         * 重命名点击
         */
        void onRename();

        /**
         * 删除点击
         */
        void onDelete();
    }
}
