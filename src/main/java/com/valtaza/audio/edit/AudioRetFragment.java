/*
 * Previews an edited audio file and saves it under a name the user can change. Tapping the name
 * opens AudioRenameDialog, and its callback stores the choice in mNewName and shows it. Save runs
 * a background copy to public storage, then sets RESULT_OK with the new Uri and finishes the
 * activity. The file at mOriAudioPath is deleted when the view is destroyed, so leaving without
 * saving discards it.
 */
package com.valtaza.audio.edit;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.spot.sheng.R;

import databinding.AudioRetFragmentBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import com.blankj.utilcode.util.FileUtils;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.RxUtil;

public class AudioRetFragment extends BaseAudioPlayFragment<AudioRetFragmentBinding> {

    private AudioRenameDialog mRenameDialog;

    /**
     * Name chosen by the user, without an extension until saveAudioFile appends one; empty until
     * the dialog is first opened or a save runs.
     */
    String mNewName;

    @Override
    public int onCreate() {
        return R.layout.fragment_ae_ret;
    }

    @Override
    public void initView() {
        super.initView();
        EventStatProxy.getInstance().statEvent1(getActivity(), mDataBinding.playLayout.eventContainer);
        mDataBinding.tvName.setText(FileUtils.getFileNameNoExtension(mOriAudioPath));
        mDataBinding.tvName.setOnClickListener(v -> showRenameDialog());
        mDataBinding.btnSave.setOnClickListener(v -> saveAudioFile());
    }

    @Override
    public ImageView getPlayAnimView() {
        return mDataBinding.playLayout.ivPlayAnim;
    }

    @Override
    public ImageView getPlayPauseView() {
        return mDataBinding.playLayout.ivPlayPause;
    }

    @Override
    public TextView getAudioNameView() {
        return mDataBinding.playLayout.tvAudioName;
    }

    @Override
    public SeekBar getPlayTimeSeekBar() {
        return mDataBinding.playLayout.sbPlayTime;
    }

    @Override
    public TextView getDurationView() {
        return mDataBinding.playLayout.tvDuration;
    }

    @Override
    public TextView getPlayTimeView() {
        return mDataBinding.playLayout.tvPlayTime;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideRenameDialog();
        // The preview file is removed whether or not it was saved.
        FileUtils.delete(mOriAudioPath);
    }

    private void hideRenameDialog() {
        if (mRenameDialog != null) {
            mRenameDialog.dismiss();
            mRenameDialog = null;
        }
    }

    private void saveAudioFile() {
        showDialog(getString(R.string.save));
        RxUtil.create(new RxUtil.Callback<Uri>() {
            @Override
            public void doBackground(ObservableEmitter<Uri> emitter) {
                // With no rename, the current file name is kept, e.g. "/x/take1.mp3" gives
                // "take1".
                if (TextUtils.isEmpty(mNewName)) {
                    mNewName = FileUtils.getFileNameNoExtension(mOriAudioPath);
                }
                // The original extension is appended, so "song" and "/x/a.mp3" give "song.mp3".
                mNewName = mNewName + "." + FileUtils.getFileExtension(mOriAudioPath);
                Uri uri = FileP2pUtil.copyPrivateAudioToPublic(getActivity(), mOriAudioPath, mNewName);
                emitter.onNext(uri);
            }

            @Override
            public void accept(Uri uri) {
                dismissDialog();
                // A null Uri means the copy failed: only a failure toast is shown, and no result
                // is set.
                if (uri != null) {
                    ToastUtils.showShort(R.string.save_sys_folder_tip);
                    Intent intent = new Intent();
                    intent.setData(uri);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                } else {
                    ToastUtils.showShort(R.string.save_failure);
                }
                // The activity finishes in both cases, so a failed save also closes the preview
                // and the view teardown deletes the file.
                getActivity().finish();
            }
        });
    }

    private void showRenameDialog() {
        // The dialog is built once and reused; hideRenameDialog clears it on teardown.
        if (mRenameDialog == null) {
            mRenameDialog = new AudioRenameDialog(getContext());
            mRenameDialog.setListener(new AudioRenameDialog.OnRenameListener() {

                @Override
                public void onRename(String name) {
                    mNewName = name;
                    mDataBinding.tvName.setText(name);
                }
            });
        }

        // Seeds the dialog with the current file name so its "unchanged" check has something to
        // compare against.
        if (TextUtils.isEmpty(mNewName)) {
            mNewName = FileUtils.getFileNameNoExtension(mOriAudioPath);
        }
        mRenameDialog.setOriName(mNewName);
        mRenameDialog.show();
    }
}
