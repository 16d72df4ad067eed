package flc.ast.activity;

import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.spot.sheng.R;

import app.adapter.TabStyleAdapter;
import app.databinding.ActivityChar2VoiceBinding;

import flc.ast.BaseAc;
import flc.ast.dialog.RenameDialog;
import flc.ast.fragment.text.BackgroundFragment;
import flc.ast.fragment.text.ChangeVoiceFragment;
import flc.ast.fragment.text.WriterFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import utils.StoragePathUtil;

import stark.common.basic.media.audio.AudioFormat;
import stark.common.basic.media.audio.AudioPlayerImpl;
import stark.common.basic.media.audio.IAudioPlayer;
import stark.common.basic.tts.TtSpeaker;
import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.WorkPathUtil;

/**
 * Text to speech: the text tab puts a text into tvContent and readChar speaks it into a WAV file
 * (mOriginalPath); the voice tab applies an effect (mVocalSoundPath, type 6) and the background
 * tab mixes in music (mBgMixPath, type 7). Confirm names the current result and saves it through
 * the preview screen into voiceFolder.
 */
public class Char2VoiceActivity extends BaseAc<ActivityChar2VoiceBinding> {

    /**
     * Set in initView; the text tab fills it and readChar reads it.
     */
    public TextView tvContent;
    public AudioPlayerImpl mAudioPlayer;
    /**
     * 6 selects the effect output and 7 the mix; any other value the spoken original.
     */
    public int mCurrentType;
    public float mSpeed = 1.0f;
    public float mPitch = 1.0f;
    /**
     * An empty or null path means that result does not exist, and Confirm refuses it.
     */
    public String mOriginalPath;
    public String mVocalSoundPath;
    public String mBgMusicPath;
    public String mBgMixPath;

    /**
     * Must match the request code checked in onActivityResult.
     */
    public static final int REQ_PREVIEW_CODE = 1;
    private TabStyleAdapter mTabAdapter;
    private List<Fragment> mFragmentList;
    private TtSpeaker mTtSpeaker;
    private boolean mSpeakerReady;
    private String mResultPath;

    @Override
    public int onCreate() {
        return R.layout.activity_char2voice;
    }

    @Override
    public void initView() {
        tvContent = mDataBinding.tvContent;
        // Lets a long text scroll inside the view instead of being cut off.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        mDataBinding.tvBack.setOnClickListener(this);
        mDataBinding.ivPlay.setOnClickListener(this);
        mDataBinding.tvConfirm.setOnClickListener(this);

        mFragmentList = new ArrayList<>();
        mFragmentList.add(new WriterFragment());
        mFragmentList.add(new ChangeVoiceFragment());
        mFragmentList.add(new BackgroundFragment());
        // Fragment order matches the char_voice_title tab order, since a tab position is passed
        // to showHide.
        FragmentUtils.add(getSupportFragmentManager(), mFragmentList, R.id.flContainer, 0);
        mDataBinding.rvTab.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mTabAdapter = new TabStyleAdapter();
        mDataBinding.rvTab.setAdapter(mTabAdapter);
        mTabAdapter.setOnItemClickListener(this);
        mTabAdapter.setList(Arrays.asList(getResources().getStringArray(R.array.char_voice_title)));

        mAudioPlayer = new AudioPlayerImpl();
        mAudioPlayer.setListener(new IAudioPlayer.IListener() {
            @Override
            public void onPlayChange(boolean isPlaying) {
                // The paused icon is not set while the screen is finishing, so a stop during
                // closing leaves the views alone.
                if (isPlaying) {
                    mDataBinding.ivPlay.setImageResource(R.drawable.azantt);
                } else if (!isFinishing()) {
                    mDataBinding.ivPlay.setImageResource(R.drawable.aboff);
                }
            }

            @Override
            public void onUpdatePlayTime(int playTime, int totalTime) {
            }
        });
    }

    @Override
    public void initData() {
        // Texts can only be spoken once the speaker is ready.
        showDialog(getString(R.string.init_hint));
        mTtSpeaker = new TtSpeaker(new TtSpeaker.IInitListener() {
            @Override
            public void onInit(boolean success, TextToSpeech textToSpeech) {
                // On failure mSpeakerReady stays false, and readChar then only shows a toast.
                mSpeakerReady = success;
                dismissDialog();
            }
        });
    }

