/*
 * Lets the user mark a start and an end on a track view while the source audio plays, then writes
 * only that range to a new file. Playback comes from the base class, which reports progress
 * through onUpdatePlayTime. That method sizes the track view once and then moves its play marker,
 * and dragging on the track view seeks the player. executeCrop turns the marked range from
 * milliseconds into seconds, clips an EpAudio, and passes it to the editor's concat call as a
 * one-item list.
 */
package com.valtaza.audio.edit;

import VideoHandle.EpAudio;
import VideoHandle.EpEditor;


import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.banshengyanyu.bottomtrackviewlib.TrackView;
import com.blankj.utilcode.util.ToastUtils;
import com.spot.sheng.R;

import databinding.FragmentAeCropBinding;

import java.util.ArrayList;
import java.util.List;

import com.blankj.utilcode.util.FileUtils;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.WorkPathUtil;

public class AudioCropFragment extends BaseAudioGoSaveFragment<FragmentAeCropBinding> {

    /**
     * Guards the one-time setDuration on the track view; it stays false until the first play-time
     * update arrives.
     */
    private boolean isInitTrackViewDuration = false;

    @Override
    public int onCreate() {
        return R.layout.fragment_ae_crop;
    }

    @Override
    public TextView getAudioNameView() {
        return mDataBinding.playLayout.tvAudioName;
    }

    @Override
    public TextView getDurationView() {
        return mDataBinding.playLayout.tvDuration;
    }

    @Override
    public TextView getPlayTimeView() {
        return mDataBinding.playLayout.tvPlayTime;
    }

    @Override
    public SeekBar getPlayTimeSeekBar() {
        return mDataBinding.playLayout.sbPlayTime;
    }

    @Override
    public ImageView getPlayAnimView() {
        return mDataBinding.playLayout.ivPlayAnim;
    }

    @Override
    public ImageView getPlayPauseView() {
        return mDataBinding.playLayout.ivPlayPause;
    }

    @Override
    public void initView() {
        super.initView();
        mDataBinding.trackView.setListener(new TrackView.OnTrackListener() {
            // All three callbacks seek the player to the reported position and resume playback, so
            // moving a handle or the cursor is heard at once; before a player exists they do
            // nothing.
            @Override
            public void onRangeChanged(long progress, long dragPoint) {
                if (mAudioPlayer != null) {
                    mAudioPlayer.seekTo((int) progress);
                    mAudioPlayer.resume();
                }
            }

            @Override
            public void onPositionChanged(long progress) {
                if (mAudioPlayer != null) {
                    mAudioPlayer.seekTo((int) progress);
                    mAudioPlayer.resume();
                }
            }

            @Override
            public void onPositionSelected(long progress) {
                if (mAudioPlayer != null) {
                    mAudioPlayer.seekTo((int) progress);
                    mAudioPlayer.resume();
                }
            }
        });
        EventStatProxy.getInstance().statEvent1(getActivity(), mDataBinding.playLayout.eventContainer);
    }

    @Override
    public void onUpdatePlayTime(int progress, int duration) {
        super.onUpdatePlayTime(progress, duration);
        // Only the first update sets the duration, so the track view is not re-sized on every
        // tick; later calls only move the play marker.
        if (!isInitTrackViewDuration) {
            isInitTrackViewDuration = true;
            mDataBinding.trackView.setDuration(duration);
        }
        mDataBinding.trackView.setPlayTime(progress);
    }

    public void executeCrop() {
        // A range covering the whole track, starting at 0 and ending at the duration, would copy
        // the file unchanged, so the user is asked to set a range instead.
        if (mDataBinding.trackView.getStartTime() == 0 &&
                mDataBinding.trackView.getEndTime() == mDataBinding.trackView.getDuration()) {
            ToastUtils.showShort(R.string.ae_set_crop_range);
            return;
        }

        EpAudio epAudio = new EpAudio(mOriAudioPath);
        // Track view times are in milliseconds; for example, a start of 5000 and an end of 12500
        // give a startTime of 5.0 s and a duration of 7.5 s.
        float startTime = mDataBinding.trackView.getStartTime() / 1000f;
        float duration = mDataBinding.trackView.getEndTime() / 1000f - startTime;
        // An end before the start would give a negative length, so the length is clamped to zero.
        if (duration < 0) {
            duration = 0;
        }
        epAudio.clip(startTime, duration);

        String fileNamePre = FileUtils.getFileNameNoExtension(mOriAudioPath);
        String ext = FileUtils.getFileExtension(mOriAudioPath);
        // The output keeps the source extension and inserts "@" and the crop label after the base
        // name, so song.wav becomes song@<crop label>.wav.
        String fileName = new StringBuilder(fileNamePre).append("@").append(getString(R.string.ae_audio_crop)).append(".").append(ext).toString();
        String outAudioPath = WorkPathUtil.generateAudioFilePathByName(fileName);
        showDialog(getString(R.string.saving));
        List<EpAudio> epAudios = new ArrayList<>();
        epAudios.add(epAudio);
        // Passing one clipped item to audioConcat produces a file holding only the clipped range.
        EpEditor.audioConcat(epAudios, outAudioPath, createEditorListener(outAudioPath));
    }
}
