/*
 * Lets the user preview one audio file, pick a target format, convert it, and then name and save
 * the result. initData reads the static audioBean, starts the spinning cover and plays the file,
 * with a seek bar bound to the player. Tapping start converts musicPath through EpEditor. On
 * success the output is copied to a temporary path kept in savePath and a rename dialog opens.
 * Confirming a non-empty name calls saveMusic, which copies that temporary file into myMusic,
 * renames and publishes it, then opens HomeActivity. selFormat is read by the conversion and by
 * both copies, so its suffix sets every resulting file extension.
 */
package flc.ast.activity;

import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;

import android.animation.ObjectAnimator;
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
import android.widget.SeekBar;

import com.blankj.utilcode.util.ToastUtils;
import com.spot.sheng.R;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ConvertUtils;

import f5.ActivityMusicFormatBinding;

import flc.ast.BaseAc;
import flc.ast.HomeActivity;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.media.audio.AudioFormat;
import stark.common.basic.media.audio.AudioPlayerImpl;
import stark.common.basic.media.audio.IAudioPlayer;
import stark.common.basic.media.bean.AudioBean;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.TimeUtil;
import stark.common.basic.utils.WorkPathUtil;

public class MusicFormatActivity extends BaseAc<ActivityMusicFormatBinding> {

    /**
     * Static input that a caller sets before launching, and it outlives this activity. When it is
     * null, initData shows nothing, creates no player and leaves musicPath empty.
     */
    public static AudioBean audioBean;
    private IAudioPlayer mAudioPlayer;
    private ObjectAnimator rotateAnimator;

    /**
     * Source file for both playback and conversion, copied from audioBean in initData.
     */
    private String musicPath = "";
    /**
     * Target format whose suffix names the converted, temporary and saved files. It starts as MP3
     * and changes only when one of the four format rows is tapped.
     */
    private AudioFormat selFormat = AudioFormat.MP3;

    private Dialog myRenameDialog;
    private EditText dialogRename;

    /**
     * Temporary converted copy. It is set in the conversion success callback, read by saveMusic,
     * and stays empty until a conversion succeeds.
     */
    private String savePath = "";

    @Override
    public int onCreate() {
        return R.layout.activity_music_format;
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
        mDataBinding.ivMusicFormatStart.setOnClickListener(this);
        mDataBinding.rlMusicFormatAac.setOnClickListener(this);
        mDataBinding.rlMusicFormatFlac.setOnClickListener(this);
        mDataBinding.rlMusicFormatMp3.setOnClickListener(this);
        mDataBinding.rlMusicFormatWav.setOnClickListener(this);
        // Builds the rename dialog up front because the click handler and the conversion callback
        // use myRenameDialog and dialogRename without null checks.
        renameDialog();
    }

