package flc.ast.activity;

import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;

import app.databinding.ActivityAudioToCharBinding;

import stark.common.basic.retrofit.IReqRetCallback;

import com.blankj.utilcode.util.ToastUtils;
import com.spot.sheng.R;

import flc.ast.BaseAc;
import flc.ast.dialog.ProgressDialog;
import flc.ast.view.TrackView2;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.Random;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.FileUtils;

import stark.common.apis.ApiManager;
import stark.common.apis.base.ShortSpeechRecRet;
import stark.common.basic.media.audio.AudioFormat;
import stark.common.basic.media.audio.AudioPlayerImpl;
import stark.common.basic.media.audio.IAudioPlayer;
import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.WorkPathUtil;

/**
 * Screen that plays an audio file and sends it to short speech recognition, converting it to WAV
 * first when needed.
 */
public class AudioToCharActivity extends BaseAc<ActivityAudioToCharBinding> implements IAudioPlayer.IListener {
    public static final int REQ_SELECT_CODE = 1;
    /**
     * 16 kHz, passed to the recognizer as the sample rate of the uploaded audio.
     */
    private static final int SAMPLE_RATE = 16 * 1000;
    /**
     * Path of the audio being handled, set by the caller. It is replaced by the converted WAV path
     * or by a newly chosen file.
     */
    public static String sAudioPath;
    private IAudioPlayer mAudioPlayer;
    private int curTime;
    /**
     * Set once the track view has the current file's duration; cleared when ivChange switches
     * files.
     */
    private boolean isInitTrackViewDuration = false;
    private ProgressDialog mProgressDialog;

    /**
     * Skips conversion when the extension is already "wav", ignoring case. Otherwise it converts
     * into the work directory, and the WAV path replaces sAudioPath before recognition runs. An
     * empty path does nothing.
     */
    private void convert2Wav() {
        if (TextUtils.isEmpty(sAudioPath)) {
            return;
        }
        String oriExtName = FileUtils.getFileExtension(sAudioPath);
        if (oriExtName.equalsIgnoreCase("wav")) {
            startRecognize();
            return;
        }

        String oriFileName = FileUtils.getFileNameNoExtension(sAudioPath);
        String wavPath = WorkPathUtil.generateAudioFilePathByName(oriFileName + AudioFormat.WAV.getSuffix());
        showDialog(getString(R.string.ae_convert_wav_fmt_tip));
        RxUtil.create(new RxUtil.Callback<String>() {

            @Override
            public void doBackground(ObservableEmitter<String> emitter) {
                EpEditor.audioFormatConvert(sAudioPath, wavPath, new OnEditorListener() {
                    @Override
                    public void onFailure() {
                        dismissDialog();
                        // Removes any partial output so that a broken WAV is not left behind.
                        FileUtils.delete(wavPath);
                        ToastUtils.showShort(R.string.convert_fail);
                    }

                    @Override
                    public void onProgress(float fraction) {
                        int progress = Math.round(fraction * 100);
                        showDialog(getString(R.string.ae_convert_wav_fmt_tip) + progress + "%");
                    }

                    @Override
                    public void onSuccess() {
                        dismissDialog();
                        emitter.onNext(wavPath);
                    }
                });
            }

            @Override
            public void accept(String path) {
                // Later restarts and file changes work on the WAV file rather than the original.
                sAudioPath = path;
                startRecognize();
            }
        });
    }

    /**
     * Shows the file name and starts playback right away. mAudioPlayer must already exist.
     */
    private void setAudioPath(String path) {
        String fileName = FileUtils.getFileName(path);
        mDataBinding.tvName.setText(fileName);
        mAudioPlayer.play(path);
    }

