/*
 * Previews and renders a speed and pitch change for one track given in the static audioBean.
 * initData shows the track's name and size, starts the cover rotation, starts playback with
 * setPlayer and wires two seek bars. The plus and minus buttons and the bars all update mSpeed and
 * mPitch and apply them to the live player, so the preview follows the chosen values. changeMusic
 * hands the activity to ChangeMusicCallback, which reads musicPath, mSpeed and mPitch, renders the
 * file, sets savePath and opens the rename dialog built here. Confirming a name calls saveMusic,
 * which stores and publishes the file and goes to HomeActivity.
 */
package flc.ast.activity;

import common.ImageLoader;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.blankj.utilcode.util.ToastUtils;
import com.spot.sheng.R;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ConvertUtils;

import f5.ActivityMusicSpeedBinding;

import flc.ast.BaseAc;
import flc.ast.HomeActivity;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.media.audio.AudioPlayerImpl;
import stark.common.basic.media.audio.IAudioPlayer;
import stark.common.basic.media.bean.AudioBean;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.ProgressConvertUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.TimeUtil;

/**
 * 音乐变速/变调
 */
public class MusicSpeedActivity extends BaseAc<ActivityMusicSpeedBinding> {

    /**
     * When this is null, initData returns at once and no player is created.
     */
    public static AudioBean audioBean;
    /**
     * Package-private, like savePath, mSpeed, mPitch and the dialog fields, because
     * ChangeMusicCallback reads and writes them directly.
     */
    String musicPath = "";
    String savePath = "";
    private IAudioPlayer mAudioPlayer;
    Dialog myRenameDialog;
    EditText dialogRename;
    private ObjectAnimator rotateAnimator;
    //当前变速
    float mSpeed = 1;
    //当前变调
    float mPitch = 1;

    @Override
    public int onCreate() {
        return R.layout.activity_music_speed;
    }

    @Override
    public void initView() {
        mDataBinding.ivMusicSpeedBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mDataBinding.ivMusicPlay.setOnClickListener(this);
        mDataBinding.ivMusicSpeedStart.setOnClickListener(this);
        mDataBinding.ivMusicSpeedMinus.setOnClickListener(this);
        mDataBinding.ivMusicSpeedAdd.setOnClickListener(this);
        mDataBinding.ivMusicToneMinus.setOnClickListener(this);
        mDataBinding.ivMusicToneAdd.setOnClickListener(this);

        renameDialog();
    }

