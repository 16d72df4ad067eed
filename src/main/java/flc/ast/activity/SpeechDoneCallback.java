package flc.ast.activity;

import com.blankj.utilcode.util.ToastUtils;
import com.spot.sheng.R;

import stark.common.basic.tts.TtSpeaker;

/**
 * Told when the recognised text has been spoken into a file: the file goes on to the screen's
 * WAV conversion, which plays it.
 */
public class SpeechDoneCallback implements TtSpeaker.ISpeakListener {
    public final RecognizeResultActivity activity;

    public SpeechDoneCallback(RecognizeResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSpeechDone(boolean success, String audioPath) {
        // Speaking can finish after the screen has closed; the result is then dropped.
        if (activity.isDestroyed()) return;
        if (success) {
            activity.convert2Wav(audioPath);
        } else {
            // On failure only a toast is shown; nothing else is changed here.
            ToastUtils.showShort(R.string.no_support_speak_hint);
        }
    }
}
