/*
 * Screen for changing an audio file's voice, hosting one cached AudioVoiceChangeFragment. The
 * title bar's right button is labelled Save and starts the fragment's voice change.
 */
package com.valtaza.audio.edit;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.hjq.bar.TitleBar;
import com.spot.sheng.R;

/**
 * 变声并保存的Activity
 */
public class AudioVoiceChangeActivity extends BaseAudioCommonActivity {

    private AudioVoiceChangeFragment mFragment;

    public static void start(Context context, String path) {
        startForRet(context, AudioVoiceChangeActivity.class, path, null);
    }

    @Override
    public Fragment getFragmentBy(String audioPath) {
        // The fragment is created once and reused, so onRightClick always reaches the instance on
        // screen.
        if (mFragment == null) {
            mFragment = (AudioVoiceChangeFragment) BaseAudioPlayFragment.newInstance(AudioVoiceChangeFragment.class, audioPath);
        }
        return mFragment;
    }

    @Override
    public void onConfigTitleBar(TitleBar titleBar) {
        super.onConfigTitleBar(titleBar);
        titleBar.setTitle(R.string.ae_audio_voice_change);
        titleBar.setRightTitle(R.string.save);
    }

    /**
     * Does nothing if the fragment was never created.
     */
    @Override
    public void onRightClick(View v) {
        if (mFragment != null) {
            mFragment.executeVoiceChange();
        }
    }
}