    /**
     * Speaks the text in tvContent. The effect and mix of an earlier text no longer match, so the
     * result falls back to the new speech.
     */
    public void readChar() {
        String text = tvContent.getText().toString();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showShort(R.string.please_choose_char_hint);
            return;
        }
        if (!mSpeakerReady) {
            ToastUtils.showShort(R.string.no_support_speak_hint);
            return;
        }
        // The old result stops playing before its paths are cleared and replaced.
        mAudioPlayer.stop();
        // Clearing both paths and resetting the type to 0 makes Confirm fall back to the new
        // speech until an effect or mix is made again.
        mVocalSoundPath = "";
        mBgMixPath = "";
        mCurrentType = 0;
        // The percent sign is passed as a format argument; the count starts at 0 and onProgress
        // updates it.
        showDialog(getString(R.string.convert_loading, 0, "%"));
        mTtSpeaker.speak(text, false, new TtSpeaker.ISpeakListener() {
            @Override
            public void onSpeechDone(boolean success, String audioPath) {
                // Speaking can finish after the screen has closed; the result is then dropped.
                if (isDestroyed()) return;
                if (success) {
                    convert2Wav(audioPath);
                } else {
                    dismissDialog();
                    ToastUtils.showShort(R.string.no_support_speak_hint);
                }
            }
        });
    }

    /**
     * The effects and the mixer work on WAV, so the speech is converted into tmpFolder first;
     * playback starts when it is ready.
     */
    private void convert2Wav(String speechPath) {
        // Each conversion gets a new file in tmpFolder, which onDestroy deletes.
        mOriginalPath = FileUtil.generateFilePath("/tmpFolder", AudioFormat.WAV.getSuffix());
        EpEditor.audioFormatConvert(speechPath, mOriginalPath, new OnEditorListener() {
            @Override
            public void onSuccess() {
                dismissDialog();
                mAudioPlayer.play(mOriginalPath);
            }

            @Override
            public void onFailure() {
                // Clearing the path makes Confirm reject the failed original.
                mOriginalPath = "";
                dismissDialog();
                ToastUtils.showShort(R.string.convert_fail);
            }

            @Override
            public void onProgress(float progress) {
                // The progress is truncated, so 42.7 shows as 42%.
                showDialog(getString(R.string.convert_loading, (int) progress, "%"));
            }
        });
    }

    private void showRenameDialog() {
        RenameDialog dialog = new RenameDialog(mContext);
        dialog.setListener(new RenameDialog.OnRenameListener() {
            @Override
            public void onRename(String name) {
                // RenameDialog leaves closing to its listener, so it is dismissed here.
                dialog.dismiss();
                // The saved copy keeps the result's own extension.
                String savePath = WorkPathUtil.generateAudioFilePathByName(name + "." + FileUtils.getFileExtension(mResultPath));
                FileUtils.copy(mResultPath, savePath);
                // The preview screen reads these statics on start and saves into voiceFolder.
                AudioPreviewActivity.sHasCreateRecord = false;
                AudioPreviewActivity.sHasVoice = true;
                AudioPreviewActivity.sAudioPath = savePath;
                // Any result other than RESULT_OK closes this screen too (see onActivityResult).
                startActivityForResult(new Intent(mContext, AudioPreviewActivity.class), REQ_PREVIEW_CODE);
            }
        });
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Leaving the preview without RESULT_OK closes this screen as well.
        if (requestCode == REQ_PREVIEW_CODE && resultCode != RESULT_OK) {
            onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that come too quickly after the previous one are ignored.
        if (FastClickUtil.isFastClick()) return;
        int id = v.getId();
        if (id == R.id.tvBack) {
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
    public void onClickCallback(View view) {
        // mResultPath is chosen again on every callback, so it follows the latest type before
        // Confirm is checked.
        if (mCurrentType == 6) {
            mResultPath = mVocalSoundPath;
        } else if (mCurrentType == 7) {
            mResultPath = mBgMixPath;
        } else {
            mResultPath = mOriginalPath;
        }
        if (view.getId() == R.id.tvConfirm) {
            // This is empty when nothing has been spoken yet, when the conversion failed, or when
            // the chosen effect or mix was never made.
            if (TextUtils.isEmpty(mResultPath)) {
                ToastUtils.showShort(R.string.please_choose_char_hint);
                return;
            }
            showRenameDialog();
        }
    }

    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (adapter instanceof TabStyleAdapter) {
            // All tabs are redrawn so the highlight moves; the position also picks the fragment,
            // in the same order.
            mTabAdapter.selectedPosition = position;
            mTabAdapter.notifyDataSetChanged();
            FragmentUtils.showHide(position, mFragmentList);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback pauses when the screen leaves the foreground; the play button resumes it.
        mAudioPlayer.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Playback stops before the tmpFolder files it may be reading are deleted.
        mAudioPlayer.stop();
        // The speech, effect and mix files all live in tmpFolder.
        FileUtils.delete(StoragePathUtil.getRootPath() + "/tmpFolder");
    }
}
