/*
 * Plays an audio file, lets the user pick a range on a track view, and writes that range to a new
 * file with EpEditor. The static audioBean supplies the path, name and size. initData wires the
 * track view, starts the spinning disc animation and creates the player, whose time callbacks feed
 * the seek bar, the track view and endMusicTime. startMusicTime and endMusicTime are shared by the
 * range listener, the play button and the player callback, which pauses playback once it reaches
 * the end of the range. musicCrop reads the range from the track view itself rather than from
 * these fields.
 */
package flc.ast.activity;

import VideoHandle.EpAudio;
import VideoHandle.EpEditor;
import VideoHandle.EpMedia;
import VideoHandle.OnEditorListener;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.SeekBar;

import com.banshengyanyu.bottomtrackviewlib.listener.OnTrackRangeListener;
import com.blankj.utilcode.util.ToastUtils;
import com.spot.sheng.R;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;

import f5.ActivityMusicCropBinding;

import flc.ast.BaseAc;
import flc.ast.HomeActivity;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.media.audio.AudioPlayerImpl;
import stark.common.basic.media.audio.IAudioPlayer;
import stark.common.basic.media.bean.AudioBean;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.TimeUtil;

public class MusicCropActivity extends BaseAc<ActivityMusicCropBinding> {
    /**
     * Static input read in initData; when it is null, initData returns early and no player is
     * created.
     */
    public static AudioBean audioBean;
    private ObjectAnimator rotateAnimator;
    /**
     * Ensures the track view's duration is set only once, from the first player callback, because
     * the total time is known only after playback starts.
     */
    private boolean isInitTrackViewDuration = false;
    private IAudioPlayer mAudioPlayer;
    private String musicPath = "";
    private int startMusicTime = 0;
    /**
     * End of the selected range. The player callback sets it to the full length whenever the total
     * changes, and playback pauses once playTime reaches it.
     */
    private int endMusicTime = 0;
    /**
     * Records whether audio was playing at onPause, so onResume resumes only in that case.
     */
    private boolean mWasPlaying;

    @Override
    public int onCreate() {
        return R.layout.activity_music_crop;
    }

    @Override
    public void initData() {
        if (audioBean == null) return;
        mDataBinding.tvMusicName.setText(audioBean.getName());
        mDataBinding.tvMusicSize.setText(ConvertUtils.byte2FitMemorySize(audioBean.getSize()));
        musicPath = audioBean.getPath();
        mDataBinding.trackView.setListener(new OnTrackRangeListener() {
            @Override
            public void onStartChanged(long startTime) {
                // Each change stores the new edge, and setMusicTime then seeks to the range start,
                // so the user hears the new selection at once.
                startMusicTime = (int) startTime;
                setMusicTime();
            }

            @Override
            public void onEndChanged(long endTime) {
                endMusicTime = (int) endTime;
                setMusicTime();
            }

            @Override
            public void onRangeChanged(long startTime, long endTime) {
                startMusicTime = (int) startTime;
                endMusicTime = (int) endTime;
                setMusicTime();
            }
        });
        // startAnim must run before setPlayer, because the player's onPlayChange callback calls
        // start and cancel on rotateAnimator.
        startAnim();
        setPlayer();
    }

