/*
 * Hosts the format conversion screen for one media path and creates its AudioFormatConvertFragment
 * once. Unlike the other editor screens it sets no right-hand title button, so conversion starts
 * from inside the fragment.
 */
package com.valtaza.audio.edit;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.hjq.bar.TitleBar;
import com.spot.sheng.R;

public class AudioFormatConvertActivity extends BaseAudioCommonActivity {
    private AudioFormatConvertFragment mFragment;

    public static void start(Context context, String mediaPath) {
        startForRet(context, AudioFormatConvertActivity.class, mediaPath, null);
    }

    @Override
    public Fragment getFragmentBy(String audioPath) {
        // The fragment is built on first request only and returned unchanged afterwards.
        if (mFragment == null) {
            mFragment = (AudioFormatConvertFragment) BaseAudioPlayFragment.newInstance(AudioFormatConvertFragment.class, audioPath);
        }
        return mFragment;
    }

    @Override
    public void onConfigTitleBar(TitleBar titleBar) {
        super.onConfigTitleBar(titleBar);
        titleBar.setTitle(R.string.ae_audio_format_convert);
    }
}
