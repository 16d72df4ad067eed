/*
 * Plays a chosen audio file through an FMOD player with one of eight live voice effects, and saves
 * a copy rendered with that effect. initData reads the static audioBean set by the caller. A wav
 * file plays at once; any other format is first converted to wav by EpEditor, and ConvertListener
 * with PlayConvertedRunnable then starts playback. A Handler tick moves the seek bar and time
 * label once a second while the disc image spins, and startTime and stopTime keep the tick, the
 * play icon and the animation in step. Saving renders the current effect to a wav, asks for a name
 * in a bottom dialog, copies the file under /myMusic and to public storage, then opens the home
 * screen.
 */
package flc.ast.activity;

import VideoHandle.EpEditor;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.demon.fmodsound.FmodSound;
import com.spot.sheng.R;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ConvertUtils;

import f5.MusicVoiceBinding;

import flc.ast.BaseAc;
import flc.ast.HomeActivity;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.media.audio.AudioFormat;
import stark.common.basic.media.bean.AudioBean;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.TimeUtil;
import stark.common.basic.utils.WorkPathUtil;

import voice.FmodAudioPlayer;

public class MusicVoiceActivity extends BaseAc<MusicVoiceBinding> {

    /**
     * Set by SelMusicActivity before it starts this screen. While it is null, initData creates
     * nothing.
     */
    public static AudioBean audioBean;
    /**
     * Path that both the player and the effect render read. It is package-private because
     * PlayConvertedRunnable replaces it with the converted wav path, so later renders use the wav.
     */
    String musicPath = "";
    /**
     * Rendered effect file waiting for a name. It is set only when saveSound returns 0, and
     * saveMusic copies from it.
     */
    private String savePath = "";
    private ObjectAnimator rotateAnimator;
    FmodAudioPlayer mFmodAudioPlayer;
    private Dialog myRenameDialog;
    private EditText dialogRename;
    private Handler mHandler;
    /**
     * Track length from MediaUtil. It is the seek bar maximum and is compared against playSecond.
     */
    private int maxDuration;
    /**
     * Elapsed playback in milliseconds. It is kept across pauses, so resume continues the count,
     * and it goes back to 0 only when it passes maxDuration.
     */
    private int playSecond = 0;
    /**
     * Each tick adds one second, updates the seek bar and label, and queues the next tick before
     * checking for the end. Example with maxDuration 3500: the ticks give 1000, 2000 and 3000,
     * then 4000 exceeds 3500, so the count resets to 0 and stopTime removes the tick just queued,
     * which ends the loop.
     */
    private final Runnable mTaskUpdateTime = new Runnable() {
        @Override
        public void run() {
            playSecond += 1000;
            mDataBinding.sbMusicProgress.setProgress(playSecond);
            mDataBinding.tvMusicTime.setText(TimeUtil.getMmss(playSecond));
            mHandler.postDelayed(this, 1000);

            if (playSecond > maxDuration) {
                playSecond = 0;
                mDataBinding.sbMusicProgress.setProgress(0);
                stopTime();
            }
        }
    };

    @Override
    public int onCreate() {
        return R.layout.activity_music_voice;
    }

    @Override
    public void initView() {
        mDataBinding.ivTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The play button, the start button and the eight effect buttons all route to
        // onClickCallback through this activity.
        mDataBinding.ivMusicPlay.setOnClickListener(this);
        mDataBinding.ivMusicVoiceStart.setOnClickListener(this);
        mDataBinding.tvMusicVoiceKind1.setOnClickListener(this);
        mDataBinding.tvMusicVoiceKind2.setOnClickListener(this);
        mDataBinding.tvMusicVoiceKind3.setOnClickListener(this);
        mDataBinding.tvMusicVoiceKind4.setOnClickListener(this);
        mDataBinding.tvMusicVoiceKind5.setOnClickListener(this);
        mDataBinding.tvMusicVoiceKind6.setOnClickListener(this);
        mDataBinding.tvMusicVoiceKind7.setOnClickListener(this);
        mDataBinding.tvMusicVoiceKind8.setOnClickListener(this);
        // The rename dialog is built once here and reused for each save.
        renameDialog();
    }

    /**
     * Index of the chosen effect, 0 to 7. The live player and the saved render both use it, and it
     * stays 0 until an effect button is pressed.
     */
    private int selEffect = 0;

