/*
 * Switches the voice-change screen to the converted WAV by showing its name and playing it.
 */
package com.valtaza.audio.edit;

import com.blankj.utilcode.util.FileUtils;

class PlayConvertedRunnable implements Runnable {

    final WavConvertListener listener;

    public PlayConvertedRunnable(WavConvertListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Runs on the main thread, posted by WavConvertListener, because it touches views.
        listener.fragment.mDataBinding.playLayout.tvAudioName.setText(FileUtils.getFileName(listener.path));
        if (listener.fragment.mFmodAudioPlayer != null) {
            listener.fragment.mFmodAudioPlayer.play(listener.path);
            // The path is switched only when a player exists, so without one later effect previews
            // and saves keep the original file.
            listener.fragment.mOriAudioPath = listener.path;
        }
    }
}
