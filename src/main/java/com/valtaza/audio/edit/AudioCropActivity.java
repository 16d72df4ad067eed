/*
 * Hosts the audio crop screen for one source path. The AudioCropFragment is built once in
 * getFragmentBy and then cached. The title bar's right-hand button, labelled with the crop string,
 * forwards to that fragment's executeCrop.
 */
package com.valtaza.audio.edit;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.hjq.bar.TitleBar;
import com.spot.sheng.R;

public class AudioCropActivity extends BaseAudioCommonActivity {
    private AudioCropFragment mFragment;

    public static void start(Context context, String audioPath) {
        startForRet(context, AudioCropActivity.class, audioPath, null);
    }

    @Override
    public Fragment getFragmentBy(String audioPath) {
        // The fragment is created only on first request, so later calls and onRightClick all reach
        // the same instance.
        if (mFragment == null) {
            mFragment = (AudioCropFragment) BaseAudioPlayFragment.newInstance(AudioCropFragment.class, audioPath);
        }
        return mFragment;
    }

    @Override
    public void onConfigTitleBar(TitleBar titleBar) {
        super.onConfigTitleBar(titleBar);
        titleBar.setTitle(R.string.ae_audio_crop);
        titleBar.setRightTitle(R.string.ae_crop);
    }

    @Override
    public void onRightClick(View v) {
        // A click before the fragment exists is ignored.
        if (mFragment != null) {
            mFragment.executeCrop();
        }
    }
}
