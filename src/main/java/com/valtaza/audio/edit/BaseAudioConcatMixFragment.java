/*
 * Base for screens that join or mix several audio clips listed in ConcatAudioAdapter. The list is
 * seeded from the "path" argument, and more files are added through the system audio picker.
 * Subclasses build the edit in executeEdit, using createEpAudio for each clip and
 * createEditorListener for the outcome. On success AudioRetActivity previews the output, and its
 * RESULT_OK is passed up as this activity's result before it finishes. One shared player is paused
 * in onPause and stopped in onDestroyView.
 */
package com.valtaza.audio.edit;

import VideoHandle.EpAudio;
import VideoHandle.OnEditorListener;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.spot.sheng.R;

import adapter.ConcatAudioAdapter;

import databinding.BaseAudioConcatMixFragmentBinding;

import java.io.File;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.UriUtils;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.media.audio.AudioPlayerImpl;
import stark.common.basic.media.audio.IAudioPlayer;
import stark.common.basic.utils.IntentUtil;

/**
 * 拼接or混音片段基类
 */
public abstract class BaseAudioConcatMixFragment extends BaseNoModelFragment<BaseAudioConcatMixFragmentBinding> {

    /**
     * Public so subclasses can read the clip list and clip ranges in executeEdit.
     */
    public ConcatAudioAdapter mAdapter;

    private IAudioPlayer mAudioPlayer;

    /**
     * Request codes are separate so onActivityResult can tell a picked file from a saved result.
     */
    private static final int REQ_AUDIO = 1;
    private static final int REQ_SAVE = 2;

    @Override
    public int onCreate() {
        return R.layout.fragment_ae_concat;
    }

    @Override
    public void initView() {
        String path = null;
        Bundle arguments = getArguments();
        if (arguments != null) {
            path = arguments.getString("path");
        }

        // The adapter shares this player, so the lifecycle hooks below also control adapter
        // playback.
        mAudioPlayer = new AudioPlayerImpl();
        mAdapter = new ConcatAudioAdapter(mAudioPlayer);
        // A null argument leaves the list empty.
        if (path != null) {
            mAdapter.audioPaths.add(path);
            mAdapter.notifyDataSetChanged();
        }

        mDataBinding.rvAudio.setAdapter(mAdapter);
        mDataBinding.btnAdd.setOnClickListener(v -> IntentUtil.pickAudio(this, REQ_AUDIO));

        EventStatProxy.getInstance().statEvent1(getActivity(), mDataBinding.eventContainer);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_AUDIO) {
            if (resultCode != Activity.RESULT_OK) {
                return;
            }

            Uri uri = data.getData();
            if (uri == null) {
                return;
            }

            // The Uri is turned into a file path before it goes into the list; a blank path adds
            // nothing.
            File file = UriUtils.uri2File(uri);
            String path = file.getAbsolutePath();
            if (!TextUtils.isEmpty(path)) {
                mAdapter.audioPaths.add(path);
                mAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == REQ_SAVE) {
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            // The preview's result intent, holding the saved Uri, is passed up unchanged.
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();
        }
    }

    /**
     * The class needs a public no-argument constructor; if creation fails the error is printed and
     * null is returned.
     */
    public static BaseAudioConcatMixFragment newInstance(Class<? extends BaseAudioConcatMixFragment> clazz, String audioPath) {
        BaseAudioConcatMixFragment fragment = null;
        try {
            fragment = clazz.newInstance();
            Bundle bundle = new Bundle();
            bundle.putString("path", audioPath);
            fragment.setArguments(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment;
    }

    /**
     * Subclasses build and start the edit here, showing a progress dialog that the listener
     * closes.
     */
    public abstract void executeEdit();

    /**
     * The listener both closes the dialog and either opens the preview or deletes the failed
     * output at savePath.
     */
    public OnEditorListener createEditorListener(final String savePath) {
        return new OnEditorListener() {

            @Override
            public void onSuccess() {
                dismissDialog();
                AudioRetActivity.startForRet(BaseAudioConcatMixFragment.this, savePath, REQ_SAVE);
            }

            @Override
            public void onFailure() {
                dismissDialog();
                ToastUtils.showShort(getString(R.string.handle_failure));
                FileUtils.delete(savePath);
            }

            @Override
            public void onProgress(float progress) {

            }
        };
    }

    public EpAudio createEpAudio(ConcatAudioAdapter.AudioItem item) {
        EpAudio epAudio = new EpAudio(item.path);
        // Clip times are in milliseconds and EpAudio takes seconds: a range of 2000 to 5000 gives
        // a start of 2.0 and a length of 3.0.
        float srcStart = item.clipRange.getStartTime() / 1000f;
        float time = item.clipRange.getEndTime() / 1000f - srcStart;
        // A range whose end is before its start is clamped to a length of 0.
        epAudio.clip(srcStart, time < 0 ? 0 : time);
        return epAudio;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Checking isPlaying first means a stopped player is not sent a pause.
        if (mAudioPlayer != null && mAudioPlayer.isPlaying()) {
            mAudioPlayer.pause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mAudioPlayer != null) {
            mAudioPlayer.stop();
        }
    }
}
