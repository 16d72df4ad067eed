package com.valtaza.audio.edit;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import stark.common.basic.base.BaseTitleBarFragmentActivity;
import stark.common.basic.utils.ActivityUtil;

/**
 * Base of the audio-edit screens: a title bar over one fragment made for the audio file passed
 * under "path". Subclasses set the title and right action in onConfigTitleBar and act on it in
 * onRightClick.
 */
public abstract class BaseAudioCommonActivity extends BaseTitleBarFragmentActivity {

    /**
     * Starts clazz with the audio path; a non-null reqCode starts it for a result.
     */
    public static void startForRet(Context context, Class<?> clazz, String path, Integer reqCode) {
        // The key "path" must match the one getFragment reads back.
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        ActivityUtil.startActivityForRet(context, clazz, bundle, reqCode);
    }

    /**
     * Builds the screen's fragment for the given audio path, which is null if the intent carried
     * no "path".
     */
    public abstract Fragment getFragmentBy(String path);

    @Override
    public Fragment getFragment() {
        return getFragmentBy(getIntent().getStringExtra("path"));
    }
}