    @Override
    public void initData() {
        if (audioBean == null) return;

        mDataBinding.tvMusicName.setText(audioBean.getName());
        mDataBinding.tvMusicSize.setText(ConvertUtils.byte2FitMemorySize(audioBean.getSize()));

        musicPath = audioBean.getPath();

        // startAnim must run before setPlayer, because the player's onPlayChange listener starts
        // and cancels rotateAnimator.
        startAnim();

        setPlayer();

        // 15 steps cover 0.5 to 2.0 in 0.1 increments, the same range and step the speed buttons
        // use.
        mDataBinding.sbMusicSpeed.setMax(15);
        mDataBinding.sbMusicSpeed.setProgress(ImageLoader.speedToProgress(mSpeed));
        mDataBinding.sbMusicSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setProgress calls made by the buttons are ignored here, so they don't convert
                // the value back.
                if (!fromUser) return;
                // progress2value is given the 0.5 to 2.0 range and the bar's 15 steps, so the bar
                // and setMusicSpeed agree on bounds.
                mSpeed = ProgressConvertUtil.progress2value(progress, 0.5f, 2.0f, 15);
                // The value is shown with one decimal and a plus sign, even below 1: speed 0.8
                // reads +0.8.
                mDataBinding.tvMusicSpeedValue.setText(new StringBuilder("+").append(String.format("%.1f", mSpeed)).toString());
                if (mAudioPlayer != null) {
                    mAudioPlayer.setSpeed(mSpeed);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // 19 steps cover 0.1 to 2.0 in 0.1 increments, matching the tone buttons' clamp range.
        mDataBinding.sbMusicTone.setMax(19);
        mDataBinding.sbMusicTone.setProgress(ImageLoader.pitchToProgress(mPitch));
        mDataBinding.sbMusicTone.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) return;
                mPitch = ProgressConvertUtil.progress2value(progress, 0.1f, 2.0f, 19);
                mDataBinding.tvMusicToneValue.setText(new StringBuilder("+").append(String.format("%.1f", mPitch)).toString());
                if (mAudioPlayer != null) {
                    mAudioPlayer.setPitch(mPitch);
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

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.ivMusicPlay:
                // Playback was already started by setPlayer, so the button toggles between pause
                // and resume.
                if (mAudioPlayer == null) break;
                if (mAudioPlayer.isPlaying()) {
                    mAudioPlayer.pause();
                } else {
                    mAudioPlayer.resume();
                }
                break;
            case R.id.ivMusicSpeedMinus:
                setMusicSpeed(true);
                break;
            case R.id.ivMusicSpeedAdd:
                setMusicSpeed(false);
                break;
            case R.id.ivMusicToneMinus:
                setMusicTone(true);
                break;
            case R.id.ivMusicToneAdd:
                setMusicTone(false);
                break;
            case R.id.ivMusicSpeedStart:
                changeMusic();
                break;
            // The rename dialog's buttons share this callback through their ids from
            // dialog_rename.
            case R.id.ivDialogRenameCancel:
                myRenameDialog.dismiss();
                break;
            case R.id.ivDialogRenameRight:
                String content = dialogRename.getText().toString();
                // An empty name keeps the dialog open and nothing is saved.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShort(R.string.please_input_name);
                    return;
                }
                myRenameDialog.dismiss();
                saveMusic(content);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses whether or not audio is playing; the play button resumes it.
        if (mAudioPlayer != null) {
            mAudioPlayer.pause();
        }
    }

    private void startAnim() {
        if (rotateAnimator == null) {
            // One full turn every 3000 ms at constant speed, repeated without end; it is created
            // once and restarted on later calls.
            rotateAnimator = ObjectAnimator.ofFloat(mDataBinding.ivMusicCover, "rotation", 0.0f, 360.0f);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.setDuration(3000);
            rotateAnimator.setRepeatCount(Animation.INFINITE);
        }
        rotateAnimator.start();
    }