    @Override
    public void onDestroy() {
        super.onDestroy();
        closeMusic();
        // The timer and the disc's endless turn stop with the screen.
        if (mHandler != null) stopTime();
        // mConvertWavPath points at the temporary wav made by convert2Wav. It is null when the
        // source was already wav or when conversion failed.
        FileUtils.delete(mConvertWavPath);
    }

    @Override
    public void initData() {
        // Without audioBean no player, handler or animator is created, which is why
        // onClickCallback checks the player and onDestroy checks the handler.
        if (audioBean == null) return;
        mDataBinding.tvMusicName.setText(audioBean.getName());
        mDataBinding.tvMusicSize.setText(ConvertUtils.byte2FitMemorySize(audioBean.getSize()));
        musicPath = audioBean.getPath();
        // startAnim only builds the animator and startTime starts it. startTime and stopTime need
        // both the animator and mHandler, so both must exist before any timer call.
        startAnim();
        mFmodAudioPlayer = new FmodAudioPlayer(this);
        mHandler = new Handler();
        maxDuration = (int) MediaUtil.getDuration(musicPath);
        mDataBinding.sbMusicProgress.setMax(maxDuration);
        mDataBinding.tvMusicDuration.setText(TimeUtil.getMmss(maxDuration));

        // Only a wav extension, in any letter case, plays directly. Any other extension goes
        // through conversion, and playback then begins in PlayConvertedRunnable.
        String audioFormat = FileUtils.getFileExtension(musicPath);
        if (audioFormat.equalsIgnoreCase("wav")) {
            mFmodAudioPlayer.play(musicPath);
            startTime();
        } else {
            convert2Wav();
        }
    }

    @Override
    public void onClickCallback(View view) {
        // Without a track there is no player, timer or animator, so the controls do nothing.
        if (mFmodAudioPlayer == null) return;
        // Stays -1 for the play, start and dialog buttons, so only the effect buttons reach
        // setEffect.
        int selKind = -1;
        switch (view.getId()) {
            case R.id.ivMusicPlay:
                // The player's playing flag chooses between pause and resume, and the timer
                // follows it.
                if (mFmodAudioPlayer.playing) {
                    mFmodAudioPlayer.pause();
                    stopTime();
                } else {
                    mFmodAudioPlayer.resume();
                    startTime();
                }
                break;
            case R.id.ivMusicVoiceStart:
                changeMusic();
                break;
            case R.id.tvMusicVoiceKind1:
                // clearView stops the timer and resets every button, so exactly one button looks
                // selected; setEffect then starts the timer again while playing.
                clearView();
                mDataBinding.tvMusicVoiceKind1.setTextColor(Color.parseColor("#111316"));
                mDataBinding.tvMusicVoiceKind1.setBackgroundResource(R.drawable.shape_voice_on);
                selKind = 0;
                break;
            case R.id.tvMusicVoiceKind2:
                clearView();
                mDataBinding.tvMusicVoiceKind2.setTextColor(Color.parseColor("#111316"));
                mDataBinding.tvMusicVoiceKind2.setBackgroundResource(R.drawable.shape_voice_on);
                selKind = 1;
                break;
            case R.id.tvMusicVoiceKind3:
                clearView();
                mDataBinding.tvMusicVoiceKind3.setTextColor(Color.parseColor("#111316"));
                mDataBinding.tvMusicVoiceKind3.setBackgroundResource(R.drawable.shape_voice_on);
                selKind = 2;
                break;
            case R.id.tvMusicVoiceKind4:
                clearView();
                mDataBinding.tvMusicVoiceKind4.setTextColor(Color.parseColor("#111316"));
                mDataBinding.tvMusicVoiceKind4.setBackgroundResource(R.drawable.shape_voice_on);
                selKind = 3;
                break;
            case R.id.tvMusicVoiceKind5:
                clearView();
                mDataBinding.tvMusicVoiceKind5.setTextColor(Color.parseColor("#111316"));
                mDataBinding.tvMusicVoiceKind5.setBackgroundResource(R.drawable.shape_voice_on);
                selKind = 4;
                break;
            case R.id.tvMusicVoiceKind6:
                clearView();
                mDataBinding.tvMusicVoiceKind6.setTextColor(Color.parseColor("#111316"));
                mDataBinding.tvMusicVoiceKind6.setBackgroundResource(R.drawable.shape_voice_on);
                selKind = 5;
                break;
            case R.id.tvMusicVoiceKind7:
                clearView();
                mDataBinding.tvMusicVoiceKind7.setTextColor(Color.parseColor("#111316"));
                mDataBinding.tvMusicVoiceKind7.setBackgroundResource(R.drawable.shape_voice_on);
                selKind = 6;
                break;
            case R.id.tvMusicVoiceKind8:
                clearView();
                mDataBinding.tvMusicVoiceKind8.setTextColor(Color.parseColor("#111316"));
                mDataBinding.tvMusicVoiceKind8.setBackgroundResource(R.drawable.shape_voice_on);
                selKind = 7;
                break;
            case R.id.ivDialogRenameCancel:
                myRenameDialog.dismiss();
                break;
            // An empty name shows a toast and returns with the dialog still open. Otherwise the
            // dialog closes and the render is saved under that name.
            case R.id.ivDialogRenameRight:
                String name = dialogRename.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShort(R.string.please_input_name);
                    return;
                }
                myRenameDialog.dismiss();
                saveMusic(name);
                break;
        }

