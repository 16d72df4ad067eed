/*
 * Plays an audio file named by the static sVoicePath and lets the user save it, or a derived vocal
 * or mix track, under a new name. initData shows a progress dialog and calls convert2Wav, which
 * either uses a wav input as it is or converts the input into tmpFolder, then starts playback. It
 * relies on the player that initView creates being in place by then. initView puts a change-voice
 * fragment and a background fragment into one container and switches between them by tab position.
 * On confirm, onClickCallback picks the result path by mCurrentType, asks for a name and copies
 * that file before opening AudioPreviewActivity.
 */
package flc.ast.activity;

import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.spot.sheng.R;

import app.adapter.TabStyleAdapter;
import app.databinding.ActivityAudioChangeBinding;

import flc.ast.BaseAc;
import flc.ast.dialog.RenameDialog;
import flc.ast.fragment.voice.BackgroundFragment;
import flc.ast.fragment.voice.ChangeVoiceFragment;
import flc.ast.view.TrackView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.blankj.utilcode.util.FileUtils;
import utils.StoragePathUtil;
import com.blankj.utilcode.util.FragmentUtils;

import stark.common.basic.media.audio.AudioFormat;
import stark.common.basic.media.audio.AudioPlayerImpl;
import stark.common.basic.media.audio.IAudioPlayer;
import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.WorkPathUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class AudioChangeActivity extends BaseAc<ActivityAudioChangeBinding> {

    /**
     * Must be set before this activity starts, because convert2Wav reads it with no null check.
     */
    public static String sVoicePath;//音频路径

    private TabStyleAdapter mTabAdapter;
    private List<Fragment> mFragmentList;
    private BackgroundFragment mBackgroundFragment;
    private ChangeVoiceFragment mChangeVoiceFragment;

    /**
     * The wav the effects and mixes start from: the input itself when it is wav, else its
     * conversion.
     */
    public String mOriginalPath;//转换后的wav文件路径

    //播放器
    public AudioPlayerImpl mAudioPlayer;

    /**
     * A value of 6 selects mVocalSoundPath, 7 selects mBgMixPath and any other value selects
     * mOriginalPath. It is public so code outside this class can set it.
     */
    public int mCurrentType;//当前类型
    private String mResultPath;//结果文件路径
    /**
     * Guards onUpdatePlayTime so that the track length is taken from the first progress update
     * only.
     */
    private boolean isInitTrackViewDuration = false;

    public float mSpeed = 1.0f;//音速
    public float mPitch = 1.0f;//音调
    public String mBgMusicPath;
    public String mVocalSoundPath;//人声路径
    public String mBgMixPath;//混音路径

    /**
     * Matched in onActivityResult to react to the preview screen's outcome.
     */
    public static final int REQ_PREVIEW_CODE = 1;

    @Override
    public int onCreate() {
        return R.layout.activity_audio_change;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Needs the player from initView. The deletes remove the chosen result path and the whole
        // tmpFolder that holds any wav conversion.
        mAudioPlayer.stop();
        FileUtils.delete(mResultPath);
        FileUtils.delete(StoragePathUtil.getRootPath() + "/tmpFolder");
    }

    /**
     * Converts a non-wav input into a wav file under tmpFolder. Playback starts only after the
     * conversion succeeds. A wav input is used and played as it is.
     */
    private void convert2Wav() {
        String fileSuffix = FileUtils.getFileExtension(sVoicePath);
        boolean isWav = fileSuffix.equalsIgnoreCase("wav");
        if (isWav) {
            mOriginalPath = sVoicePath;
            mAudioPlayer.play(mOriginalPath);
            dismissDialog();
            return;
        }
        // The output path is generated before the conversion runs. The success callback plays this
        // same path, so mOriginalPath is already valid by the time playback starts.
        mOriginalPath = FileUtil.generateFilePath("/tmpFolder", AudioFormat.WAV.getSuffix());
        EpEditor.audioFormatConvert(sVoicePath, mOriginalPath, new OnEditorListener() {
            @Override
            public void onSuccess() {
                mAudioPlayer.play(mOriginalPath);
                dismissDialog();
            }

            @Override
            public void onFailure() {
                dismissDialog();
                ToastUtils.showShort(R.string.convert_fail);
            }

            @Override
            public void onProgress(float progress) {
                // The float progress is cast to int and so truncated; for example, 42.7 shows as
                // 42. The "%" sign is passed in as a format argument.
                showDialog(getString(R.string.convert_loading, (int) progress, "%"));
            }
        });
    }

    /**
     * The name dialog's callback closes it and saves the result under the entered name.
     */
    private void showRenameDialog() {
        RenameDialog nameDialog = new RenameDialog(mContext);
        nameDialog.setListener(new RenameDialog.OnRenameListener() {
            @Override
            public void onRename(String name) {
                nameDialog.dismiss();
                // The saved file keeps the result's own extension. If mResultPath is null,
                // this line and the copy depend on how FileUtils handles null.
                String savePath = WorkPathUtil.generateAudioFilePathByName(name + "." + FileUtils.getFileExtension(mResultPath));
                FileUtils.copy(mResultPath, savePath);
                AudioPreviewActivity.sHasCreateRecord = false;
                AudioPreviewActivity.sHasVoice = true;
                AudioPreviewActivity.sAudioPath = savePath;
                startActivityForResult(new Intent(mContext, AudioPreviewActivity.class), REQ_PREVIEW_CODE);
            }
        });
        nameDialog.show();
    }

    @Override
    public void initData() {
        // Shows the dialog at 0% before any conversion callback arrives. A wav input dismisses it
        // straight away inside convert2Wav.
        showDialog(getString(R.string.convert_loading, 0, "%"));
        convert2Wav();
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.titleBar);
        mFragmentList = new ArrayList<>();
        mBackgroundFragment = new BackgroundFragment();
        mChangeVoiceFragment = new ChangeVoiceFragment();
        mFragmentList.add(mChangeVoiceFragment);
        mFragmentList.add(mBackgroundFragment);
        // The last argument is the index to show, so the change-voice fragment (index 0) is
        // visible and the background fragment is added but hidden.
        FragmentUtils.add(getSupportFragmentManager(), mFragmentList, R.id.flContainer, 0);

        mDataBinding.ivBack.setOnClickListener(this);
        mDataBinding.rvTab.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mTabAdapter = new TabStyleAdapter();
        mDataBinding.rvTab.setAdapter(mTabAdapter);
        mTabAdapter.setOnItemClickListener(this);
        String[] array = getResources().getStringArray(R.array.voice_title);
        // Tab position is passed to showHide as a fragment index, so the order of voice_title must
        // match the order of mFragmentList.
        mTabAdapter.setList(Arrays.asList(array));
        mDataBinding.ivPlay.setOnClickListener(this);
        mDataBinding.ivConfirm.setOnClickListener(this);
        mAudioPlayer = new AudioPlayerImpl();
        mAudioPlayer.setListener(new IAudioPlayer.IListener() {
            @Override
            public void onPlayChange(boolean isPlaying) {
                if (isPlaying) {
                    mDataBinding.ivPlay.setImageResource(R.drawable.azantt);
                } else {
                    // Skips the idle-icon update once the activity is finishing, so no view is
                    // touched while the screen is being torn down.
                    if (!isFinishing()) {
                        mDataBinding.ivPlay.setImageResource(R.drawable.aboff);
                    }
                }
            }

            @Override
            public void onUpdatePlayTime(int playTime, int totalTime) {
                if (!isInitTrackViewDuration) {
                    isInitTrackViewDuration = true;
                    // totalTime from the first update becomes the track length, and later updates
                    // only move the play head.
                    mDataBinding.trackView.setDuration(totalTime);
                }
                mDataBinding.trackView.setPlayTime(playTime);
            }
        });
        mDataBinding.trackView.setListener(new TrackView.OnTrackSeekListener() {

            @Override
            public void onRangeChanged(long startTime, long endTime) {
                if (mAudioPlayer != null) {
                    // All three seek callbacks jump to the moved position and resume. A range
                    // change or a start change plays from the start, and an end change plays from
                    // the end. The long values are cast to int milliseconds.
                    mAudioPlayer.seekTo((int) startTime);
                    mAudioPlayer.resume();
                }
            }

            @Override
            public void onEndChanged(long endTime) {
                if (mAudioPlayer != null) {
                    mAudioPlayer.seekTo((int) endTime);
                    mAudioPlayer.resume();
                }
            }

            @Override
            public void onStartChanged(long startTime) {
                if (mAudioPlayer != null) {
                    mAudioPlayer.seekTo((int) startTime);
                    mAudioPlayer.resume();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_PREVIEW_CODE) {
            // Any result other than OK from the preview also closes this screen. An OK result
            // keeps it open for further edits.
            if (resultCode != RESULT_OK) {
                onBackPressed();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mAudioPlayer.pause();
    }

    @Override
    public void onClick(View v) {
        // Drops clicks that FastClickUtil reports as too quick, so play and pause cannot toggle
        // twice.
        if (FastClickUtil.isFastClick()) return;
        int id = v.getId();
        if (id == R.id.ivBack) {
            onBackPressed();
        } else if (id == R.id.ivPlay) {
            if (mAudioPlayer.isPlaying()) {
                mAudioPlayer.pause();
            } else {
                mAudioPlayer.resume();
            }
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onClickCallback(@NonNull View view) {
        // The result path is chosen on every callback, before the confirm check, so mResultPath
        // always follows the current mode.
        if (mCurrentType == 6) {//人声
            mResultPath = mVocalSoundPath;
        } else if (mCurrentType == 7) {//混音
            mResultPath = mBgMixPath;
        } else {//原始
            mResultPath = mOriginalPath;
        }
        if (view.getId() == R.id.ivConfirm) {
            showRenameDialog();
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> baseRVAdapter, @NonNull View view, int position) {
        if (baseRVAdapter instanceof TabStyleAdapter) {
            mTabAdapter.selectedPosition = position;
            mTabAdapter.notifyDataSetChanged();
            FragmentUtils.showHide(position, mFragmentList);
        }
    }

}
