/*
 * Converts the video at the static sVideoPath into a format picked from a grid, with a preview
 * player. initView loads the formats from VideoHandlerHolder.handler and preselects the first.
 * Confirm then runs convert with a progress dialog, and on success a rename dialog moves the
 * output into changeFolder under the storage root. The preview uses play and pause buttons, a
 * cover view that briefly shows the matching button, and mTaskUpdateTime, which mHandler reposts
 * every 500 ms to refresh the time label.
 */
package flc.ast.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.spot.sheng.R;

import app.adapter.VideoFormatAdapter;
import app.databinding.ActivityVideoFormatBinding;

import holder.VideoHandlerHolder;
import video.VideoHandleCallback;

import flc.ast.BaseAc;
import flc.ast.dialog.ProgressDialog;
import flc.ast.dialog.RenameDialog;

import java.util.List;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.FileUtils;
import utils.StoragePathUtil;

import stark.common.basic.media.video.VideoFormat;
import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.MediaUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class VideoFormatActivity extends BaseAc<ActivityVideoFormatBinding> {
    public static String sVideoPath;
    /**
     * Created in initView and bound to the looper of the thread that calls it; it carries the
     * repeating time task, which onDestroy removes.
     */
    private Handler mHandler;
    /**
     * Assigned in the rename callback; onDestroy deletes the file at this path when it is
     * non-empty.
     */
    private String mResultPath;

    /**
     * Format passed to convert; it defaults to the first entry and follows grid clicks.
     */
    private VideoFormat mSelVideoFormat;

    private ProgressDialog mProgressDialog;

    private VideoFormatAdapter mFormatAdapter;

    /**
     * Shows the progress dialog and starts the conversion. Progress values go straight to the
     * dialog's seek bar, success swaps the dialog for the rename prompt, and failure dismisses it
     * and toasts the message.
     */
    private void startConvert() {
        mProgressDialog.show();
        VideoHandlerHolder.handler.convert(sVideoPath, mSelVideoFormat, new VideoHandleCallback() {
            @Override
            public void onProgress(int progress) {
                mProgressDialog.sbProgress.setProgress(progress);
            }

            @Override
            public void onSuccess(String path) {
                mProgressDialog.dismiss();
                showRenameDialog(path);
            }

            @Override
            public void onFailure(String msg) {
                mProgressDialog.dismiss();
                ToastUtils.showShort(msg);
            }
        });
    }

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(this);

        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.title = getString(R.string.change_ing_text);

        mDataBinding.rvFormat.setLayoutManager(new GridLayoutManager(mContext, 3));
        mFormatAdapter = new VideoFormatAdapter();
        mDataBinding.rvFormat.setAdapter(mFormatAdapter);
        mFormatAdapter.setOnItemClickListener(this);
        // The handler's list has to hold at least one format, because get(0) below would throw on
        // an empty list.
        List<VideoFormat> videoFormats = VideoHandlerHolder.handler.getFormats();
        mFormatAdapter.setList(videoFormats);
        mFormatAdapter.selectedPosition = 0;
        mSelVideoFormat = videoFormats.get(0);

        mHandler = new Handler();

        mDataBinding.videoView.setVideoPath(sVideoPath);
        // Seeks to 1 ms so the VideoView loads and shows a frame before playback starts.
        mDataBinding.videoView.seekTo(1);
        // The label starts at 00:00 plus the total length as mm:ss; for example, a duration of
        // 95000 ms shows "00:00/01:35".
        mDataBinding.tvTime.setText("00:00/" + TimeUtils.millis2String(MediaUtil.getDuration(sVideoPath), "mm:ss"));
        mDataBinding.ivPlay.setOnClickListener(this);
        mDataBinding.tvConfirm.setOnClickListener(this);
        mDataBinding.ivPlay.setOnClickListener(this);
        mDataBinding.ivPause.setOnClickListener(this);
        mDataBinding.vCover.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    private void showRenameDialog(String path) {
        RenameDialog renameDialog = new RenameDialog(mContext);
        renameDialog.setListener(new RenameDialog.OnRenameListener() {
            @Override
            public void onRename(String text) {
                renameDialog.dismiss();
                // The new name is the user's text plus the original extension, for example a .mp4
                // output renamed "clip" becomes <root>/changeFolder/clip.mp4.
                String newPath = StoragePathUtil.getRootPath() + "/changeFolder/" + text + "." + FileUtils.getFileExtension(path);
                FileUtils.move(path, newPath);
                mResultPath = path;
                // Leaves the screen once the move has been attempted.
                onBackPressed();
            }
        });
        renameDialog.show();
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.tvConfirm:
                startConvert();
                break;
        }

    }

    @Override
    public int onCreate() {
        return R.layout.activity_video_format;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the self-reposting time task so it no longer runs against this destroyed screen.
        mHandler.removeCallbacks(mTaskUpdateTime);
        if (!TextUtils.isEmpty(mResultPath)) {
            FileUtils.delete(mResultPath);
        }
    }

    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The adapter draws the highlight from selectedPosition, so a full redraw moves it to the
        // clicked cell.
        mFormatAdapter.selectedPosition = position;
        mFormatAdapter.notifyDataSetChanged();
        mSelVideoFormat = mFormatAdapter.getItem(position);
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastClick()) return;
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            // Starts playback, starts the time updates, swaps the play icon for pause and hides
            // the pause icon again after 1000 ms.
            case R.id.ivPlay:
                mDataBinding.videoView.start();
                startTime();
                mDataBinding.ivPlay.setVisibility(View.GONE);
                mDataBinding.ivPause.setVisibility(View.VISIBLE);
                mDataBinding.ivPause.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mDataBinding.ivPause.setVisibility(View.GONE);
                    }
                }, 1000);
                break;
            // Pauses playback, stops the time updates and shows the play icon, which stays
            // visible.
            case R.id.ivPause:
                mDataBinding.videoView.pause();
                stopTime();
                mDataBinding.ivPause.setVisibility(View.GONE);
                mDataBinding.ivPlay.setVisibility(View.VISIBLE);
                mDataBinding.ivPlay.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mDataBinding.ivPause.setVisibility(View.GONE);
                    }
                }, 1000);
                break;
            case R.id.vCover:
                // The cover is disabled while the overlay icon is shown, so taps in the next 2000
                // ms are ignored; each branch's delayed runnable enables it again.
                mDataBinding.vCover.setEnabled(false);
                if (mDataBinding.videoView.isPlaying()) {
                    mDataBinding.ivPause.setVisibility(View.VISIBLE);
                    mDataBinding.ivPlay.setVisibility(View.GONE);
                    mDataBinding.ivPause.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mDataBinding.ivPause.setVisibility(View.GONE);
                            mDataBinding.vCover.setEnabled(true);
                        }
                    }, 2000);
                } else {
                    mDataBinding.ivPlay.setVisibility(View.VISIBLE);
                    mDataBinding.ivPause.setVisibility(View.GONE);
                    mDataBinding.ivPlay.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mDataBinding.ivPlay.setVisibility(View.GONE);
                            mDataBinding.vCover.setEnabled(true);
                        }
                    }, 2000);
                }
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    /**
     * Reschedules itself every 500 ms until stopTime or onDestroy removes it. The text changes only
     * while the video plays.
     */
    private final Runnable mTaskUpdateTime = new Runnable() {
        @Override
        public void run() {
            if (mDataBinding.videoView.isPlaying()) {
                // Only while playing does the label change, showing current position and total
                // length in the duration_style format.
                mDataBinding.tvTime.setText(TimeUtils.millis2String(mDataBinding.videoView.getCurrentPosition(), getString(R.string.duration_style))
                        + "/"
                        + TimeUtils.millis2String(MediaUtil.getDuration(sVideoPath), getString(R.string.duration_style)));
            }
            mHandler.postDelayed(this, 500);
        }
    };

    /**
     * Calls start on the VideoView as well, sets the play icon image and posts the time task at
     * once, so the label updates without waiting 500 ms.
     */
    public void startTime() {
        mDataBinding.videoView.start();
        mDataBinding.ivPlay.setImageResource(R.drawable.abofangz1);
        mHandler.post(mTaskUpdateTime);
    }

    /**
     * Pauses the video, sets the other icon image and removes any pending time task, so the label
     * freezes at the last shown position.
     */
    public void stopTime() {
        mDataBinding.videoView.pause();
        mDataBinding.ivPlay.setImageResource(R.drawable.azantinz1);
        mHandler.removeCallbacks(mTaskUpdateTime);
    }
}
