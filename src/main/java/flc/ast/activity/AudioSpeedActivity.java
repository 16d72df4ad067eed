package flc.ast.activity;

import VideoHandle.EpAudio;
import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;

import com.blankj.utilcode.util.ToastUtils;
import com.spot.sheng.R;

import app.databinding.ActivityAudioSpeedBinding;

import common.ImageLoader;

import flc.ast.BaseAc;
import flc.ast.dialog.RenameDialog;

import io.reactivex.rxjava3.core.ObservableEmitter;

import com.blankj.utilcode.util.FileUtils;

import stark.common.basic.media.audio.AudioPlayerImpl;
import stark.common.basic.media.audio.IAudioPlayer;
import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.WorkPathUtil;

/**
 * Screen that previews an audio file at an adjusted speed and pitch, then renders the adjusted
 * copy and hands it to AudioPreviewActivity.
 */
public class AudioSpeedActivity extends BaseAc<ActivityAudioSpeedBinding> implements IAudioPlayer.IListener {

    /**
     * Source file path, set by the caller before this activity starts. It is read in initView and
     * again when the transform runs.
     */
    public static String sAudioPath;

    private static final int REQ_PREVIEW_CODE = 1;

    public IAudioPlayer mAudioPlayer;

    /**
     * Starts at 1.0. The buttons and the seek bar keep it within 0.5 to 2.0.
     */
    private float mSpeed = 1.0f;
    /**
     * Starts at 1.0. The buttons and the seek bar keep it within 0.1 to 2.0.
     */
    private float mPitch = 1.0f;
    private RenameDialog renameDialog;

    /**
     * Path of the rendered file that was handed to the preview. It is deleted in onDestroy, so
     * that file only lives while this screen exists.
     */
    private String mResultPath;
    private boolean isInitTrackViewDuration = false;
    private boolean mWasPlaying;

    /**
     * Steps the pitch by 0.1 and clamps it to 0.1 to 2.0. It then syncs the label, the seek bar
     * and the live player. Float steps can drift, for example to 1.0999999, but the label rounds
     * them to one decimal.
     */
    private void clickPitchMinusPlus(boolean isMinus) {
        int mul = isMinus ? -1 : 1;
        mPitch += mul * (0.1f);
        if (mPitch < 0.1f) {
            mPitch = 0.1f;
        }
        if (mPitch > 2.0f) {
            mPitch = 2.0f;
        }
        updatePitchTxtValue();
        mDataBinding.sbPitch.setProgress(ImageLoader.pitchToProgress(mPitch));
        if (mAudioPlayer != null) {
            mAudioPlayer.setPitch(mPitch);
        }
    }

    private void clickPlayPause() {
        if (mAudioPlayer == null) {
            return;
        }
        if (mAudioPlayer.isPlaying()) {
            mAudioPlayer.pause();
        } else {
            mAudioPlayer.resume();
        }
    }

    /**
     * Steps the speed by 0.1 and clamps it to 0.5 to 2.0. It then syncs the label, the seek bar
     * and the live player. Setting the progress from code is ignored by the seek bar listener
     * because fromUser is false.
     */
    private void clickSpeedMinusPlus(boolean isMinus) {
        int mul = isMinus ? -1 : 1;
        mSpeed += mul * (0.1f);
        if (mSpeed < 0.5f) {
            mSpeed = 0.5f;
        }
        if (mSpeed > 2.0f) {
            mSpeed = 2.0f;
        }
        updateSpeedTxtValue();
        mDataBinding.sbSpeed.setProgress(ImageLoader.speedToProgress(mSpeed));
        if (mAudioPlayer != null) {
            mAudioPlayer.setSpeed(mSpeed);
        }
    }

    /**
     * Renders sAudioPath with the current pitch and tempo into the work directory, keeping the
     * source extension. On success the result path reaches accept, which opens the preview. On
     * failure only a toast is shown and nothing is emitted.
     */
    private void executeTransform(final String name) {
        RxUtil.create(new RxUtil.Callback<String>() {
            @Override
            public void doBackground(ObservableEmitter<String> emitter) {
                EpAudio epAudio = new EpAudio(sAudioPath);
                epAudio.setPitch(mPitch);
                epAudio.setTempo(mSpeed);
                String oriExtName = FileUtils.getFileExtension(sAudioPath);
                // A typed extension is dropped; for example "song.mp3" becomes "song".
                String targetName = name.contains(".") ? name.substring(0, name.indexOf(".")) : name;
                String audioPath = targetName + "." + oriExtName;
                audioPath = WorkPathUtil.generateAudioFilePathByName(audioPath);
                // An effectively final copy, so the success callback can capture it.
                String finalAudioPath = audioPath;
                showDialog(getString(R.string.covert_ing));
                EpEditor.audioExec(epAudio, audioPath, new OnEditorListener() {
                    @Override
                    public void onFailure() {
                        dismissDialog();
                        ToastUtils.showShort(R.string.audio_change_audio_failure_text);
                    }

                    @Override
                    public void onProgress(float fraction) {
                        int progress = Math.round(fraction * 100);
                        showDialog(getString(R.string.covert_ing) + progress + "%");
                    }

                    @Override
                    public void onSuccess() {
                        dismissDialog();
                        emitter.onNext(finalAudioPath);
                    }
                });
            }

            @Override
            public void accept(String audioPath) {
                // Remembered so that onDestroy can remove the rendered file.
                if (!audioPath.equals(mResultPath)) FileUtils.delete(mResultPath);
                mResultPath = audioPath;
                AudioPreviewActivity.sAudioPath = audioPath;
                AudioPreviewActivity.sHasCreateRecord = true;
                AudioPreviewActivity.sHasVoice = false;
                // Any result other than RESULT_OK makes onActivityResult close this screen as
                // well.
                startActivityForResult(new Intent(mContext, AudioPreviewActivity.class), REQ_PREVIEW_CODE);
            }
        });
    }

