package flc.ast.fragment.text;

import VideoHandle.OnEditorListener;

import android.view.Gravity;

import com.blankj.utilcode.util.ToastUtils;
import com.spot.sheng.R;

import flc.ast.activity.Char2VoiceActivity;

import com.blankj.utilcode.util.FileUtils;

/**
 * Mixing listener for the text-to-voice screen; reports back on the UI thread and sets the
 * activity's current type to 7 (the mix) when mixing succeeds.
 */
public class TextMixListener implements OnEditorListener {
    public final VocalConvertCallback callback;

    public TextMixListener(VocalConvertCallback vocalSoundCallback) {
        callback = vocalSoundCallback;
    }

    @Override
    public void onSuccess() {
        ChangeVoiceFragment fragment = callback.fragment;
        // The editor may call back off the main thread, so dialog, toast and player work is posted
        // to the UI thread.
        // A screen left while mixing has no activity to report to.
        if (fragment.getActivity() == null) return;
        fragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.dismissDialog();
                ToastUtils.showShort(R.string.add_success);
                ((Char2VoiceActivity) fragment.mContext).mCurrentType = 7;
                // The player can be null here, so playback of the mixed file is skipped rather
                // than risking a crash.
                if (((Char2VoiceActivity) fragment.mContext).mAudioPlayer != null) {
                    ((Char2VoiceActivity) fragment.mContext).mAudioPlayer.play(((Char2VoiceActivity) fragment.mContext).mBgMixPath);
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
                // On failure the copied background track is deleted, so no half-used work file is
                // left behind; the result falls back to the new voice.
                FileUtils.delete(((Char2VoiceActivity) fragment.mContext).mBgMusicPath);
                ((Char2VoiceActivity) fragment.mContext).mBgMixPath = ((Char2VoiceActivity) fragment.mContext).mBgMusicPath = "";
                ((Char2VoiceActivity) fragment.mContext).mCurrentType = 6;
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
                // Progress is shown as a whole number by casting, so a value like 42.7 shows as 42
                // with a percent sign.
                fragment.showDialog(fragment.getString(R.string.convert_loading, (int) progress, "%"));
            }
        });
    }
}
