/*
 * Hosts the audio concatenation screen for one source path. start launches it through startForRet,
 * and getFragmentBy builds the AudioConcatFragment for that path once and then reuses it. The
 * title bar's right-hand button forwards to that fragment's executeEdit.
 */
package com.valtaza.audio.edit;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.hjq.bar.TitleBar;
import com.spot.sheng.R;

public class AudioConcatActivity extends BaseAudioCommonActivity {
    private AudioConcatFragment mFragment;

    public static void start(Context context, String audioPath) {
        startForRet(context, AudioConcatActivity.class, audioPath, null);
    }

    @Override
    public Fragment getFragmentBy(String audioPath) {
        // The fragment is created on first request and cached, so onRightClick later drives the
        // same instance the screen shows.
        if (mFragment == null) {
            mFragment = (AudioConcatFragment) BaseAudioConcatMixFragment.newInstance(AudioConcatFragment.class, audioPath);
        }
        return mFragment;
    }

    @Override
    public void onConfigTitleBar(TitleBar titleBar) {
        super.onConfigTitleBar(titleBar);
        titleBar.setTitle(R.string.ae_audio_concat);
        titleBar.setRightTitle(R.string.ae_concat);
    }

    @Override
    public void onRightClick(View v) {
        // A right-button click that arrives before the fragment exists does nothing.
        if (mFragment != null) {
            mFragment.executeEdit();
        }
    }
}
