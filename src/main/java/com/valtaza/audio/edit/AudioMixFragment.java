/*
 * Mixes every audio item in the list into one new MP3 file in the work directory through the
 * editor's mix call, and shows a progress dialog while it runs.
 */
package com.valtaza.audio.edit;

import VideoHandle.EpAudio;
import VideoHandle.EpEditor;

import com.spot.sheng.R;

import adapter.ConcatAudioAdapter;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.utils.WorkPathUtil;

public class AudioMixFragment extends BaseAudioConcatMixFragment {

    @Override
    public void executeEdit() {
        List<EpAudio> epAudios = new ArrayList<>();
        for (ConcatAudioAdapter.AudioItem bean : mAdapter.items) {
            EpAudio epAudio = createEpAudio(bean);
            epAudios.add(epAudio);
        }
        // An empty list starts no job and opens no dialog.
        if (epAudios.size() == 0) {
            return;
        }

        // The millisecond timestamp prefix keeps repeated mixes from producing the same name,
        // giving "<millis>_<mix label>.mp3".
        String fileName = System.currentTimeMillis() + "_" + getString(R.string.ae_mix) + ".mp3";
        String outAudioPath = WorkPathUtil.generateAudioFilePathByName(fileName);
        showDialog(getString(R.string.handling));
        EpEditor.audioMix(epAudios, outAudioPath, createEditorListener(outAudioPath));
    }
}