    /**
     * Runs recognition on the current sAudioPath. The progress bar jumps to a random 0 to 50 only
     * as a visual cue, because the API reports no progress.
     */
    private void startRecognize() {
        mProgressDialog.title = getString(R.string.转换中);
        mProgressDialog.show();
        Random random = new Random();
        int randomInt  = random.nextInt(51); // 生成 0 到 50 之间的随机数
        mProgressDialog.sbProgress.setProgress(randomInt);
        ApiManager.speechApi().shortSpeechRec(this, FileUtils.getFileExtension(sAudioPath), SAMPLE_RATE,
                sAudioPath, new IReqRetCallback<ShortSpeechRecRet>() {
                    @Override
                    public void onResult(boolean isSuccess, String msg, ShortSpeechRecRet shortSpeechRecRet) {
                        // Fills the bar and closes the dialog whatever the outcome.
                        mProgressDialog.sbProgress.setProgress(100);
                        mProgressDialog.dismiss();
                        int id = 0;
                        if (shortSpeechRecRet != null && shortSpeechRecRet.result != null) {
                            StringBuilder sb = new StringBuilder();
                            for (String res : shortSpeechRecRet.result) {
                                sb.append(res);
                            }
                            // The result fragments are joined with no separator. An empty join
                            // counts as no content.
                            if (!TextUtils.isEmpty(sb.toString())) {
                                mDataBinding.tvContent.setText(sb.toString());
                                return;
                            }
                            id = R.string.no_content_hint;
                        } else {
                            id = R.string.no_result_hint;
                        }
                        ToastUtils.showShort(id);

                        // -1 equals RESULT_OK. A screen without text is still reported as OK
                        // before it closes.
                        setResult(RESULT_OK);
                        onBackPressed();
                    }
                });
    }

    @Override
    public void initData() {
        // Runs after initView, so mProgressDialog and the player already exist when recognition
        // starts.
        convert2Wav();
    }

    @Override
    public void initView() {
        mProgressDialog = new ProgressDialog(mContext);
        mDataBinding.tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        mDataBinding.ivBack.setOnClickListener(this);
        mDataBinding.ivChange.setOnClickListener(this);
        mDataBinding.ivPlay.setOnClickListener(this);

        mAudioPlayer = new AudioPlayerImpl();
        setAudioPath(sAudioPath);
        mAudioPlayer.setListener(this);

        mDataBinding.trackView.setListener(new TrackView2.OnSeekListener() {
            @Override
            public void onSeek(long progress, long total) {
                if (mAudioPlayer != null) {
                    // The position is narrowed from long to int for the player API, and playback
                    // continues after every seek event.
                    mAudioPlayer.seekTo((int) progress);
                    mAudioPlayer.resume();
                }
            }

            @Override
            public void onSeekStart(long progress) {
                if (mAudioPlayer != null) {
                    mAudioPlayer.seekTo((int) progress);
                    mAudioPlayer.resume();
                }
            }

            @Override
            public void onSeekEnd(long progress) {
                if (mAudioPlayer != null) {
                    mAudioPlayer.seekTo((int) progress);
                    mAudioPlayer.resume();
                }
            }
        });

        mDataBinding.ivRestart.setOnClickListener(this);
        mDataBinding.ivCopy.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the selector's "data" extra is used. A missing or empty path keeps the current
        // file. A new file is played but not recognized until ivRestart is pressed.
        if (requestCode == REQ_SELECT_CODE && data != null) {
            String path = data.getStringExtra("data");
            if (TextUtils.isEmpty(path)) return;
            sAudioPath = path;
            isInitTrackViewDuration = false;
            setAudioPath(sAudioPath);
        }
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastClick()) return;
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivCopy:
                ClipboardUtils.copyText(mDataBinding.tvContent.getText().toString());
                ToastUtils.showShort(R.string.copy_success_text);
                break;
            case R.id.ivPlay:
                if (mAudioPlayer.isPlaying()) {
                    mAudioPlayer.pause();
                } else {
                    mAudioPlayer.resume();
                }
                break;
            case R.id.ivRestart:
                startRecognize();
                break;
            case R.id.ivChange:
                // Tells the selector which caller mode to use before it opens.
                SelectAudioActivity.sEnterType = 4;
                SelectAudioActivity.sHasAgain = true;
                startActivityForResult(new Intent(mContext, SelectAudioActivity.class), REQ_SELECT_CODE);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    public int onCreate() {
        return R.layout.activity_audio_to_char;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAudioPlayer != null) {
            mAudioPlayer.stop();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAudioPlayer != null) {
            mAudioPlayer.pause();
        }
    }

    @Override
    public void onPlayChange(boolean isPlaying) {
        // Guards against the callback firing when the play button view is gone.
        if (mDataBinding.ivPlay != null) {
            mDataBinding.ivPlay.setImageResource(isPlaying ?
                    R.drawable.azantt : R.drawable.aboff);
        }
    }

    @Override
    public void onUpdatePlayTime(int curTime, int totalTime) {
        if (!isInitTrackViewDuration) {
            isInitTrackViewDuration = true;
            mDataBinding.trackView.setDuration(totalTime);
        }
        this.curTime = curTime;
        mDataBinding.trackView.setPlayTime(this.curTime);
    }
}