    /**
     * Closes the rename dialog and starts rendering under the chosen name. No existence check
     * happens here.
     */
    private void onNameEntered(String audioName) {
        renameDialog.dismiss();
        executeTransform(audioName);
    }

    private void showNameDialog() {
        renameDialog = new RenameDialog(mContext);
        renameDialog.setListener(new RenameDialog.OnRenameListener() {
            @Override
            public void onRename(String name) {
                onNameEntered(name);
            }
        });
        renameDialog.show();
    }

    private void updatePitchTxtValue() {
        mDataBinding.tvPitch.setText(new StringBuilder("x")
                .append(String.format("%.1f", mPitch)).toString());
    }

    private void updateSpeedTxtValue() {
        mDataBinding.tvSpeed.setText(new StringBuilder("x")
                .append(String.format("%.1f", mSpeed)).toString());
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        getStartEvent5(mDataBinding.container);

        mDataBinding.ivBack.setOnClickListener(this);
        mAudioPlayer = new AudioPlayerImpl();
        mAudioPlayer.play(sAudioPath);
        mAudioPlayer.setListener(this);

        updateSpeedTxtValue();
        updatePitchTxtValue();

        mDataBinding.ivPlay.setOnClickListener(this);
        mDataBinding.ivConfirm.setOnClickListener(this);
        mDataBinding.ivMinus1.setOnClickListener(this);
        mDataBinding.ivPlus1.setOnClickListener(this);
        mDataBinding.ivMinus2.setOnClickListener(this);
        mDataBinding.ivPlus2.setOnClickListener(this);

        {
            // speed
            mDataBinding.sbSpeed.setMax((int) ((2 - 0.5f) / 0.1f));
            mDataBinding.sbSpeed.setProgress(ImageLoader.speedToProgress(mSpeed));
            mDataBinding.sbSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only user drags are handled here. Button presses already update the player
                    // and call setProgress themselves.
                    if (!fromUser) return;
                    mSpeed = ImageLoader.progressToSpeed(progress);
                    updateSpeedTxtValue();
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
        }

        {
            // pitch
            mDataBinding.sbPitch.setMax((int) ((2f - 0.1f) / 0.1f));
            mDataBinding.sbPitch.setProgress(ImageLoader.pitchToProgress(mPitch));
            mDataBinding.sbPitch.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (!fromUser) return;
                    mPitch = ImageLoader.progressToPitch(progress);
                    updatePitchTxtValue();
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
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed preview also leaves this screen.
        if (resultCode != RESULT_OK) {
            onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Drops rapid repeat taps, so a double tap cannot step a value twice or open two dialogs.
        if (FastClickUtil.isFastClick()) return;
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivMinus1:
                clickSpeedMinusPlus(true);
                break;
            case R.id.ivMinus2:
                clickPitchMinusPlus(true);
                break;
            case R.id.ivPlay:
                clickPlayPause();
                break;
            case R.id.ivPlus1:
                clickSpeedMinusPlus(false);
                break;
            case R.id.ivPlus2:
                clickPitchMinusPlus(false);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    /**
     * ivConfirm is registered in initView but is not listed in onClick. It therefore arrives here
     * through super.onClick.
     */
    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.ivConfirm) {
            showNameDialog();
        }
    }

    @Override
    public int onCreate() {
        return R.layout.activity_audio_speed;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAudioPlayer != null) {
            mAudioPlayer.stop();
        }
        // Removes the rendered output when the screen closes, including after a successful
        // preview.
        if (!TextUtils.isEmpty(mResultPath)) {
            FileUtils.delete(mResultPath);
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
    public void onPlayChange(boolean isPlaying) {
        mDataBinding.ivPlay.setImageResource(isPlaying ? R.drawable.azantt : R.drawable.aboff);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAudioPlayer != null && mWasPlaying) {
            mAudioPlayer.resume();
        }
    }

    @Override
    public void onUpdatePlayTime(int playTime, int totalTime) {
        // The duration is set only on the first callback. Later callbacks only move the play
        // position.
        if (!isInitTrackViewDuration) {
            isInitTrackViewDuration = true;
            mDataBinding.trackView.setDuration(totalTime);
        }
        mDataBinding.trackView.setPlayTime(playTime);
    }
}
