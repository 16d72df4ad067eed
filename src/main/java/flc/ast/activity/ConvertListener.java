/*
 * Handles the result of the wav conversion that MusicVoiceActivity starts for non-wav tracks.
 * Success closes the progress dialog and posts PlayConvertedRunnable through the root view.
 * Failure deletes the output file, clears mConvertWavPath and shows a toast.
 */
package flc.ast.activity;

import VideoHandle.OnEditorListener;

import com.blankj.utilcode.util.ToastUtils;
import com.spot.sheng.R;

import com.blankj.utilcode.util.FileUtils;

public class ConvertListener implements OnEditorListener {
    public final MusicVoiceActivity activity;
    public final String path;

    public ConvertListener(MusicVoiceActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onSuccess() {
        activity.dismissDialog();
        activity.mDataBinding.getRoot().post(new PlayConvertedRunnable(this));
    }

    @Override
    public void onFailure() {
        activity.dismissDialog();
        FileUtils.delete(path);
        activity.mConvertWavPath = null;
        ToastUtils.showShort(R.string.convert_fail);
    }

    @Override
    public void onProgress(float progress) {

    }
}
