/*
 * Handles the result of the WAV conversion started by AudioVoiceChangeFragment. On success it
 * hands the new path to PlayConvertedRunnable; on failure it deletes the partial file and clears
 * mConvertWavPath.
 */
package com.valtaza.audio.edit;

import VideoHandle.OnEditorListener;

import com.blankj.utilcode.util.ToastUtils;
import com.spot.sheng.R;

import com.blankj.utilcode.util.FileUtils;

class WavConvertListener implements OnEditorListener {

    final AudioVoiceChangeFragment fragment;
    final String path;

    public WavConvertListener(AudioVoiceChangeFragment fragment, String path) {
        this.fragment = fragment;
        this.path = path;
    }

    @Override
    public void onSuccess() {
        fragment.dismissDialog();
        // Posting on the root view moves the view and player work onto the main thread.
        fragment.mDataBinding.getRoot().post(new PlayConvertedRunnable(this));
        ToastUtils.showShort(R.string.convert_success);
    }

    @Override
    public void onFailure() {
        fragment.dismissDialog();
        FileUtils.delete(path);
        // Cleared so teardown does not delete again a file already removed here.
        fragment.mConvertWavPath = null;
        ToastUtils.showShort(R.string.convert_fail);
    }

    @Override
    public void onProgress(float progress) {

    }
}
