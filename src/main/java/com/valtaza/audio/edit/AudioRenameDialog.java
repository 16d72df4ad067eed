/*
 * Dialog that edits an audio name, starting from mOriName and reporting a trimmed new name through
 * OnRenameListener. Callers set the listener and call setOriName, then show it. Confirm rejects an
 * empty name or one equal to the starting name, and closes only when it accepts.
 */
package com.valtaza.audio.edit;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.spot.sheng.R;

import databinding.AudioRenameDialogBinding;

import stark.common.basic.base.BaseNoModelDialog;

public class AudioRenameDialog extends BaseNoModelDialog<AudioRenameDialogBinding> {

    /**
     * Starting name used to pre-fill the field and to spot an unchanged name; it may be set before
     * or after the binding exists.
     */
    private String mOriName;

    private OnRenameListener mListener;

    public AudioRenameDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_ae_audio_rename;
    }

    @Override
    public void initView(View root) {
        // Covers a setOriName call made before the view was built; later calls write to the field
        // directly.
        mDataBinding.etName.setText(mOriName);
        mDataBinding.btnClear.setOnClickListener(v -> mDataBinding.etName.setText(""));
        mDataBinding.btnConfirm.setOnClickListener(v -> clickConfirm());
        mDataBinding.btnCancel.setOnClickListener(v -> dismiss());
    }

    private void clickConfirm() {
        String name = mDataBinding.etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort(R.string.input_name);
            return;
        }

        // Compared after trimming, so "song " typed over "song" still counts as unchanged.
        if (name.equals(mOriName)) {
            ToastUtils.showShort(R.string.input_new_name);
            return;
        }

        if (mListener != null) {
            mListener.onRename(name);
        }
        dismiss();
    }

    public void setListener(OnRenameListener listener) {
        mListener = listener;
    }

    public void setOriName(String oriName) {
        mOriName = oriName;
        // mDataBinding is null until initView, so an early call only stores the value.
        if (mDataBinding != null) {
            mDataBinding.etName.setText(oriName);
        }
    }

    public interface OnRenameListener {
        void onRename(String name);
    }
}
