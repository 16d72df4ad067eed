/*
 * Trims the audio file named by the static sOriAudioPath and saves the trimmed part under a name
 * the user enters. The player starts at once, and its first progress update sets the track length
 * and the end time. The user moves the start and end by dragging TrackView handles or with buttons
 * that step 1 second, and each path updates mStartTime, mEndTime, the time labels and the
 * TrackView. Confirm opens a name dialog, and executeCrop then clips the range with EpAudio,
 * writes it through EpEditor.audioConcat and opens AudioPreviewActivity on the new file. The last
 * output is deleted in onDestroy.
 */
package flc.ast.activity;

import VideoHandle.EpAudio;
import VideoHandle.EpEditor;
import VideoHandle.EpMedia;
import VideoHandle.OnEditorListener;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import app.databinding.ActivityAudioClipsBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.spot.sheng.R;

import flc.ast.BaseAc;
import flc.ast.dialog.ProgressDialog;
import flc.ast.dialog.RenameDialog;
import flc.ast.view.TrackView;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;

import stark.common.basic.media.audio.AudioPlayerImpl;
import stark.common.basic.media.audio.IAudioPlayer;
import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.WorkPathUtil;

public class AudioClipsActivity extends BaseAc<ActivityAudioClipsBinding> implements IAudioPlayer.IListener {
    /**
     * Built through createAudioPlayer, which a subclass can override to supply another
     * IAudioPlayer.
     */
    public IAudioPlayer mAudioPlayer;//播放控制器
    public static String sOriAudioPath;//原音频路径
    private boolean isInitTrackViewDuration = false;
    /**
     * The times are in milliseconds. mEndTime and mTotalTime stay 0 until the first
     * onUpdatePlayTime, so until then the end buttons only show a hint.
     */
    private long mStartTime = 0;
    private long mEndTime = 0;
    private long mTotalTime = 0;
    private String mResultPath;
    /**
     * onPause records whether audio was playing, so that onResume restarts playback only in that
     * case.
     */
    private boolean mWasPlaying;
    private RenameDialog renameDialog;
    private ProgressDialog mProgressDialog;//进度条对话框
    public int REQ_RESULT_CODE = 1;

