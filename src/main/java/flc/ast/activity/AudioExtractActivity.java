/*
 * Plays the video named by the static sVideoPath and lets the user select a time range on a track
 * view, where the left and right sliders keep tailorStartTime and tailorEndTime up to date. On
 * confirm, the range is cut out through VideoHandlerHolder.handler, its audio is extracted as MP3,
 * and a rename dialog copies the file into tmpFolder before AudioPreviewActivity opens on it. Any
 * result other than OK from that preview closes this screen. A handler task refreshes the elapsed
 * time every 500 ms between startTime and stopTime, and the copied output is deleted when the
 * screen is destroyed.
 */
package flc.ast.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.banshengyanyu.bottomtrackviewlib.TrackModel;
import com.blankj.utilcode.util.ToastUtils;
import com.spot.sheng.R;

import flc.ast.BaseAc;
import flc.ast.dialog.ProgressDialog;
import flc.ast.dialog.RenameDialog;

import java.util.ArrayList;
import java.util.Objects;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.FileUtils;
import utils.StoragePathUtil;

import track.ClipVideoListener;

import holder.VideoHandlerHolder;
import video.VideoHandleCallback;

import app.databinding.TrackEditBaseBinding;

import stark.common.basic.media.audio.AudioFormat;
import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.MediaUtil;

public class AudioExtractActivity extends BaseAc<TrackEditBaseBinding> implements ClipVideoListener {
    public static final int REQ_PREVIEW_CODE = 1;
    /**
     * Must be set by the caller before this activity starts; it is read in initView and by the
     * time refresh task.
     */
    public static String sVideoPath;
    private ProgressDialog mProgressDialog;
    private Handler mHandler;
    /**
     * Path of the latest renamed copy; it is deleted when a new copy replaces it and when the
     * screen is destroyed.
     */
    private String mResultPath;
    private AudioFormat mSelAudioFormat;
    /**
     * Selected range in milliseconds; it starts as the whole video, from 0 to the full duration.
     */
    private long tailorStartTime;
    private long tailorEndTime;

    @Override
    public int onCreate() {
        return R.layout.activity_audio_extract;
    }

