/*
 * Bottom dialog that records a voice clip through a shared AudioRecorder and hands the saved
 * file's path to a RecordingListener. The start icon asks for the microphone permission, then
 * startRecording sets up a MediaRecorder and marks the recorder RECORDING. mStateListener reacts
 * to that state by starting the once-a-second timer task, and removes the task for any other
 * state. The finish icon works only after five seconds of recording, restart puts the controls
 * back in their first layout, and every close stops the recorder and unregisters the listener.
 */
package flc.ast.dialog;

import android.Manifest;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.spot.sheng.R;
import com.valtaza.media.recorder.RecorderState;


import app.databinding.RecordingDialogBinding;

import java.io.IOException;

import audiorecorder.AudioRecorder;
import audiorecorder.AudioStateListener;

import stark.common.basic.base.BaseSmartDialog;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.StkPermissionHelper;
import stark.common.basic.utils.TimeUtil;

public class RecordingDialog extends BaseSmartDialog<RecordingDialogBinding> implements View.OnClickListener {

    /**
     * Created in initView on the thread that builds the view; it runs the timer task.
     */
    private Handler mHandler;
    /**
     * A static shared instance, so state, times and output path left by an earlier dialog are seen
     * by the next one.
     */
    private AudioRecorder mAudioRecorder;
    private RecordingListener listener;

    /**
     * Shows the total recorded time: stored elapsedTime plus the running span while recording. For
     * example, 3000 ms stored and a start 2500 ms ago gives 5500 ms, formatted by getMmss. The
     * task reposts itself every 1000 ms until its callbacks are removed.
     */
    private final Runnable mTaskUpdateTime = new Runnable() {
        @Override
        public void run() {
            long elapsedTime = mAudioRecorder.elapsedTime;
            if (mAudioRecorder.state == RecorderState.RECORDING) {
                elapsedTime += System.currentTimeMillis() - mAudioRecorder.startTime;
            }
            mDataBinding.timerText.setText(TimeUtil.getMmss(elapsedTime));
            mHandler.postDelayed(this, 1000);
        }
    };

    /**
     * Keeps the timer in step with the recorder: RECORDING posts the task, and any other state
     * removes its pending posts.
     */
    private final AudioStateListener mStateListener = new AudioStateListener() {
        @Override
        public void onStateChanged(RecorderState state) {
            if (state == RecorderState.RECORDING) {
                mHandler.post(mTaskUpdateTime);
            } else {
                mHandler.removeCallbacks(mTaskUpdateTime);
            }
        }
    };

    public RecordingDialog(Context context) {
        super(context);
    }