    @Override
    public void initView() {
        mDataBinding.ivMusicCropBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDataBinding.ivMusicPlay.setOnClickListener(this);
        mDataBinding.ivMusicCropStart.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAudioPlayer != null)
            mAudioPlayer.stop();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAudioPlayer != null) {
            mWasPlaying = mAudioPlayer.isPlaying();
            mAudioPlayer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAudioPlayer != null && mWasPlaying)
            mAudioPlayer.resume();
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.ivMusicCropStart:
                musicCrop();
                break;
            case R.id.ivMusicPlay:
                // Toggles playback. Before resuming, it jumps back to the range start when the
                // range ends before the track's end. For example, with max 180000 and end 60000,
                // it seeks to startMusicTime. With the full track selected, it resumes where it
                // stopped.
                if (mAudioPlayer.isPlaying()) {
                    mAudioPlayer.pause();
                } else {
                    if (endMusicTime < mDataBinding.sbMusicProgress.getMax()) {
                        mAudioPlayer.seekTo(startMusicTime);
                    }
                    mAudioPlayer.resume();
                }
                break;
        }
    }

    private void musicCrop() {
        // A range covering the whole track (start 0, end equal to duration) counts as no selection
        // and only shows a hint.
        if (mDataBinding.trackView.getStartTime() == 0 && mDataBinding.trackView.getEndTime() == mDataBinding.trackView.getDuration()) {
            ToastUtils.showShort(R.string.ae_set_crop_range);
            return;
        }
        // Track view times are divided by 1000 for EpAudio; for example, start 15000 and end 45000
        // give clip(15.0, 30.0).
        float startTime = (float) mDataBinding.trackView.getStartTime() / 1000;
        float endTime = (float) mDataBinding.trackView.getEndTime() / 1000;
        EpAudio ae = new EpAudio(musicPath);
        // A reversed range is clamped to a length of 0 instead of being passed as a negative
        // value.
        float duration = endTime - startTime < 0 ? 0 : endTime - startTime;
        ae.clip(startTime, duration);
        // Writes to a generated path under /myMusic that keeps the source file's extension.
        String path = FileUtil.generateFilePath("/myMusic", "." + FileUtils.getFileExtension(musicPath));
        List<EpMedia> list = new ArrayList<>();
        list.add(ae);
        // Concatenating a one-item list writes that single clip to path. Each onProgress call
        // re-shows the dialog with the latest progress value appended.
        EpEditor.audioConcat(list, path, new OnEditorListener() {
            @Override
            public void onSuccess() {
                dismissDialog();
                ToastUtils.showShort(R.string.crop_suc);
                // After a successful crop the user is taken to HomeActivity.
                startActivity(HomeActivity.class);
            }

            @Override
            public void onFailure() {
                dismissDialog();
                ToastUtils.showShort(R.string.crop_def);
            }

            @Override
            public void onProgress(float progress) {
                showDialog(getString(R.string.crop_ing) + progress);
            }
        });
    }

    /**
     * Updates the start, length and end labels. For example, start 15000 and end 45000 give the
     * length label getMmss(30000).
     */
    private void setMusicTime() {
        mDataBinding.tvMusicStartTime.setText(TimeUtil.getMmss(startMusicTime));
        int duration = endMusicTime - startMusicTime;
        mDataBinding.tvMusicCropDuration.setText(TimeUtil.getMmss(duration));
        mDataBinding.tvMusicEndTime.setText(TimeUtil.getMmss(endMusicTime));
        // The player can be null here because the range listener is attached before setPlayer
        // creates it.
        if (mAudioPlayer != null) {
            mAudioPlayer.seekTo(startMusicTime);
            mAudioPlayer.resume();
        }
    }

    private void setPlayer() {
        mDataBinding.sbMusicProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek. Progress set by the player callback arrives with
                // fromUser false and is ignored, so it does not seek back into the player.
                if (!fromUser) return;
                if (mAudioPlayer != null) {
                    mAudioPlayer.seekTo(progress);
                    mDataBinding.tvMusicPlayTime.setText(TimeUtil.getMmss(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        mAudioPlayer = new AudioPlayerImpl();
        mAudioPlayer.setListener(new IAudioPlayer.IListener() {
            @Override
            public void onUpdatePlayTime(int playTime, int totalTime) {
                // The total time is first known here, so a new total resizes the seek bar, updates
                // both time labels and resets the range end to the whole track.
                if (mDataBinding.sbMusicProgress.getMax() != totalTime) {
                    mDataBinding.sbMusicProgress.setMax(totalTime);
                    mDataBinding.tvMusicTotalTime.setText(TimeUtil.getMmss(totalTime));
                    mDataBinding.tvMusicEndTime.setText(TimeUtil.getMmss(totalTime));
                    endMusicTime = totalTime;
                }
                mDataBinding.sbMusicProgress.setProgress(playTime);
                mDataBinding.tvMusicPlayTime.setText(TimeUtil.getMmss(playTime));
                if (!isInitTrackViewDuration) {
                    isInitTrackViewDuration = true;
                    mDataBinding.trackView.setDuration(totalTime);
                }
                mDataBinding.trackView.setPlayTime(playTime);
                // Stops at the range end; for example, with endMusicTime 45000 the first update at
                // or past 45000 pauses playback.
                if (playTime >= endMusicTime)
                    mAudioPlayer.pause();
            }

            @Override
            public void onPlayChange(boolean isPlaying) {
                if (isPlaying) {
                    mDataBinding.ivMusicPlay.setImageResource(R.drawable.zanting1);
                    rotateAnimator.start();
                } else {
                    mDataBinding.ivMusicPlay.setImageResource(R.drawable.bofang1);
                    rotateAnimator.cancel();
                }
            }
        });
        // Playback starts as soon as the screen opens; the listener above then drives the UI from
        // the reported times.
        mAudioPlayer.play(musicPath);
    }

    private void startAnim() {
        // Created only once, so later calls restart the same animator.
        if (rotateAnimator == null) {
            // One full turn every 3000 ms at constant speed, repeated indefinitely until
            // onPlayChange cancels it.
            rotateAnimator = ObjectAnimator.ofFloat(mDataBinding.ivMusicRotate, "rotation", 0, 360);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.setDuration(3000);
            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        }
        rotateAnimator.start();
    }
}
