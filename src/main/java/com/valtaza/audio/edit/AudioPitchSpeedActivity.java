/*
 * Hosts the pitch and speed screen for one source path. The AudioPitchSpeedFragment is built once
 * in getFragmentBy and cached. The right-hand title button, labelled with the transform string,
 * calls that fragment's executeTransform.
 */
package com.valtaza.audio.edit;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.hjq.bar.TitleBar;
import com.spot.sheng.R;

public class AudioPitchSpeedActivity extends BaseAudioCommonActivity {
    private AudioPitchSpeedFragment mFragment;

    public static void start(Context context, String audioPath) {
        startForRet(context, AudioPitchSpeedActivity.class, audioPath, null);
    }

    @Override
    public Fragment getFragmentBy(String audioPath) {
        // The fragment is created only on the first call, so onRightClick reaches the instance
        // actually on screen.
        if (mFragment == null) {
            mFragment = (AudioPitchSpeedFragment) BaseAudioPlayFragment.newInstance(AudioPitchSpeedFragment.class, audioPath);
        }
        return mFragment;
    }

    @Override
    public void onConfigTitleBar(TitleBar titleBar) {
        super.onConfigTitleBar(titleBar);
        titleBar.setTitle(R.string.ae_audio_pitch_speed);
        titleBar.setRightTitle(R.string.ae_transform);
    }

    @Override
    public void onRightClick(View v) {
        // Clicks before the fragment exists are ignored.
        if (mFragment != null) {
            mFragment.executeTransform();
        }
    }
}
