/*
 * Hosts AudioRetFragment to preview a finished audio file, with a result title and a transparent
 * status bar. startForRet passes the file path as the "path" extra, and getFragment reads it back
 * to build the fragment.
 */
package com.valtaza.audio.edit;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.hjq.bar.TitleBar;
import com.spot.sheng.R;

import stark.common.basic.base.BaseTitleBarFragmentActivity;
import stark.common.basic.utils.ActivityUtil;
import stark.common.basic.utils.StatusBarUtils;

public class AudioRetActivity extends BaseTitleBarFragmentActivity {

    private AudioRetFragment mFragment;

    /**
     * The path travels under the key "path", which getFragment reads; reqCode tells the caller
     * which result this is.
     */
    public static void startForRet(Object from, String audioPath, Integer reqCode) {
        Bundle bundle = new Bundle();
        bundle.putString("path", audioPath);
        ActivityUtil.startActivityForRet(from, AudioRetActivity.class, bundle, reqCode);
    }

    @Override
    public Fragment getFragment() {
        String path = null;
        Intent intent = getIntent();
        if (intent != null) {
            path = intent.getStringExtra("path");
        }
        // The path may be null when there is no intent or extra, and it is passed on unchanged.
        mFragment = (AudioRetFragment) BaseAudioPlayFragment.newInstance(AudioRetFragment.class, path);
        return mFragment;
    }

    @Override
    public void onConfigTitleBar(TitleBar titleBar) {
        super.onConfigTitleBar(titleBar);
        titleBar.setTitle(R.string.ret_preview);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Status bar styling is applied before super.onCreate, so it is in place when the base
        // class builds the window.
        StatusBarUtils.setStatusTransparent(this);
        StatusBarUtils.setSystemStatusTextColor(true, this);
        super.onCreate(savedInstanceState);
    }
}