    @Override
    public void initView() {
        // MP3 is the only format offered, so the selection is always MP3.
        ArrayList<AudioFormat> audioFormats = new ArrayList<>();
        // Fails at once if the handler holder has not been set up, before any video work begins.
        Objects.requireNonNull(VideoHandlerHolder.handler);
        audioFormats.add(AudioFormat.MP3);
        mSelAudioFormat = audioFormats.get(0);
        mHandler = new Handler();
        tailorStartTime = 0;
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.title = getString(R.string.convert_ing);
        tailorEndTime = MediaUtil.getDuration(sVideoPath);
        mDataBinding.videoView.setVideoPath(sVideoPath);
        mDataBinding.videoView.seekTo(1);
        // Shows zero elapsed time against the total. For example, a 95000 ms video reads
        // "00:00/01:35".
        mDataBinding.durationText.setText("00:00/" + TimeUtils.millis2String(MediaUtil.getDuration(sVideoPath), "mm:ss"));
        mDataBinding.backIcon.setOnClickListener(this);
        mDataBinding.confirmIcon.setOnClickListener(this);
        mDataBinding.playIcon.setOnClickListener(this);
        mDataBinding.pauseIcon.setOnClickListener(this);
        mDataBinding.coverView.setOnClickListener(this);

        mDataBinding.trackView.setClipVideoMode(TrackModel.ClipVideoMode.OPERATION);
        mDataBinding.trackView.setMode(TrackModel.ClipMode.CLIP);
        // Loads the entire video as one clip at speed 1.0 in clip mode, so only the two clip
        // slider callbacks below react to dragging.
        mDataBinding.trackView.setVideoClip(sVideoPath, MediaUtil.getDuration(sVideoPath), true, 0, MediaUtil.getDuration(sVideoPath), 1.0f);
        mDataBinding.trackView.setClipVideoListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.ivConfirm) {
            applyTailorVideo();
        }
    }

    /**
     * Runs on the already trimmed file and shows progress on the dialog bar. On success, the
     * output is handed to the rename dialog rather than kept directly.
     */
    private void videoExtractAudio(String path) {
        mProgressDialog.show();
        VideoHandlerHolder.handler
                .extractAudio(path, mSelAudioFormat, new VideoHandleCallback() {
                    @Override
                    public void onFailure(String message) {
                        mProgressDialog.dismiss();
                        ToastUtils.showShort(message);
                    }

                    @Override
                    public void onProgress(int progress) {
                        mProgressDialog.sbProgress.setProgress(progress);
                    }

                    @Override
                    public void onSuccess(String resultPath) {
                        mProgressDialog.dismiss();
                        showRenameDialog(resultPath);
                    }
                });
    }

    public void applyTailorVideo() {
        // Both values are zero only when the video reports no duration and the sliders were never
        // moved, so there is nothing to cut.
        if (tailorEndTime == 0 && tailorStartTime == 0) {
            ToastUtils.showShort(R.string.video_tailor_tips);
            return;
        }
        // Pauses playback and the time refresh before the cut starts.
        if (mDataBinding.videoView.isPlaying()) {
            stopTime();
        }
        VideoHandlerHolder.handler
                .tailorVideo(sVideoPath, tailorStartTime, tailorEndTime, new VideoHandleCallback() {
                    @Override
                    public void onFailure(String message) {
                        dismissDialog();
                        ToastUtils toastUtils = new ToastUtils();
                        toastUtils.setGravity(Gravity.CENTER, 0, 0);
                        toastUtils.show(message);
                    }

                    @Override
                    public void onProgress(int progress) {
                        // Shows the progress as a percentage appended to the hint, for example the
                        // hint followed by "45%".
                        showDialog(getString(R.string.out_put_hint) + progress + "%");
                    }

                    @Override
                    public void onSuccess(String resultPath) {
                        dismissDialog();
                        // Trimming and extraction are chained: the trimmed file becomes the input
                        // for audio extraction.
                        videoExtractAudio(resultPath);
                    }
                });
    }

    @Override
    public void clipLeftSliderChange(long clipIndex, long finalStartTime, long finalEndTime, long startTime, long endTime) {
        // Both slider callbacks store the final range reported by the view, whichever edge moved.
        tailorStartTime = finalStartTime;
        tailorEndTime = finalEndTime;
    }

    @Override
    public void clipRightSliderChange(long clipIndex, long finalStartTime, long finalEndTime, long startTime, long endTime) {
        tailorStartTime = finalStartTime;
        tailorEndTime = finalEndTime;
    }

    @Override
    public void cropFirstLeftSliderChange(long clipIndex, long finalStartTime, long finalEndTime, long startTime, long endTime) {

    }

    @Override
    public void cropFirstRightSliderChange(long clipIndex, long finalStartTime, long finalEndTime, long startTime, long endTime) {

    }

    @Override
    public void cropSecondLeftSliderChange(long clipIndex, long finalStartTime, long finalEndTime, long startTime, long endTime) {

    }

    @Override
    public void cropSecondRightSliderChange(long clipIndex, long finalStartTime, long finalEndTime, long startTime, long endTime) {

    }

    @Override
    public void splitFirstSliderChange(long clipIndex, long finalStartTime, long finalEndTime, long startTime, long endTime) {

    }

    @Override
    public void splitSecondSliderChange(long clipIndex, long finalStartTime, long finalEndTime, long startTime, long endTime) {

    }

    private void showRenameDialog(String extractedPath) {
        RenameDialog renameDialog = new RenameDialog(mContext);
        renameDialog.setListener(new RenameDialog.OnRenameListener() {
            @Override
            public void onRename(String newName) {
                renameDialog.dismiss();
                // Builds the target from the chosen name and the extracted file's extension. For
                // example, name "song" and "x.mp3" give root + "/tmpFolder/song.mp3".
                String copyPath = StoragePathUtil.getRootPath() + "/tmpFolder/" + newName + "." + FileUtils.getFileExtension(extractedPath);
                FileUtils.copy(extractedPath, copyPath);
                // Removes the copy from an earlier rename so only one result file remains, but
                // keeps it when the new name resolves to the same path.
                if (!copyPath.equals(mResultPath)) FileUtils.delete(mResultPath);
                mResultPath = copyPath;
                // AudioPreviewActivity reads these static fields, so they must be set before the
                // intent starts.
                AudioPreviewActivity.sAudioPath = mResultPath;
                AudioPreviewActivity.sHasCreateRecord = true;
                AudioPreviewActivity.sHasVoice = false;
                Intent intent = new Intent(mContext, AudioPreviewActivity.class);
                startActivityForResult(intent, REQ_PREVIEW_CODE);
            }
        });
        renameDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the preview or backing out of it closes this screen too; an OK result keeps
        // it open for another pass.
        if (resultCode != Activity.RESULT_OK) {
            onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Deletes the renamed copy, because it is only for the preview step.
        if (!TextUtils.isEmpty(mResultPath)) {
            FileUtils.delete(mResultPath);
        }
        stopTime();
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastClick()) return;
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            // Starts playback and the timer, shows the pause icon, and hides it again after one
            // second so the video is not covered.
            case R.id.ivPlay:
                mDataBinding.videoView.start();
                startTime();
                mDataBinding.playIcon.setVisibility(View.GONE);
                mDataBinding.pauseIcon.setVisibility(View.VISIBLE);
                mDataBinding.pauseIcon.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mDataBinding.pauseIcon.setVisibility(View.GONE);
                    }
                }, 1000);
                break;
            case R.id.ivPause:
                mDataBinding.videoView.pause();
                stopTime();
                mDataBinding.pauseIcon.setVisibility(View.GONE);
                mDataBinding.playIcon.setVisibility(View.VISIBLE);
                mDataBinding.playIcon.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mDataBinding.pauseIcon.setVisibility(View.GONE);
                    }
                }, 1000);
                break;
            // Disables the cover for the two seconds that the icon stays visible, so repeated taps
            // cannot stack more hide tasks.
            case R.id.vCover:
                //显示、隐藏播放键和暂停键的状态逻辑
                mDataBinding.coverView.setEnabled(false);
                if (mDataBinding.videoView.isPlaying()) {
                    mDataBinding.pauseIcon.setVisibility(View.VISIBLE);
                    mDataBinding.playIcon.setVisibility(View.GONE);
                    mDataBinding.pauseIcon.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mDataBinding.pauseIcon.setVisibility(View.GONE);
                            mDataBinding.coverView.setEnabled(true);
                        }
                    }, 2000);
                } else {
                    mDataBinding.playIcon.setVisibility(View.VISIBLE);
                    mDataBinding.pauseIcon.setVisibility(View.GONE);
                    mDataBinding.playIcon.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mDataBinding.playIcon.setVisibility(View.GONE);
                            mDataBinding.coverView.setEnabled(true);
                        }
                    }, 2000);
                }
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    private final Runnable mTaskUpdateTime = new Runnable() {
        @Override
        public void run() {
            // The text is refreshed only while the video plays, but the task keeps posting itself
            // every 500 ms until stopTime removes it.
            if (mDataBinding.videoView.isPlaying()) {
                mDataBinding.durationText.setText(
                        TimeUtils.millis2String(mDataBinding.videoView.getCurrentPosition(), getString(R.string.duration_style)) + "/" +
                                TimeUtils.millis2String(MediaUtil.getDuration(sVideoPath), getString(R.string.duration_style)));
            }
            mHandler.postDelayed(mTaskUpdateTime, 500);
        }
    };

    public void startTime() {
        mDataBinding.videoView.start();
        mDataBinding.playIcon.setImageResource(R.drawable.abofangz1);
        // Each call posts another instance of the task, so stopTime's removeCallbacks is what ends
        // the refresh.
        mHandler.post(mTaskUpdateTime);
    }

    public void stopTime() {
        mDataBinding.videoView.pause();
        mDataBinding.playIcon.setImageResource(R.drawable.azantinz1);
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses video and timer whenever the screen leaves the foreground.
        stopTime();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the screen moves the video to 1 ms.
        mDataBinding.videoView.seekTo(1);
    }
}
