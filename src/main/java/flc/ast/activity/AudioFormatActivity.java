/*
 * Lets the user pick a target audio format for one source file, convert it with EpEditor and hand
 * the result to a preview screen. initView starts playing the static sAudioPath and fills a
 * two-column format grid whose selection lives in the adapter's selectedPosition. The track view
 * and play button drive the shared player, and the player's callbacks update the track view and
 * play icon. Confirm opens a rename dialog whose name feeds clickStartConvert, which writes to the
 * work folder, keeps only the newest output in mResultPath and opens AudioPreviewActivity for a
 * result. A non-OK preview result closes this screen, and onDestroy stops playback and deletes the
 * kept output.
 */
package flc.ast.activity;

import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.spot.sheng.R;

import app.adapter.AudioFormatAdapter;
import app.databinding.AudioTrackEditBaseBinding;

import flc.ast.BaseAc;
import flc.ast.dialog.ProgressDialog;
import flc.ast.dialog.RenameDialog;
import flc.ast.view.TrackView2;

import java.util.ArrayList;
import java.util.List;

import com.blankj.utilcode.util.FileUtils;

import stark.common.basic.media.audio.AudioFormat;
import stark.common.basic.media.audio.AudioPlayerImpl;
import stark.common.basic.media.audio.IAudioPlayer;
import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.WorkPathUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class AudioFormatActivity extends BaseAc<AudioTrackEditBaseBinding> implements IAudioPlayer.IListener {

    /**
     * Source file path held statically; it must be set before the activity starts because initView
     * plays it at once, and it is replaced when another file is chosen through ivChange.
     */
    public static String sAudioPath;
    /**
     * 用于接收返回的音频路径
     */
    public static final int REQ_SELECT_CODE = 1;
    /**
     * 接收 AudioPreviewActivity 的请求码
     */
    public static final int REQ_PREVIEW_CODE = 2;
    /**
     * Player shared by the play button, the track view's seek callbacks and the pause/resume
     * lifecycle; this activity is registered as its listener for play state and play time.
     */
    public IAudioPlayer mAudioPlayer;
    private AudioFormatAdapter mFormatAdapter;
    private ProgressDialog mProgressDialog;
    /**
     * Path of the most recent successful conversion; each new success replaces it and deletes the
     * older file, so at most one output is kept.
     */
    private String mResultPath;
    /**
     * Set on the first play-time callback so the track view's duration is set once per file and
     * not on every tick; cleared when ivChange picks another file.
     */
    private boolean isInitTrackViewDuration = false;
    private RenameDialog renameDialog;
    /**
     * Records whether playback was running when the activity paused, so onResume restarts only a
     * player that had been playing.
     */
    private boolean mWasPlaying;

    @Override
    public void initView() {
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.title = getString(R.string.change_ing_text);

        mAudioPlayer = new AudioPlayerImpl();
        setAudioPath(sAudioPath);
        mAudioPlayer.setListener(AudioFormatActivity.this);

        mDataBinding.rvFormat.setLayoutManager(new GridLayoutManager(mContext, 2));
        mFormatAdapter = new AudioFormatAdapter();
        mDataBinding.rvFormat.setAdapter(mFormatAdapter);
        mFormatAdapter.setOnItemClickListener(this);
        // Preselects the first format so a conversion can start without tapping the grid.
        mFormatAdapter.selectedPosition = 0;
        mFormatAdapter.setList(loadAudioFormats());

        // All three seek callbacks jump to the dragged position and resume, so touching the track
        // also starts playback when it was paused.
        mDataBinding.trackView.setListener(new TrackView2.OnSeekListener() {
            @Override
            public void onSeek(long progress, long total) {
                if (mAudioPlayer != null) {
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

        mDataBinding.ivBack.setOnClickListener(this);
        mDataBinding.ivChange.setOnClickListener(this);
        mDataBinding.ivConfirm.setOnClickListener(this);
        mDataBinding.ivPlay.setOnClickListener(this);
    }

    @Override
    public int onCreate() {
        return R.layout.activity_audio_format;
    }

    @Override
    public void initData() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_SELECT_CODE) {
            if (resultCode == RESULT_OK) {
                // Only a non-empty path replaces the source; clearing the flag lets the next time
                // callback set the new file's duration on the track view.
                if (!TextUtils.isEmpty(data.getStringExtra("data"))) {
                    // 当前选择的新的音频路径
                    sAudioPath = data.getStringExtra("data");
                    isInitTrackViewDuration = false;
                    setAudioPath(sAudioPath);
                }
            }
        } else if (requestCode == REQ_PREVIEW_CODE) {
            // 预览页面未返回 RESULT_OK 时，直接结束当前页面
            if (resultCode != RESULT_OK) {
                onBackPressed();
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (FastClickUtil.isFastClick()) return;
        int id = view.getId();
        if (id == R.id.ivBack) {
            onBackPressed();
        } else if (id == R.id.ivPlay) {
            clickPlayPause();
        } else if (id == R.id.ivChange) {
            // The selector is configured through its static fields before it starts, and the
            // chosen path comes back under the "data" extra handled in onActivityResult.
            SelectAudioActivity.sEnterType = 6;
            SelectAudioActivity.sHasAgain = true;
            startActivityForResult(new Intent(mContext, SelectAudioActivity.class), REQ_SELECT_CODE);
        } else {
            super.onClick(view);
        }
    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.ivConfirm) {
            showNameDialog();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the last converted file is left to delete; each new conversion deletes the one
        // before it.
        if (mAudioPlayer != null) mAudioPlayer.stop();
        if (!TextUtils.isEmpty(mResultPath)) {
            FileUtils.delete(mResultPath);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAudioPlayer != null && mWasPlaying) mAudioPlayer.resume();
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
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Only the selected index changes; a full refresh redraws both the previously highlighted
        // cell and the new one.
        mFormatAdapter.selectedPosition = position;
        mFormatAdapter.notifyDataSetChanged();
    }

    private void clickPlayPause() {
        if (mAudioPlayer == null) return;
        if (mAudioPlayer.isPlaying()) {
            mAudioPlayer.pause();
        } else {
            mAudioPlayer.resume();
        }
    }


    /**
     * Playback starts immediately on every path change, and the title shows the file name taken
     * from the path.
     */
    private void setAudioPath(String audioPath) {
        mAudioPlayer.play(audioPath);
        mDataBinding.tvName.setText(FileUtils.getFileName(audioPath));
    }

    @Override
    public void onPlayChange(boolean isPlaying) {
        if (isPlaying) mDataBinding.ivPlay.setImageResource(R.drawable.azantt);
        else mDataBinding.ivPlay.setImageResource(R.drawable.aboff);
    }

    @Override
    public void onUpdatePlayTime(int curPlayTime, int totalTime) {
        if (!isInitTrackViewDuration) {
            isInitTrackViewDuration = true;
            mDataBinding.trackView.setDuration(totalTime);
        }
        mDataBinding.trackView.setPlayTime(curPlayTime);
    }

    private void clickStartConvert(String outName) {
        // The format comes from the adapter's selected index; a null item stops here with a prompt
        // and nothing is converted.
        AudioFormat format = mFormatAdapter.getItem(mFormatAdapter.selectedPosition);
        if (format == null) {
            ToastUtils.showShort(R.string.ae_sel_format_tip);
            return;
        }
        // Any extension the user typed is dropped and the format's suffix appended, so "song.wav"
        // with a format selected becomes "song" followed by that format's suffix, placed by
        // WorkPathUtil in the audio work folder.
        String fileName = FileUtils.getFileNameNoExtension(outName);
        String outPath = WorkPathUtil.generateAudioFilePathByName(fileName + format.getSuffix());
        mProgressDialog.show();
        EpEditor.audioFormatConvert(sAudioPath, outPath, new OnEditorListener() {
            @Override
            public void onSuccess() {
                mProgressDialog.dismiss();

                // Reusing the same name yields the same path, so the file just written is kept;
                // otherwise the previous output is deleted before the new path is stored.
                if (!outPath.equals(mResultPath)) FileUtils.delete(mResultPath);
                mResultPath = outPath;
                // The preview reads its input from static fields, so they are set before it
                // starts; this screen passes false for both flags, while the merge screen passes
                // true for sHasCreateRecord.
                AudioPreviewActivity.sHasCreateRecord = false;
                AudioPreviewActivity.sHasVoice = false;
                AudioPreviewActivity.sAudioPath = outPath;
                // 预览页面拿回调码，如果 onBackPressed 关闭预览页面了，当前页面也直接关闭
                startActivityForResult(new Intent(mContext, AudioPreviewActivity.class), REQ_PREVIEW_CODE);
            }

            @Override
            public void onFailure() {
                mProgressDialog.dismiss();
                ToastUtils.showShort(R.string.format_change_failure_text);
            }

            @Override
            public void onProgress(float progress) {
                // The reported fraction is scaled to a whole percent for the dialog's bar, e.g.
                // 0.456 becomes 46.
                mProgressDialog.sbProgress.setProgress(Math.round(progress * 100));
            }
        });
    }

    private void showNameDialog() {
        // A new dialog is built on each confirm and kept in the field so onNameEntered can dismiss
        // it before converting.
        renameDialog = new RenameDialog(mContext);
        renameDialog.setListener(new RenameDialog.OnRenameListener() {
            @Override
            public void onRename(String name) {
                onNameEntered(name);
            }
        });
        renameDialog.show();
    }

    private void onNameEntered(String name) {
        renameDialog.dismiss();
        clickStartConvert(name);
    }

    /**
     * Offers every AudioFormat constant in declaration order except M4A, which is removed after
     * the copy.
     */
    private List<AudioFormat> loadAudioFormats() {
        List<AudioFormat> audioFormats = new ArrayList<>();
        for (AudioFormat audioFormat : AudioFormat.values()) {
            audioFormats.add(audioFormat);
        }

        audioFormats.remove(AudioFormat.M4A);

        return audioFormats;
    }

}