        if (selKind != -1) {
            setEffect(selKind);
        }
    }

    /**
     * Setting the player's soundType field changes the sound live, and playback time resumes from the
     * current position when it is playing; while paused it stays paused.
     */
    private void setEffect(int sel) {
        selEffect = sel;
        mFmodAudioPlayer.soundType = selEffect;
        if (mFmodAudioPlayer.playing) startTime();
    }

    /**
     * Renders musicPath with the selected effect into a new wav named from the current time.
     * doBackground does the render and accept receives its result code.
     */
    private void changeMusic() {
        showDialog(getString(R.string.change_effect_ing));
        String wavPath = WorkPathUtil.generateAudioFilePathByName(System.currentTimeMillis() + "_" + getString(R.string.ae_concat) + ".wav");
        RxUtil.create(new RxUtil.Callback<Integer>() {
            @Override
            public void doBackground(ObservableEmitter<Integer> emitter) {
                int result = FmodSound.INSTANCE.saveSound(musicPath, selEffect, wavPath);
                emitter.onNext(result);
            }

            @Override
            public void accept(Integer code) {
                dismissDialog();
                // A code of 0 counts as success and opens the rename dialog with its text cleared.
                // Any other code deletes the partial output file.
                if (code == 0) {
                    // save the file with the effect applied
                    savePath = wavPath;
                    dialogRename.setText("");
                    myRenameDialog.show();
                } else {
                    ToastUtils.showShort(R.string.voice_def);
                    FileUtils.delete(wavPath);
                }
            }
        });
    }

    /**
     * Also stops the timer and the disc, so choosing an effect pauses them until setEffect
     * restarts them while playing.
     */
    private void clearView() {
        stopTime();
        mDataBinding.tvMusicVoiceKind1.setTextColor(Color.WHITE);
        mDataBinding.tvMusicVoiceKind2.setTextColor(Color.WHITE);
        mDataBinding.tvMusicVoiceKind3.setTextColor(Color.WHITE);
        mDataBinding.tvMusicVoiceKind4.setTextColor(Color.WHITE);
        mDataBinding.tvMusicVoiceKind5.setTextColor(Color.WHITE);
        mDataBinding.tvMusicVoiceKind6.setTextColor(Color.WHITE);
        mDataBinding.tvMusicVoiceKind7.setTextColor(Color.WHITE);
        mDataBinding.tvMusicVoiceKind8.setTextColor(Color.WHITE);
        mDataBinding.tvMusicVoiceKind1.setBackgroundResource(R.drawable.shape_voice_off);
        mDataBinding.tvMusicVoiceKind2.setBackgroundResource(R.drawable.shape_voice_off);
        mDataBinding.tvMusicVoiceKind3.setBackgroundResource(R.drawable.shape_voice_off);
        mDataBinding.tvMusicVoiceKind4.setBackgroundResource(R.drawable.shape_voice_off);
        mDataBinding.tvMusicVoiceKind5.setBackgroundResource(R.drawable.shape_voice_off);
        mDataBinding.tvMusicVoiceKind6.setBackgroundResource(R.drawable.shape_voice_off);
        mDataBinding.tvMusicVoiceKind7.setBackgroundResource(R.drawable.shape_voice_off);
        mDataBinding.tvMusicVoiceKind8.setBackgroundResource(R.drawable.shape_voice_off);
    }

    /**
     * The player is null when initData returned early. The player is stopped before it is
     * released.
     */
    private void closeMusic() {
        if (mFmodAudioPlayer != null) {
            mFmodAudioPlayer.stop();
            mFmodAudioPlayer.release();
        }
    }

    /**
     * Temporary converted wav. It is package-private so ConvertListener can clear it after a
     * failed conversion.
     */
    String mConvertWavPath;

    private void convert2Wav() {
        String audioName = FileUtils.getFileNameNoExtension(musicPath);
        mConvertWavPath = WorkPathUtil.generateAudioFilePathByName(audioName + AudioFormat.WAV.getSuffix());
        showDialog(getString(R.string.ae_convert_wav_fmt_tip));
        // The progress dialog stays up until ConvertListener dismisses it on success or on
        // failure.
        EpEditor.audioFormatConvert(musicPath, mConvertWavPath, new ConvertListener(this, mConvertWavPath));
    }

    private void renameDialog() {
        myRenameDialog = new Dialog(mContext, R.style.DialogStyle);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_rename, null);
        myRenameDialog.setContentView(dialogView);
        myRenameDialog.setCancelable(true);
        Window win = myRenameDialog.getWindow();
        win.setGravity(Gravity.BOTTOM);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = win.getAttributes();
        // The dialog spans 90% of the screen width, for example 972 px on a 1080 px screen, sits
        // at the bottom and is raised 100 px by y.
        lp.width = (int) (dm.widthPixels * 0.9);
        lp.y = 100;
        win.setAttributes(lp);

        ImageView ivDialogRenameCancel = dialogView.findViewById(R.id.ivDialogRenameCancel);
        ImageView ivDialogRenameRight = dialogView.findViewById(R.id.ivDialogRenameRight);
        dialogRename = dialogView.findViewById(R.id.etDialogRenameText);

        ivDialogRenameCancel.setOnClickListener(this);
        ivDialogRenameRight.setOnClickListener(this);
    }

    private void saveMusic(String name) {
        showDialog(getString(R.string.save_ing));
        // The save work starts 500 ms after the progress dialog appears.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RxUtil.create(new RxUtil.Callback<String>() {
                    @Override
                    public void doBackground(ObservableEmitter<String> emitter) {
                        // The copy under /myMusic is the one renamed to the user's name, and
                        // the public copy is made from it.
                        String outPath = FileUtil.generateFilePath("/myMusic", ".wav");
                        FileUtils.copy(savePath, outPath);
                        // If the rename fails, outPath keeps its generated name, and that file is
                        // the one copied to public storage.
                        if (!TextUtils.isEmpty(name) && FileUtils.rename(outPath, name + ".wav")) {
                            outPath = FileUtils.getDirName(outPath) + name + ".wav";
                        }
                        FileP2pUtil.copyPrivateAudioToPublic(mContext, outPath);
                        emitter.onNext("");
                    }

                    @Override
                    public void accept(String path) {
                        dismissDialog();
                        // After the copy, the home screen opens.
                        startActivity(HomeActivity.class);
                    }
                });
            }
        }, 500);
    }

    /**
     * Builds the disc animator only once: one full turn every 3000 ms at constant speed, repeated
     * until stopTime cancels it.
     */
    private void startAnim() {
        if (rotateAnimator == null) {
            rotateAnimator = ObjectAnimator.ofFloat(mDataBinding.ivMusicDisc, "rotation", 0f, 360f);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.setDuration(3000);
            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        }
    }

    /**
     * Any queued tick is removed first, so a second call while the timer is running does not make
     * time advance twice as fast; the first tick comes a second after the start.
     */
    final void startTime() {
        mDataBinding.ivMusicPlay.setImageResource(R.drawable.zanting1);
        rotateAnimator.start();
        mHandler.removeCallbacks(mTaskUpdateTime);
        mHandler.postDelayed(mTaskUpdateTime, 1000);
    }

    /**
     * playSecond is left unchanged, so a later startTime resumes the count from where it stopped.
     */
    private void stopTime() {
        mDataBinding.ivMusicPlay.setImageResource(R.drawable.bofang1);
        rotateAnimator.cancel();
        mHandler.removeCallbacks(mTaskUpdateTime);
    }
}
