/*
 * Plays one finished audio file with a time display, a progress bar and animations, then either
 * saves a copy or returns to the caller. The caller sets the path and two flags before starting
 * it, and the flags decide which folder the save goes to. Playback starts in initView, and the
 * player reports back through IAudioPlayer.IListener callbacks, which drive the labels, the seek
 * bar and the animations. The result code tells the caller whether the user chose to restart.
 */
package flc.ast.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.spot.sheng.R;

import flc.ast.BaseAc;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.FileUtils;
import utils.StoragePathUtil;

import app.databinding.AudioPreviewBinding;

import stark.common.basic.media.audio.AudioPlayerImpl;
import stark.common.basic.media.audio.IAudioPlayer;
import stark.common.basic.utils.FastClickUtil;

public class AudioPreviewActivity extends BaseAc<AudioPreviewBinding> implements IAudioPlayer.IListener {

    public static String sAudioPath;

    public static boolean sHasCreateRecord;

    /**
     * Used only when sHasCreateRecord is false; true selects voiceFolder and false selects
     * changeFolder.
     */
    public static boolean sHasVoice;

    public IAudioPlayer mAudioPlayer;

    private AnimationDrawable mPlayAnim;

    private ObjectAnimator objectAnimator;

    private boolean mWasPlaying;

    @Override
    public int onCreate() {
        return R.layout.activity_audio_preview;
    }

    @Override
    public void initView() {
        // The play animation runs only if the view's background is an AnimationDrawable; otherwise
        // mPlayAnim stays null and the start and stop calls are skipped.
        if (mDataBinding.ivPlayAnim != null) {
            Drawable background = mDataBinding.ivPlayAnim.getBackground();
            if (background != null && background instanceof AnimationDrawable) {
                mPlayAnim = (AnimationDrawable) background;
            }
        }
        mDataBinding.ivBack.setOnClickListener(this);
        mDataBinding.ivPlay.setOnClickListener(this);
        mDataBinding.ivRestart.setOnClickListener(this);
        mDataBinding.ivSave.setOnClickListener(this);
        objectAnimator = ObjectAnimator.ofFloat(mDataBinding.ivRotate, "rotation", 0f, 360f);//后面两个参数指定旋转的角度。
        objectAnimator.setDuration(3000);//设置时长
        // The rotation takes 3 seconds per turn and repeats until it is paused in onPlayChange.
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);//-1表示无限循环
        mAudioPlayer = createAudioPlayer();
        mAudioPlayer.play(sAudioPath);
        mAudioPlayer.setListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastClick()) return;
        int id = v.getId();
         // Only the restart button sets RESULT_OK. A plain back press leaves the result unset, so
         // the caller sees a non-OK code and closes too.
         if (id == R.id.ivBack || id == R.id.ivRestart) {
            if (id == R.id.ivRestart) {
                setResult(RESULT_OK);
            }
            onBackPressed();
        } else if (id == R.id.ivPlay) {
            clickPlayPause();
        }  else
            super.onClick(v);
    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.ivSave) {
            saveAudio();
        }
    }

    private void clickPlayPause() {
        if (mAudioPlayer == null) return;
        if (mAudioPlayer.isPlaying()) {
            mAudioPlayer.pause();
        } else {
            mAudioPlayer.resume();
        }
    }

    private void saveAudio() {
        // sHasCreateRecord takes priority over sHasVoice: createFolder, then voiceFolder, then
        // changeFolder, all under the storage root.
        String pathSub = sHasCreateRecord ? StoragePathUtil.getRootPath() + "/createFolder": sHasVoice ? StoragePathUtil.getRootPath() + "/voiceFolder" : StoragePathUtil.getRootPath() + "/changeFolder" ;
        // The copy keeps the source file's name, e.g. a source named mix.mp3 with sHasCreateRecord
        // set goes to createFolder/mix.mp3.
        String subPath = pathSub + "/" + FileUtils.getFileName(sAudioPath);
        // A failed copy is reported, not shown as saved.
        ToastUtils.showShort(getString(FileUtils.copy(sAudioPath, subPath) ? R.string.save_success : R.string.save_failure));
        // Closes without RESULT_OK, so AudioMixActivity closes as well after a save.
        onBackPressed();
    }

    /**
     * Public factory for the player, so a subclass can supply another IAudioPlayer.
     */
    public IAudioPlayer createAudioPlayer() {
        return new AudioPlayerImpl();
    }

    @Override
    public void onUpdatePlayTime(int currentMilliSeconds, int durationMilliSeconds) {
        mDataBinding.tvCurrentTime.setText(TimeUtils.millis2String(currentMilliSeconds, "mm:ss"));
        mDataBinding.tvDuration.setText(TimeUtils.millis2String(durationMilliSeconds, "mm:ss"));
        // The maximum is reset on every update before the progress is set, so the bar follows the
        // duration the player reports.
        mDataBinding.sbProgress.setMax(durationMilliSeconds);
        mDataBinding.sbProgress.setProgress(currentMilliSeconds);
    }

    @Override
    public void onPlayChange(boolean isPlaying) {
        if (mDataBinding.ivPlay != null) {
            if (isPlaying) {
                objectAnimator.start();
                mDataBinding.ivPlay.setImageResource(R.drawable.azantt);
                if (mPlayAnim != null) {
                    mPlayAnim.start();
                }
            } else {
                // Pausing the rotator leaves the disc at its current angle.
                objectAnimator.pause();
                mDataBinding.ivPlay.setImageResource(R.drawable.aboff);
                if (mPlayAnim != null) {
                    mPlayAnim.stop();
                }
            }
        }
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
        if (mAudioPlayer != null && mWasPlaying) {
            mAudioPlayer.resume();
        }
    }

    
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAudioPlayer != null) {
            mAudioPlayer.stop();
        }
    }
}
