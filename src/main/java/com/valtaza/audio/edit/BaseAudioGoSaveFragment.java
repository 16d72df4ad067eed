/*
 * Base for single-file edit screens that hand their output to AudioRetActivity.
 * createEditorListener either opens the preview with REQ_GO_SAVE or deletes the failed output.
 * When the preview returns RESULT_OK, onActivityResult passes that result intent up and finishes.
 */
package com.valtaza.audio.edit;

import VideoHandle.OnEditorListener;

import android.app.Activity;
import android.content.Intent;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.spot.sheng.R;

import com.blankj.utilcode.util.FileUtils;

public abstract class BaseAudioGoSaveFragment<DB extends ViewDataBinding> extends BaseAudioPlayFragment<DB> {

    /**
     * Same code is used by AudioVoiceChangeFragment when it starts the preview itself.
     */
    public static final int REQ_GO_SAVE = 1;

    /**
     * The path must be the edit's output file, because it is opened on success and deleted on
     * failure.
     */
    public OnEditorListener createEditorListener(final String path) {
        return new OnEditorListener() {
            @Override
            public void onSuccess() {
                dismissDialog();
                AudioRetActivity.startForRet(BaseAudioGoSaveFragment.this, path, REQ_GO_SAVE);
            }

            @Override
            public void onFailure() {
                dismissDialog();
                ToastUtils.showShort(getString(R.string.handle_failure));
                FileUtils.delete(path);
            }

            @Override
            public void onProgress(float progress) {

            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_GO_SAVE) {
            // A cancelled or failed preview leaves this screen open so the user can edit again.
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();
        }
    }
}
