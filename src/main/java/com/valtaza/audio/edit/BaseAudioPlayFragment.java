/*
 * Plays one audio file whose path arrives in the fragment arguments under "path", with subclasses
 * supplying the views to drive. initView reads the path and stops early if the file does not
 * exist, leaving the player null and no view wired. Otherwise it wires the play/pause button and
 * seek bar, creates the player, registers this fragment as its listener, and starts playback when
 * autoPlay allows. The player's onPlayChange and onUpdatePlayTime callbacks then update the button
 * icon, background animation, seek bar and time labels, while onPause, onResume and onDestroyView
 * pause, resume and stop the same player.
 */
package com.valtaza.audio.edit;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.spot.sheng.R;

import com.blankj.utilcode.util.FileUtils;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.media.audio.AudioPlayerImpl;
import stark.common.basic.media.audio.IAudioPlayer;
import stark.common.basic.utils.TimeUtil;
import stark.common.basic.utils.ViewUtil;

public abstract class BaseAudioPlayFragment<DB extends ViewDataBinding> extends BaseNoModelFragment<DB> implements IAudioPlayer.IListener {

    /**
     * Assigned only in initView after the file check passes, so it stays null for a missing file;
     * every use below checks for null first.
     */
    public IAudioPlayer mAudioPlayer;
    /**
     * Set only when the animation view's background is an AnimationDrawable; started and stopped
     * from onPlayChange.
     */
    private AnimationDrawable mPlayAnim;

    /**
     * Read in initView from the "path" argument that newInstance stores.
     */
    public String mOriAudioPath;

    public abstract TextView getAudioNameView();

    public abstract ImageView getPlayPauseView();

    public abstract ImageView getPlayAnimView();

    public abstract TextView getPlayTimeView();

    public abstract TextView getDurationView();

    public abstract SeekBar getPlayTimeSeekBar();

    public TextView mTvAudioName;

    public ImageView mIvPlayPause;

    public ImageView mIvPlayAnim;

    public TextView mTvPlayTime;

    public TextView mTvDuration;

    public SeekBar mSbPlayTime;

    /**
     * Builds the fragment through the class's no-argument constructor and stores the path under
     * "path", the key initView reads; if instantiation fails the exception is printed and null is
     * returned.
     */
    public static BaseAudioPlayFragment newInstance(Class<? extends BaseAudioPlayFragment> fragmentClz, String oriAudioPath) {
        BaseAudioPlayFragment fragment = null;
        try {
            fragment = fragmentClz.newInstance();
            Bundle bundle = new Bundle();
            bundle.putString("path", oriAudioPath);
            fragment.setArguments(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment;
    }

    /**
     * 是否自动播放，默认为true
     */
    public boolean autoPlay() {
        return true;
    }

    /**
     * 点击播放/暂停按钮
     */
    public void clickPlayPause() {
        if (mAudioPlayer == null) {
            return;
        }
        // The icon and animation are not changed here; they follow the player's onPlayChange
        // callbacks.
        if (mAudioPlayer.isPlaying()) {
            mAudioPlayer.pause();
        } else {
            mAudioPlayer.resume();
        }
    }

    /**
     * 默认使用AudioPlayerImpl
     */
    public IAudioPlayer createAudioPlayer() {
        return new AudioPlayerImpl();
    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mOriAudioPath = bundle.getString("path");
        }

        // A null or nonexistent path returns before the player is created, so clicks, seeks and
        // lifecycle hooks all become no-ops.
        if (!FileUtils.isFileExists(mOriAudioPath)) {
            return;
        }

        mIvPlayAnim = getPlayAnimView();
        if (mIvPlayAnim != null) {
            Drawable drawable = mIvPlayAnim.getBackground();
            if (drawable != null && drawable instanceof AnimationDrawable) {
                mPlayAnim = (AnimationDrawable) drawable;
            }
        }

        mTvAudioName = getAudioNameView();
        ViewUtil.setViewText(mTvAudioName, FileUtils.getFileName(mOriAudioPath));

        mIvPlayPause = getPlayPauseView();
        if (mIvPlayPause != null) {
            // The click listener is attached only when the subclass returns a play/pause view.
            mIvPlayPause.setOnClickListener(view -> clickPlayPause());
        }

        mTvPlayTime = getPlayTimeView();
        mTvDuration = getDurationView();

        mSbPlayTime = getPlayTimeSeekBar();
        if (mSbPlayTime != null) {
            mSbPlayTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // setProgress in onUpdatePlayTime also fires this callback with fromUser
                    // false, so without this check each progress update would seek the player back
                    // to the position it just reported.
                    if (!fromUser) {
                        return;
                    }
                    if (mAudioPlayer != null) {
                        // Progress shares units with curPos and totalTime, because
                        // onUpdatePlayTime sets the seek bar's max and progress from those values.
                        mAudioPlayer.seekTo(progress);
                        ViewUtil.setViewText(mTvPlayTime, TimeUtil.getMmss(progress));
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        }

        mAudioPlayer = createAudioPlayer();
        // The listener is registered before play so that the first state and time callbacks reach
        // this fragment.
        mAudioPlayer.setListener(this);
        if (autoPlay()) {
            mAudioPlayer.play(mOriAudioPath);
        }

    }

    @Override
    public void initData() {

    }

    @Override
    public void onPlayChange(boolean isPlaying) {
        if (mIvPlayPause != null) {
            if (isPlaying) {
                mIvPlayPause.setImageResource(R.drawable.ic_ae_pause);
                if (mPlayAnim != null) {
                    mPlayAnim.start();
                }
            } else {
                mIvPlayPause.setImageResource(R.drawable.ic_ae_play);
                if (mPlayAnim != null) {
                    mPlayAnim.stop();
                }
            }
        }
    }

    @Override
    public void onUpdatePlayTime(int curPos, int totalTime) {
        // The max and duration label are refreshed only when the total changes, e.g. the first
        // update with totalTime 90 replaces the default max of 100, and later updates with the
        // same total skip this block.
        if (mSbPlayTime != null && mSbPlayTime.getMax() != totalTime) {
            mSbPlayTime.setMax(totalTime);
            ViewUtil.setViewText(mTvDuration, TimeUtil.getMmss(totalTime));
        }
        if (mSbPlayTime != null) {
            mSbPlayTime.setProgress(curPos);
        }
        ViewUtil.setViewText(mTvPlayTime, TimeUtil.getMmss(curPos));
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAudioPlayer != null) {
            mAudioPlayer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes playback whenever the fragment returns to the foreground and a player exists.
        if (mAudioPlayer != null) {
            mAudioPlayer.resume();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mAudioPlayer != null) {
            // Playback is stopped when the view goes away, since the callbacks would otherwise
            // keep writing to the released views.
            mAudioPlayer.stop();
        }
    }
}