    @Override
    public void initData() {
        // Without an audio bean no player exists, but the format rows still respond and a
        // conversion would get an empty source path.
        if (audioBean == null) return;
        mDataBinding.tvMusicName.setText(audioBean.getName());
        // byte2FitMemorySize picks a unit that fits the byte count, so large files show in MB
        // rather than raw bytes.
        mDataBinding.tvMusicSize.setText(ConvertUtils.byte2FitMemorySize(audioBean.getSize()));
        musicPath = audioBean.getPath();

        // The cover starts spinning before the player reports playing; onPlayChange later cancels
        // and restarts it in step with playback.
        startAnim();
        setPlayer();
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivDialogRenameCancel:
                myRenameDialog.dismiss();
                break;
            case R.id.ivDialogRenameRight:
                String name = dialogRename.getText().toString();
                // An empty name leaves the dialog open and shows a toast, so saveMusic only ever
                // receives a non-empty name from here.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShort(R.string.please_input_name);
                    return;
                }
                myRenameDialog.dismiss();
                saveMusic(name);
                break;
            case R.id.ivMusicFormatStart:
                convMusic();
                break;
            case R.id.ivMusicPlay:
                // mAudioPlayer exists only after initData reached setPlayer, so without audioBean
                // this tap does nothing.
                if (mAudioPlayer == null) break;
                if (mAudioPlayer.isPlaying()) {
                    mAudioPlayer.pause();
                } else {
                    mAudioPlayer.resume();
                }
                break;
            case R.id.rlMusicFormatAac:
                // Each format row first resets all four rows through clearView and then highlights
                // itself, so after any tap only the chosen row looks selected and it matches
                // selFormat.
                clearView();
                mDataBinding.ivMusicFormatAac.setImageResource(R.drawable.format_on);
                mDataBinding.tvMusicFormatAac.setTextColor(Color.parseColor("#1C1F24"));
                selFormat = AudioFormat.AAC;
                break;
            case R.id.rlMusicFormatFlac:
                clearView();
                mDataBinding.ivMusicFormatFlac.setImageResource(R.drawable.format_on);
                mDataBinding.tvMusicFormatFlac.setTextColor(Color.parseColor("#1C1F24"));
                selFormat = AudioFormat.FLAC;
                break;
            case R.id.rlMusicFormatMp3:
                clearView();
                mDataBinding.ivMusicFormatMp3.setImageResource(R.drawable.format_on);
                mDataBinding.tvMusicFormatMp3.setTextColor(Color.parseColor("#1C1F24"));
                selFormat = AudioFormat.MP3;
                break;
            case R.id.rlMusicFormatWav:
                clearView();
                mDataBinding.ivMusicFormatWav.setImageResource(R.drawable.format_on);
                mDataBinding.tvMusicFormatWav.setTextColor(Color.parseColor("#1C1F24"));
                selFormat = AudioFormat.WAV;
                break;
        }
    }

    /**
     * Converts musicPath into selFormat. On success it copies the output to a temporary file and
     * asks for a name, clearing the dialog text so an earlier name is not offered again.
     */
    private void convMusic() {
        // The timestamp prefix keeps each conversion from overwriting an earlier output. The
        // extension of selFormat tells ffmpeg the target format.
        String filePath = WorkPathUtil.generateAudioFilePathByName(System.currentTimeMillis() + "_" + getString(R.string.ae_concat) + selFormat.getSuffix());
        EpEditor.audioFormatConvert(musicPath, filePath, new OnEditorListener() {
            @Override
            public void onProgress(float progress) {
                // Runs on every progress report, so showDialog is called repeatedly with the same
                // text while a conversion is running.
                showDialog(getString(R.string.conv_ing));
            }

            @Override
            public void onSuccess() {
                // The converted file is copied and its new path is emitted; accept then stores
                // that path in savePath before opening the rename dialog.
                RxUtil.create(new RxUtil.Callback<String>() {
                    @Override
                    public void doBackground(ObservableEmitter<String> emitter) {
                        // A fresh path under myTemp with the selFormat suffix. The converted file
                        // at filePath is left where it is.
                        String path = FileUtil.generateFilePath("/myTemp", selFormat.getSuffix());
                        FileUtils.copy(filePath, path);
                        emitter.onNext(path);
                    }

                    @Override
                    public void accept(String path) {
                        dismissDialog();
                        savePath = path;
                        dialogRename.setText("");
                        myRenameDialog.show();
                    }
                });
            }

            @Override
            public void onFailure() {
                // Failure closes the progress dialog that onProgress may have opened and shows a
                // toast, so no rename dialog appears.
                dismissDialog();
                ToastUtils.showShort(R.string.format_def);
            }
        });
    }

    /**
     * Builds the reusable rename dialog once, with its cancel and confirm buttons routed to
     * onClickCallback through this activity as the listener.
     */
    private void renameDialog() {
        myRenameDialog = new Dialog(mContext, R.style.DialogStyle);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_rename, null);
        myRenameDialog.setContentView(dialogView);
        myRenameDialog.setCancelable(true);
        Window window = myRenameDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics d = getResources().getDisplayMetrics();
        WindowManager.LayoutParams p = window.getAttributes();
        // The dialog takes 90% of the screen width, so a 1080 px screen gives 972 px. With bottom
        // gravity, y lifts it 100 px above the bottom edge.
        p.width = (int) (d.widthPixels * 0.9);
        p.y = 100;

        window.setAttributes(p);

        ImageView ivDialogRenameCancel = dialogView.findViewById(R.id.ivDialogRenameCancel);
        ImageView ivDialogRenameRight = dialogView.findViewById(R.id.ivDialogRenameRight);
        dialogRename = dialogView.findViewById(R.id.etDialogRenameText);
        ivDialogRenameCancel.setOnClickListener(this);
        ivDialogRenameRight.setOnClickListener(this);
    }

    /**
     * Shows a progress dialog, waits 500 ms, then copies, renames and publishes the file in the
     * background and returns to HomeActivity.
     */
    private void saveMusic(String name) {
        showDialog(getString(R.string.save_ing));
        // new Handler() binds to the looper of the calling thread, which on this click path is the
        // main thread, so run executes there after the delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RxUtil.create(new RxUtil.Callback<String>() {
                    @Override
                    public void doBackground(ObservableEmitter<String> emitter) {
                        // The bytes copied are those of the temporary file, converted to
                        // selFormat.
                        String path = FileUtil.generateFilePath("/myMusic", selFormat.getSuffix());
                        FileUtils.copy(savePath, path);
                        // If the rename fails, path keeps its generated name and that file is the
                        // one published. On success the path is rebuilt as directory plus new
                        // name, which works because getDirName ends with a separator.
                        if (!TextUtils.isEmpty(name) && FileUtils.rename(path, name + selFormat.getSuffix())) {
                            path = FileUtils.getDirName(path) + name + selFormat.getSuffix();
                        }
                        // The renamed copy in myMusic is the one published to public storage.
                        FileP2pUtil.copyPrivateAudioToPublic(mContext, path);
                        // The emitted value is unused; accept only closes the dialog and
                        // navigates.
                        emitter.onNext("");
                    }

                    @Override
                    public void accept(String path) {
                        dismissDialog();
                        // Saving ends by opening HomeActivity, and this activity is not finished
                        // here.
                        startActivity(HomeActivity.class);
                    }
                });
            }
        }, 500);

    }

    private void setPlayer() {
        // The seek bar and the player share one time unit: totalTime becomes the bar's max, and a
        // dragged progress value goes straight to seekTo.
        mDataBinding.sbMusicProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setProgress calls from onUpdatePlayTime also fire this callback, so only user
                // drags may seek, or each update would seek the player to where it already is.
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
                    // ObjectAnimator.start restarts from 0 degrees, so after pause and resume the
                    // cover jumps back to its starting angle, while cancel leaves it wherever it
                    // stopped.
                    rotateAnimator.start();
                } else {

                    mDataBinding.ivMusicPlay.setImageResource(R.drawable.bofang1);
                    rotateAnimator.cancel();
                }
            }

            @Override
            public void onUpdatePlayTime(int curTime, int totalTime) {
                // The max and the total-time label change only when the duration differs, as on
                // the first update, so the label is not rewritten on every tick.
                if (mDataBinding.sbMusicProgress.getMax() != totalTime) {
                    mDataBinding.sbMusicProgress.setMax(totalTime);
                    mDataBinding.tvMusicTotalTime.setText(TimeUtil.getMmss(totalTime));
                }
                mDataBinding.sbMusicProgress.setProgress(curTime);
                mDataBinding.tvMusicCurrentTime.setText(TimeUtil.getMmss(curTime));
            }
        });
        // Playback starts as soon as the player is set up, without a tap from the user.
        mAudioPlayer.play(musicPath);
    }

    private void startAnim() {
        if (rotateAnimator == null) {
            // One full turn every 3000 ms at constant speed, repeating until cancelled. The
            // animator is built once and then reused.
            rotateAnimator = ObjectAnimator.ofFloat(mDataBinding.ivMusicCover, "rotation", 0f, 360f);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.setDuration(3000);
            rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        }
        rotateAnimator.start();
    }

    /**
     * Resets all four format rows to the off icon and white text before the caller highlights one
     * of them.
     */
    private void clearView() {
        mDataBinding.ivMusicFormatMp3.setImageResource(R.drawable.format_off);
        mDataBinding.ivMusicFormatWav.setImageResource(R.drawable.format_off);
        mDataBinding.ivMusicFormatAac.setImageResource(R.drawable.format_off);
        mDataBinding.ivMusicFormatFlac.setImageResource(R.drawable.format_off);
        mDataBinding.tvMusicFormatMp3.setTextColor(Color.WHITE);
        mDataBinding.tvMusicFormatWav.setTextColor(Color.WHITE);
        mDataBinding.tvMusicFormatAac.setTextColor(Color.WHITE);
        mDataBinding.tvMusicFormatFlac.setTextColor(Color.WHITE);
    }
}
