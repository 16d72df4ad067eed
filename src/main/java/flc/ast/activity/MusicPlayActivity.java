/*
 * Plays the audio file whose path a caller placed in the static musicPath, showing its name and
 * size, a spinning cover and a seek bar tied to the player, and lets the user share the file.
 * initData starts the animation and playback only when the path is non-empty. After that, the play
 * button toggles pause and resume, and the player's callbacks drive the icon, the animation and
 * the bar. Playback pauses in onPause and stops in onDestroy.
 */
package flc.ast.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.SeekBar;

import com.spot.sheng.R;

import com.blankj.utilcode.util.FileUtils;

import f5.ActivityMusicPlayBinding;

import flc.ast.BaseAc;

import stark.common.basic.media.audio.AudioPlayerImpl;
import stark.common.basic.media.audio.IAudioPlayer;
import stark.common.basic.utils.TimeUtil;
import stark.common.basic.utils.UriUtil;

public class MusicPlayActivity extends BaseAc<ActivityMusicPlayBinding> {

    /**
     * Static input read in initData; it keeps its value between launches until a caller changes
     * it.
     */
    public static String musicPath = "";

    private IAudioPlayer mAudioPlayer;
    private ObjectAnimator rotateAnimator;
    @Override
    public int onCreate() {
        return R.layout.activity_music_play;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAudioPlayer != null) {
            mAudioPlayer.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAudioPlayer != null) {
            mAudioPlayer.stop();
        }
    }

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDataBinding.ivMusicPlay.setOnClickListener(this);
        mDataBinding.ivMusicPlayShare.setOnClickListener(this);


    }

    @Override
    public void initData() {
        // With no path, the player is never created, so tapping play does nothing.
        if (TextUtils.isEmpty(musicPath)) return;
        mDataBinding.tvMusicName.setText(FileUtils.getFileName(musicPath));
        // FileUtils.getSize returns an already formatted size string, so no conversion is needed
        // here.
        mDataBinding.tvMusicSize.setText(FileUtils.getSize(musicPath));

        startAnim();
        setPlayer();
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivMusicPlay:
                if (mAudioPlayer == null) break;
                if (mAudioPlayer.isPlaying()) {
                    mAudioPlayer.pause();
                } else {
                    mAudioPlayer.resume();
                }
                break;
            case R.id.ivMusicPlayShare:
                shareMusic(musicPath);
                break;
        }
    }

    private void setPlayer() {
        mDataBinding.sbMusicProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setProgress calls from onUpdatePlayTime also arrive here, so only user drags are
                // passed to seekTo.
                if (!fromUser) return;
                if (mAudioPlayer != null) {
                    mAudioPlayer.seekTo(progress);
                    mDataBinding.tvMusicCurrentTime.setText(TimeUtil.getMmss(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mAudioPlayer = new AudioPlayerImpl();
        mAudioPlayer.setListener(new IAudioPlayer.IListener() {
            @Override
            public void onPlayChange(boolean isPlaying) {
                if (isPlaying) {
                    mDataBinding.ivMusicPlay.setImageResource(R.drawable.zanting1);
                    rotateAnimator.start();
                } else {

                    mDataBinding.ivMusicPlay.setImageResource(R.drawable.bofang1);
                    rotateAnimator.cancel();
                    // Any non-playing state also rewinds the bar to 0, so a paused track shows the
                    // bar at the start until the next time update moves it again.
                    mDataBinding.sbMusicProgress.setProgress(0);
                }
            }

            @Override
            public void onUpdatePlayTime(int curTime, int totalTime) {
                // The duration is applied only when it changes, as on the first update, so the max
                // and label are not reset on every tick.
                if (mDataBinding.sbMusicProgress.getMax() != totalTime) {
                    mDataBinding.sbMusicProgress.setMax(totalTime);
                    mDataBinding.tvMusicTotalTime.setText(TimeUtil.getMmss(totalTime));
                }
                mDataBinding.sbMusicProgress.setProgress(curTime);
                mDataBinding.tvMusicCurrentTime.setText(TimeUtil.getMmss(curTime));
            }
        });
        // Playback begins right away once the listener is attached.
        mAudioPlayer.play(musicPath);
    }

    private void startAnim() {
        if (rotateAnimator == null) {
            // One turn per 3000 ms at linear speed, repeating until onPlayChange cancels it. It is
            // created once and restarts from 0 degrees on each start.
            rotateAnimator = ObjectAnimator.ofFloat(mDataBinding.ivMusicCover, "rotation", 0f, 360f);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.setDuration(3000);
            rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        }
        rotateAnimator.start();
    }

    private void shareMusic(String songPath) {
        Uri uri = UriUtil.path2Uri(mContext, songPath);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("audio/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(shareIntent, "Share"));

    }


}