    @Override
    public int onCreate() {
        return R.layout.activity_audio_clips;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAudioPlayer != null) {
            mAudioPlayer.stop();
        }
        // Removes the file that executeCrop produced last, which lives in the audio work folder
        // and not in a temp folder.
        if (!TextUtils.isEmpty(mResultPath)) {
            FileUtils.delete(mResultPath);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAudioPlayer != null) {
            // The playing state must be read before pause; after pause it would read as not
            // playing.
            mWasPlaying = mAudioPlayer.isPlaying();
            mAudioPlayer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAudioPlayer != null && mWasPlaying) {
            mAudioPlayer.resume();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.titleBar);
        mProgressDialog = new ProgressDialog(mContext);
        mDataBinding.ivBack.setOnClickListener(this);
        // Playback starts before the listener is attached. The track length is still set, because
        // it comes from play-time updates that keep arriving.
        this.mAudioPlayer = this.createAudioPlayer();
        this.mAudioPlayer.play(sOriAudioPath);
        this.mAudioPlayer.setListener(this);
        mDataBinding.ivPlay.setOnClickListener(this);
        mDataBinding.ivConfirm.setOnClickListener(this);
        mDataBinding.ivEReduce.setOnClickListener(this);
        mDataBinding.ivEAdd.setOnClickListener(this);
        mDataBinding.ivSReduce.setOnClickListener(this);
        mDataBinding.ivSAdd.setOnClickListener(this);
        // The start labels show 00:00 until a handle moves. The end labels are filled in once the
        // duration is known.
        mDataBinding.tvStartLeft.setText("00:00");
        mDataBinding.tvStartRight.setText("00:00");
        mDataBinding.trackView.setListener(new TrackView.OnTrackSeekListener() {

            @Override
            public void onStartChanged(long startTime) {
                if (mAudioPlayer != null) {
                    mAudioPlayer.seekTo((int) startTime);
                    mAudioPlayer.resume();
                }
                mStartTime = startTime;
                mDataBinding.tvStartRight.setText(TimeUtils.millis2String(startTime, "mm:ss"));
                mDataBinding.tvStartLeft.setText(TimeUtils.millis2String(startTime, "mm:ss"));
                // The length label uses TrackView's end minus the new start; for example, an end
                // of 30000 and a start of 5000 give 00:25.
                mDataBinding.tvDuration.setText(TimeUtils.millis2String(mDataBinding.trackView.getEndTime() - startTime, "mm:ss"));
            }

            @Override
            public void onRangeChanged(long startTime, long endTime) {
                if (mAudioPlayer != null) {
                    mAudioPlayer.seekTo((int) startTime);
                    mAudioPlayer.resume();
                }
                mStartTime = startTime;
                mEndTime = endTime;
                mDataBinding.tvStartRight.setText(TimeUtils.millis2String(startTime, "mm:ss"));
                mDataBinding.tvStartLeft.setText(TimeUtils.millis2String(startTime, "mm:ss"));
                mDataBinding.tvEndRight.setText(TimeUtils.millis2String(endTime, "mm:ss"));
                mDataBinding.tvDuration.setText(TimeUtils.millis2String(endTime - startTime, "mm:ss"));
            }

            @Override
            public void onEndChanged(long endTime) {
                if (mAudioPlayer != null) {
                    mAudioPlayer.seekTo((int) endTime);
                    mAudioPlayer.resume();
                }
                mEndTime = endTime;
                mDataBinding.tvEndRight.setText(TimeUtils.millis2String(endTime, "mm:ss"));
                mDataBinding.tvEndLeft.setText(TimeUtils.millis2String(endTime, "mm:ss"));
                mDataBinding.tvDuration.setText(TimeUtils.millis2String(endTime - mDataBinding.trackView.getStartTime(), "mm:ss"));
            }
        });
    }

    @Override
    public void onUpdatePlayTime(int playTime, int totalTime) {
        // Runs once. The first reported totalTime sets the TrackView duration, the end time, both
        // end labels and mTotalTime together.
        if (!this.isInitTrackViewDuration) {
            this.isInitTrackViewDuration = true;
            mDataBinding.trackView.setDuration(totalTime);
            mEndTime = totalTime;
            mDataBinding.tvEndLeft.setText(TimeUtils.millis2String(totalTime, "mm:ss"));
            mDataBinding.tvEndRight.setText(TimeUtils.millis2String(totalTime, "mm:ss"));
            mTotalTime = totalTime;
        }
        mDataBinding.trackView.setPlayTime(playTime);
    }

    @Override
    public void onPlayChange(boolean isPlaying) {
        // Checks that the bound icon exists before it changes the image for the playing or paused
        // state.
        if (mDataBinding.ivPlay != null) {
            mDataBinding.ivPlay.setImageResource(isPlaying ? R.drawable.azantt : R.drawable.aboff);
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

    public IAudioPlayer createAudioPlayer() {
        return new AudioPlayerImpl();
    }

    private void onNameEntered(String name) {
        renameDialog.dismiss();
        executeCrop(name);
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastClick()) return;
        int id = v.getId();
        if (id == R.id.ivBack) {
            onBackPressed();
        } else if (id == R.id.ivPlay) {
            clickPlayPause();
        } else if (id == R.id.ivEReduce) {//末尾剪辑
            if (mEndTime > mStartTime && mEndTime <= mTotalTime) {
                // Moves the end back 1 s but keeps more than 1 s of clip. For example, with a
                // start of 2000 and an end of 4000, tempTime is 3000 and the gap is 1000, so the
                // move is refused. With an end of 5000 the gap is 2000, so the move is accepted.
                long tempTime = mEndTime - 1000;
                if (tempTime - mStartTime <= 1000) {//至少保留1秒
                    ToastUtils.showShort(R.string.end_max_hint);
                    return;
                }
                mEndTime = tempTime;
                mDataBinding.tvEndRight.setText(TimeUtils.millis2String(tempTime, "mm:ss"));
                mDataBinding.tvEndLeft.setText(TimeUtils.millis2String(mEndTime, "mm:ss"));
                mDataBinding.trackView.setmEndTime(tempTime);
                mDataBinding.tvDuration.setText(TimeUtils.millis2String(mEndTime - mStartTime, "mm:ss"));
            } else {
                ToastUtils.showShort(R.string.min_hint);
            }
        } else if (id == R.id.ivEAdd) {//末端增加
            if (mEndTime < mTotalTime) {
                // Steps from TrackView's end and not from mEndTime. It refuses to reach the full
                // duration; for example, with a duration of 60000 and an end of 59500, the new
                // value 60500 is rejected.
                long tempTime = mDataBinding.trackView.getEndTime() + 1000;
                if (tempTime >= mDataBinding.trackView.getDuration()) {
                    ToastUtils.showShort(R.string.max_hint);
                    return;
                }
                mEndTime = tempTime;
                mDataBinding.tvEndRight.setText(TimeUtils.millis2String(tempTime, "mm:ss"));
                mDataBinding.tvEndLeft.setText(TimeUtils.millis2String(mEndTime, "mm:ss"));
                mDataBinding.trackView.setmEndTime(tempTime);
                mDataBinding.tvDuration.setText(TimeUtils.millis2String(mEndTime - mStartTime, "mm:ss"));
            } else {
                ToastUtils.showShort(R.string.max_hint);
            }
        } else if (id == R.id.ivSReduce) {//剪头减小
            // Requires at least 1000 ms before the start can move back; for example, a start of
            // 1500 becomes 500.
            if (mStartTime >= 1000) {
                long tempTime = mStartTime - 1000;
                if (tempTime < 0) {
                    ToastUtils.showShort(R.string.min_hint);
                    return;
                }
                mStartTime = tempTime;
                mDataBinding.tvStartLeft.setText(TimeUtils.millis2String(tempTime, "mm:ss"));
                mDataBinding.tvStartRight.setText(TimeUtils.millis2String(mStartTime, "mm:ss"));
                mDataBinding.trackView.setmStartTime(tempTime);
                mDataBinding.tvDuration.setText(TimeUtils.millis2String(mEndTime - mStartTime, "mm:ss"));
            } else {
                ToastUtils.showShort(R.string.min_hint);
            }
        } else if (id == R.id.ivSAdd) {//剪头增加
            if (mStartTime < mEndTime) {
                long tempTime = mStartTime + 1000;
                // The new start must stay more than 1 s before the end; for example, with a start
                // of 3000 and an end of 5000, tempTime 4000 is not below 4000, so it is refused.
                if (tempTime >= mEndTime - 1000) {
                    ToastUtils.showShort(R.string.start_time_hint);
                    return;
                }
                mStartTime = tempTime;
                mDataBinding.tvStartLeft.setText(TimeUtils.millis2String(tempTime, "mm:ss"));
                mDataBinding.tvStartRight.setText(TimeUtils.millis2String(mStartTime, "mm:ss"));
                mDataBinding.trackView.setmStartTime(tempTime);
                mDataBinding.tvDuration.setText(TimeUtils.millis2String(mEndTime - mStartTime, "mm:ss"));
            } else {
                ToastUtils.showShort(R.string.max_hint);
            }
        } else {
            super.onClick(v);
        }
    }

    /**
     * A new dialog is stored on each confirm, so onNameEntered dismisses the one that is currently
     * showing.
     */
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

    private void executeCrop(final String resultName) {
        mProgressDialog.title = getString(R.string.change_ing_text);
        mProgressDialog.show();
        RxUtil.create(new RxUtil.Callback<String>() {
            @Override
            public void accept(String path) {
                // Deletes the previous output unless the new one has the same path, which happens
                // when the same name is entered again. The new path becomes the file that
                // onDestroy deletes.
                if (!path.equals(mResultPath)) FileUtils.delete(mResultPath);
                mResultPath = path;
                AudioPreviewActivity.sAudioPath = mResultPath;
                AudioPreviewActivity.sHasCreateRecord = true;
                AudioPreviewActivity.sHasVoice = false;
                startActivityForResult(new Intent(mContext, AudioPreviewActivity.class), REQ_RESULT_CODE);
            }

            @Override
            public void doBackground(ObservableEmitter<String> emitter) {
                // Returns when the whole track is selected, without emitting. Because this runs
                // in the background, the toast is posted from a non-main thread.
                if (mDataBinding.trackView.getStartTime() == 0 &&
                        mDataBinding.trackView.getEndTime() == mDataBinding.trackView.getDuration()) {
                    // Range check: it compares TrackView's own times, not mStartTime or mEndTime.
                    mProgressDialog.dismiss();
                    ToastUtils.showShort(R.string.ae_set_crop_range);
                    return;
                }
                EpMedia epMedia = new EpAudio(sOriAudioPath);
                // 裁剪
                float startTime = mDataBinding.trackView.getStartTime() / 1000f;
                float clipDuration = mDataBinding.trackView.getEndTime() / 1000f - startTime;
                // A negative length, which happens when the end is before the start, is clamped to
                // 0 before clipping.
                if (clipDuration < 0) {
                    clipDuration = 0;
                }
                epMedia.clip(startTime, clipDuration);

                String realName = resultName;
                // Cuts the name at its first dot; for example, "song.v2.mp3" becomes "song". The
                // extension is then taken from the source file.
                if (resultName.contains(".")) {
                    realName = resultName.substring(0, resultName.indexOf("."));
                }
                String outputPath = WorkPathUtil.generateAudioFilePathByName(realName + "." + FileUtils.getFileExtension(sOriAudioPath));

                List<EpMedia> epMediaList = new ArrayList<>();
                epMediaList.add(epMedia);
                // Concatenating a one-item list writes just the clipped segment to outputPath.
                EpEditor.audioConcat(epMediaList, outputPath, new OnEditorListener() {
                    @Override
                    public void onSuccess() {
                        mProgressDialog.dismiss();
                        // Emitting hands outputPath to accept, which records it and opens the
                        // preview.
                        emitter.onNext(outputPath);
                    }

                    @Override
                    public void onFailure() {
                        mProgressDialog.dismiss();
                        dismissDialog();
                        ToastUtils.showShort(getString(R.string.handle_failure));
                        // On failure nothing is emitted, so no preview opens, and the partial
                        // output file is removed.
                        FileUtils.delete(outputPath);
                    }

                    @Override
                    public void onProgress(float progress) {
                        // Scales progress by 100 and rounds it; for example, 0.427 gives 43.
                        mProgressDialog.sbProgress.setProgress(Math.round(progress * 100));
                    }
                });
            }
        });
    }

    @Override
    public void onClickCallback(@NonNull View view) {
        // Confirm only opens the name dialog. Cropping starts after a name is entered.
        if (view.getId() == R.id.ivConfirm) {
            showNameDialog();
        }
    }

}