    private void setPlayer() {
        mDataBinding.sbMusicProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Seeks in milliseconds only for user drags; updates from onUpdatePlayTime set the
                // bar from code and are skipped here.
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
            public void onPlayChange(boolean playing) {
                if (playing) {
                    mDataBinding.ivMusicPlay.setImageResource(R.drawable.zanting1);
                    rotateAnimator.start();
                } else {
                    mDataBinding.ivMusicPlay.setImageResource(R.drawable.bofang1);
                    rotateAnimator.cancel();
                }
            }

            @Override
            public void onUpdatePlayTime(int currPlayTimeMs, int totalPlayTimeMs) {
                // The bar's max is the track length in ms; the max and the total label are reset
                // only when that length changes, not on every tick.
                if (mDataBinding.sbMusicProgress.getMax() != totalPlayTimeMs) {
                    mDataBinding.sbMusicProgress.setMax(totalPlayTimeMs);
                    mDataBinding.tvMusicPlayTotal.setText(TimeUtil.getMmss(totalPlayTimeMs));
                }
                mDataBinding.sbMusicProgress.setProgress(currPlayTimeMs);
                mDataBinding.tvMusicCurrentTime.setText(TimeUtil.getMmss(currPlayTimeMs));
            }
        });
        // Playback starts as soon as the data loads, at the default speed and pitch of 1.
        mAudioPlayer.play(musicPath);
    }

    private void setMusicSpeed(boolean isMinus) {
        int sign = isMinus ? -1 : 1;
        // Float steps accumulate, so the value is clamped to 0.5 to 2.0: pressing add at 2.0 gives
        // 2.1, which becomes 2.0.
        mSpeed += 0.1f * sign;
        if (mSpeed < 0.5f) mSpeed = 0.5f;
        if (mSpeed > 2.0f) mSpeed = 2.0f;

        mDataBinding.tvMusicSpeedValue.setText(new StringBuilder("+").append(String.format("%.1f", mSpeed)).toString());
        // Moves the seek bar to match; the bar's fromUser check keeps this from recomputing
        // mSpeed.
        mDataBinding.sbMusicSpeed.setProgress(ImageLoader.speedToProgress(mSpeed));
        if (mAudioPlayer != null) {
            mAudioPlayer.setSpeed(mSpeed);
        }
    }


    private void setMusicTone(boolean isMinus) {
        int sign = isMinus ? -1 : 1;
        // Same stepping as speed but with a lower bound of 0.1: minus at 0.1 gives about 0.0,
        // which is clamped back to 0.1.
        mPitch += 0.1f * sign;
        if (mPitch < 0.1f) mPitch = 0.1f;
        if (mPitch > 2.0f) mPitch = 2.0f;

        mDataBinding.tvMusicToneValue.setText(new StringBuilder("+").append(String.format("%.1f", mPitch)).toString());
        mDataBinding.sbMusicTone.setProgress(ImageLoader.pitchToProgress(mPitch));
        if (mAudioPlayer != null) {
            mAudioPlayer.setPitch(mPitch);
        }
    }

    private void changeMusic() {
        // The busy dialog is shown first; ChangeMusicCallback dismisses it after the copy on
        // success, or on failure.
        showDialog(getString(R.string.ready_ing));
        // Metadata is read in the callback's doBackground before rendering starts in accept.
        RxUtil.create(new ChangeMusicCallback(this));
    }

    private void renameDialog() {
        myRenameDialog = new Dialog(mContext, R.style.DialogStyle);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_rename, null);
        myRenameDialog.setContentView(dialogView);
        myRenameDialog.setCancelable(true);
        Window dialogWindow = myRenameDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        DisplayMetrics d = getResources().getDisplayMetrics();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // 90% of the screen width, offset 100 px from the bottom edge: 972 px wide on a 1080 px
        // screen.
        p.width = (int) (d.widthPixels * 0.9);
        p.y = 100;
        dialogWindow.setAttributes(p);

        ImageView ivDialogRenameCancel = dialogView.findViewById(R.id.ivDialogRenameCancel);
        ImageView ivDialogRenameRight = dialogView.findViewById(R.id.ivDialogRenameRight);
        dialogRename = dialogView.findViewById(R.id.etDialogRenameText);

        ivDialogRenameCancel.setOnClickListener(this);
        ivDialogRenameRight.setOnClickListener(this);
    }

    /**
     * Copies savePath into /myMusic, renames it to "<newName>.mp3", publishes that copy to public
     * audio, and then goes to the home screen.
     */
    private void saveMusic(String newName) {
        showDialog(getString(R.string.save_ing));
        // Waits 500 ms after showing the busy dialog before the background copy, rename and
        // publish.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RxUtil.create(new RxUtil.Callback<String>() {
                    @Override
                    public void accept(String path) {
                        dismissDialog();
                        startActivity(HomeActivity.class);
                    }

                    @Override
                    public void doBackground(ObservableEmitter<String> emitter) {
                        String targetPath = FileUtil.generateFilePath("/myMusic", ".mp3");
                        FileUtils.copy(savePath, targetPath);
                        // With an empty name or a failed rename, the generated file name in
                        // /myMusic is kept and published.
                        if (!TextUtils.isEmpty(newName) && FileUtils.rename(targetPath, newName + ".mp3")) {
                            targetPath = FileUtils.getDirName(targetPath) + newName + ".mp3";
                        }
                        // accept ignores the emitted empty string; it only closes the dialog and
                        // opens HomeActivity.
                        FileP2pUtil.copyPrivateAudioToPublic(mContext, targetPath);
                        emitter.onNext("");
                    }
                });
            }
        }, 500);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops playback so the audio does not continue after the screen is gone.
        if (mAudioPlayer != null) {
            mAudioPlayer.stop();
        }
    }
}