    @Override
    public void initView(View view) {
        mHandler = new Handler();
        // The class lock keeps two dialogs from each creating their own instance.
        synchronized (AudioRecorder.class) {
            if (AudioRecorder.instance == null) {
                AudioRecorder.instance = new AudioRecorder();
            }
            mAudioRecorder = AudioRecorder.instance;
        }
        mDataBinding.restartIcon.setOnClickListener(this);
        mDataBinding.cancelIcon.setOnClickListener(this);
        mDataBinding.pauseIcon.setOnClickListener(this);
        mDataBinding.startIcon.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_recording_style;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * 开始录制
     */
    private void startRecording() {
        // An IDLE recorder starts a new take; any other state stops the current one.
        AudioRecorder audioRecorder = mAudioRecorder;
        if (audioRecorder.state == RecorderState.IDLE) {
            synchronized (audioRecorder.stateListeners) {
                // Starting again in the same dialog must not register the listener twice, which
                // would deliver each state change twice.
                if (!audioRecorder.stateListeners.contains(mStateListener)) {
                    audioRecorder.stateListeners.add(mStateListener);
                }
            }
            mDataBinding.restartIcon.setVisibility(View.INVISIBLE);
            mDataBinding.controlLayout.setVisibility(View.VISIBLE);
            mDataBinding.startIcon.setVisibility(View.GONE);
            audioRecorder.reset();
            MediaRecorder recorder = new MediaRecorder();
            audioRecorder.mediaRecorder = recorder;
            // A recorder with no config falls back to defaultConfig, and that choice stays for
            // later takes.
            if (audioRecorder.recordConfig == null) {
                audioRecorder.recordConfig = audioRecorder.defaultConfig;
            }
            recorder.setAudioSource(audioRecorder.recordConfig.audioSource);
            recorder.setOutputFormat(audioRecorder.recordConfig.outputFormat);
            recorder.setAudioEncoder(audioRecorder.recordConfig.audioEncoder);
            recorder.setAudioSamplingRate(audioRecorder.recordConfig.samplingRate);
            String suffix = audioRecorder.recordConfig.fileSuffix;
            // 后缀缺少点时补上
            if (!TextUtils.isEmpty(suffix) && !suffix.startsWith(".")) {
                suffix = "." + suffix;
            }
            // The name is a string resource, an underscore, the current millis and the suffix. For
            // example, a suffix of mp3 has become .mp3 after the check above.
            String fileName = Utils.getApp().getString(R.string.mr_rec_audio) + "_" + System.currentTimeMillis() + suffix;
            audioRecorder.outputPath = FileUtil.generateFilePathByName("/work/rec", fileName);
            recorder.setOutputFile(audioRecorder.outputPath);
            // If prepare throws, the MediaRecorder is released and the field cleared, leaving the
            // state IDLE.
            boolean prepared = false;
            try {
                recorder.prepare();
                prepared = true;
            } catch (IOException e) {
                e.printStackTrace();
                recorder.release();
                audioRecorder.mediaRecorder = null;
            }
            if (!prepared) {
                // Nothing records, so the controls go back to their starting layout.
                mDataBinding.restartIcon.setVisibility(View.VISIBLE);
                mDataBinding.controlLayout.setVisibility(View.GONE);
                mDataBinding.startIcon.setVisibility(View.VISIBLE);
                ToastUtils.showShort(R.string.mr_rec_init_fail);
            } else {
                // elapsedTime is zeroed and startTime set right after, so each take gets a fresh
                // clock for the timer and the five-second check.
                audioRecorder.mediaRecorder.start();
                audioRecorder.state = RecorderState.RECORDING;
                audioRecorder.notifyStateChanged(audioRecorder.state);
                audioRecorder.elapsedTime = 0L;
                audioRecorder.startTime = System.currentTimeMillis();
            }
        } else {
            audioRecorder.stop();
        }
    }

    public void setListener(RecordingListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the recorder's outputPath when the user finishes a take.
     */
    public interface RecordingListener {
        /**
         * 录制完成
         */
        void onAudioSelected(String path);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        boolean canFinish = false;
        if (id == R.id.ivStart) {
            // startRecording runs only from onGranted, after the microphone permission is granted.
            StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO", Manifest.permission.RECORD_AUDIO)
                    .reqPermissionDesc(getContext().getString(R.string.req_recording_hint))
                    .callback(new StkPermissionHelper.ACallback() {
                        @Override
                        public void onGranted() {
                            startRecording();
                        }
                    })
                    .request();

        } else if (id == R.id.ivRestart) {
            // Discards the take: the recorder is reset and unregistered, and the controls and
            // timer text return to their starting look.
            mAudioRecorder.reset();
            mAudioRecorder.removeStateListener(mStateListener);
            mDataBinding.restartIcon.setVisibility(View.VISIBLE);
            mDataBinding.controlLayout.setVisibility(View.GONE);
            mDataBinding.timerText.setText("00:00");
            mDataBinding.startIcon.setVisibility(View.VISIBLE);
        } else if (id == R.id.ivCancel) {
            // stop runs here and again in dismiss; the RecordingListener is not called for a
            // cancelled take.
            mAudioRecorder.stop();
            dismiss();
        } else if (id == R.id.ivPause) {
            RecorderState state = mAudioRecorder.state;
            // An IDLE recorder can finish at once. Otherwise the recorded time must reach 5000 ms.
            // While recording, that time is elapsedTime plus the running span, so 2000 + 4000 =
            // 6000 passes; in any other state only elapsedTime counts.
            if (state != RecorderState.IDLE) {
                // 录制时长不足5秒时不能完成
                if (state == RecorderState.RECORDING) {
                    long timeInterval =
                        mAudioRecorder.elapsedTime + (System.currentTimeMillis() - mAudioRecorder.startTime);
                    if (timeInterval >= 5000) {
                        canFinish = true;
                    }
                } else {
                    if (mAudioRecorder.elapsedTime >= 5000) {
                        canFinish = true;
                    }
                }
            } else {
                canFinish = true;
            }
            // Reset and unregistering come before the callback, then the dialog closes; the path
            // passed is whatever outputPath holds after reset.
            if (canFinish) {
                mAudioRecorder.reset();
                mAudioRecorder.removeStateListener(mStateListener);
                if (listener != null) {
                    listener.onAudioSelected(mAudioRecorder.outputPath);
                }
                dismiss();
            } else {
                ToastUtils.showShort(getContext().getString(R.string.record_time_tips) + 5 + getContext().getString(R.string.second_name));
            }
        }
    }

    /**
     * Every close stops the recorder and drops this dialog's state listener, including cancel and
     * outside taps.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        // Null when dismiss runs before initView has set up the recorder.
        if (mAudioRecorder != null) {
            mAudioRecorder.stop();
            mAudioRecorder.removeStateListener(mStateListener);
        }
    }
}
