package flc.ast.fragment.voice;

import VideoHandle.OnEditorListener;

import android.view.Gravity;

import com.blankj.utilcode.util.ToastUtils;
import com.spot.sheng.R;

import flc.ast.activity.AudioChangeActivity;

import com.blankj.utilcode.util.FileUtils;

/**
 * Listens for the remix of a new voice with the background; on success it sets the current type to
 * 7 (the mix) and plays the mix.
 */
public class VoiceMixListener implements OnEditorListener {
    public final VocalConvertCallback callback;

    public VoiceMixListener(VocalConvertCallback vocalSoundCallback) {
        callback = vocalSoundCallback;
    }

    @Override
    public void onSuccess() {
        ChangeVoiceFragment fragment = callback.fragment;
        // Callbacks may arrive off the main thread, so UI work is posted to it.
        // A screen left while mixing has no activity to report to.
        if (fragment.getActivity() == null) return;
        fragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.dismissDialog();
                ToastUtils.showShort(R.string.add_success);
                ((AudioChangeActivity) fragment.mContext).mCurrentType = 7;
                // The player may be null, so playback is skipped in that case.
                if (((AudioChangeActivity) fragment.mContext).mAudioPlayer != null) {
                    ((AudioChangeActivity) fragment.mContext).mAudioPlayer.play(((AudioChangeActivity) fragment.mContext).mBgMixPath);
                }
            }
        });
    }

    @Override
    public void onFailure() {
        ChangeVoiceFragment fragment = callback.fragment;
        if (fragment.getActivity() == null) return;
        fragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.dismissDialog();
                ToastUtils toastUtils = ToastUtils.make();
                toastUtils.setGravity(Gravity.CENTER, 0, 0);
                toastUtils.show(R.string.add_failure_text);
                // On failure the copied background track is deleted and the result falls back to
                // the new voice.
                FileUtils.delete(((AudioChangeActivity) fragment.mContext).mBgMusicPath);
                ((AudioChangeActivity) fragment.mContext).mBgMixPath = ((AudioChangeActivity) fragment.mContext).mBgMusicPath = "";
                ((AudioChangeActivity) fragment.mContext).mCurrentType = 6;
            }
        });
    }

    @Override
    public void onProgress(float progress) {
        ChangeVoiceFragment fragment = callback.fragment;
        if (fragment.getActivity() == null) return;
        // Progress may also arrive off the main thread.
        fragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Progress is cast to a whole number, so 42.7 shows as 42%.
                fragment.showDialog(fragment.getString(R.string.convert_loading, (int) progress, "%"));
            }
        });
    }
}
