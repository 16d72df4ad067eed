/*
 * Hosts the audio mixing screen for one source path. getFragmentBy builds the AudioMixFragment
 * once and caches it, and the right-hand title button, labelled with the mix string, triggers that
 * fragment's executeEdit.
 */
package com.valtaza.audio.edit;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.hjq.bar.TitleBar;
import com.spot.sheng.R;

public class AudioMixActivity extends BaseAudioCommonActivity {
    private AudioMixFragment mFragment;

    public static void start(Context context, String audioPath) {
        startForRet(context, AudioMixActivity.class, audioPath, null);
    }

    @Override
    public Fragment getFragmentBy(String audioPath) {
        // The fragment is created on first request, so every later call and onRightClick act on
        // the same instance.
        if (mFragment == null) {
            mFragment = (AudioMixFragment) BaseAudioConcatMixFragment.newInstance(AudioMixFragment.class, audioPath);
        }
        return mFragment;
    }

    @Override
    public void onConfigTitleBar(TitleBar titleBar) {
        super.onConfigTitleBar(titleBar);
        titleBar.setTitle(R.string.ae_audio_mix);
        titleBar.setRightTitle(R.string.ae_mix);
    }

    @Override
    public void onRightClick(View v) {
        // A click before the fragment exists does nothing.
        if (mFragment != null) {
            mFragment.executeEdit();
        }
    }
}
