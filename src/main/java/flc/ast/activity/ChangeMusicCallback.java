/*
 * Renders the speed and pitch change for MusicSpeedActivity. doBackground reads the source's
 * metadata from activity.musicPath. accept then builds an EpAudio from the activity's mPitch and
 * mSpeed and runs EpEditor.audioExec. On success, a second RxUtil step copies the result into
 * /myTemp and hands that path back to the activity. The class reads and writes the activity's
 * package-private fields directly, so musicPath, mSpeed and mPitch must be set before
 * RxUtil.create is called with it. The rename dialog it opens leads to the activity's saveMusic.
 */
package flc.ast.activity;

import VideoHandle.EpAudio;
import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;


import com.blankj.utilcode.util.ToastUtils;
import com.spot.sheng.R;

import com.blankj.utilcode.util.FileUtils;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.media.MediaMetadataInfo;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.WorkPathUtil;

public class ChangeMusicCallback implements RxUtil.Callback<MediaMetadataInfo> {

    private final MusicSpeedActivity activity;

    public ChangeMusicCallback(MusicSpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doBackground(ObservableEmitter<MediaMetadataInfo> emitter) {
        MediaMetadataInfo mediaMetadataInfo = MediaUtil.getMediaMetadataInfo(activity.musicPath);
        emitter.onNext(mediaMetadataInfo);
    }

    @Override
    public void accept(MediaMetadataInfo metadataInfo) {
        EpAudio material = new EpAudio(activity.musicPath);
        material.setPitch(activity.mPitch);
        material.setTempo(activity.mSpeed);
        // The sample rate is set only from usable metadata; null metadata or a rate of 0 leaves
        // EpAudio with its own default instead.
        if (metadataInfo != null && metadataInfo.getSampleRate() > 0) {
            material.setSampleRate(metadataInfo.getSampleRate());
        }
        final String name = FileUtils.getFileNameNoExtension(activity.musicPath);
        // The output name is "<source name><label>.mp3": rendered as MP3, like the /myTemp copy and
        // the saved file, whatever the source's format.
        String outputPath = WorkPathUtil.generateAudioFilePathByName(new StringBuilder(name).append(activity.getString(R.string.ae_chg_pitch_speed)).append(".mp3").toString());
        EpEditor.audioExec(material, outputPath, new OnEditorListener() {
            @Override
            public void onSuccess() {
                RxUtil.create(new RxUtil.Callback<String>() {

                    @Override
                    public void doBackground(ObservableEmitter<String> emitter) {
                        String tempPath = FileUtil.generateFilePath("/myTemp", ".mp3");
                        // The work-path output stays where it is; the /myTemp copy becomes
                        // activity.savePath, which saveMusic later copies again into /myMusic.
                        FileUtils.copy(outputPath, tempPath);
                        emitter.onNext(tempPath);
                    }

                    @Override
                    public void accept(String path) {
                        activity.dismissDialog();
                        activity.savePath = path;
                        activity.dialogRename.setText("");
                        activity.myRenameDialog.show();
                    }
                });
            }

            @Override
            public void onFailure() {
                activity.dismissDialog();
                ToastUtils.showShort(R.string.ae_ff_failed);
            }

            @Override
            public void onProgress(float progress) {
                // Each progress report re-shows the busy dialog with the conversion text,
                // replacing the ready text that changeMusic showed.
                activity.showDialog(activity.getString(R.string.conversion_ing));
            }
        });
    }
}
