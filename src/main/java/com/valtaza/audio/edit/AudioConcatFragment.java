/*
 * Joins every audio item currently in the list end to end into one new MP3 file in the work
 * directory, and shows a progress dialog while the editor runs.
 */
package com.valtaza.audio.edit;

import VideoHandle.EpAudio;
import VideoHandle.EpEditor;

import com.spot.sheng.R;

import adapter.ConcatAudioAdapter;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.utils.WorkPathUtil;

public class AudioConcatFragment extends BaseAudioConcatMixFragment {

    @Override
    public void executeEdit() {
        List<EpAudio> epAudios = new ArrayList<>();
        for (ConcatAudioAdapter.AudioItem bean : mAdapter.items) {
            epAudios.add(createEpAudio(bean));
        }
        // An empty list starts no job and shows no dialog.
        if (epAudios.size() == 0) {
            return;
        }

        // The millisecond timestamp prefix keeps repeated runs from producing the same name,
        // giving "<millis>_<concat label>.mp3".
        String fileName = System.currentTimeMillis() + "_" + getString(R.string.ae_concat) + ".mp3";
        String outAudioPath = WorkPathUtil.generateAudioFilePathByName(fileName);
        showDialog(getString(R.string.handling));
        EpEditor.audioConcat(epAudios, outAudioPath, createEditorListener(outAudioPath));
    }
}
