/*
 * Lets the user build a list of up to six audio files, preview any one of them, and mix them all
 * into a single MP3 under a chosen name. The list starts with the path placed in sMixPath by the
 * caller. The same list object is handed to the adapter, so each add or delete is followed by
 * setList. The mix runs through EpEditor on a background task. The result opens in
 * AudioPreviewActivity, and how that screen closes decides whether this screen stays open. The one
 * AudioPlayerImpl is shared with the adapter and paused or resumed with the activity lifecycle.
 */
package flc.ast.activity;

import VideoHandle.EpAudio;
import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.spot.sheng.R;

import com.blankj.utilcode.util.CollectionUtils;

import app.adapter.MixStyleAdapter;

import flc.ast.BaseAc;
import flc.ast.dialog.ProgressDialog;
import flc.ast.dialog.RenameDialog;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.blankj.utilcode.util.FileUtils;

import app.databinding.AudioMixBinding;

import stark.common.basic.media.audio.AudioPlayerImpl;
import stark.common.basic.utils.DialogUtil;
import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.WorkPathUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class AudioMixActivity extends BaseAc<AudioMixBinding> {

    private static final int REQ_AUDIO = 1;

    /**
     * Set by the caller before this activity starts; initView adds it as the first list entry.
     */
    public static String sMixPath;

    public  static final int REQ_PREVIEW_CODE = 0x02;

    /**
     * Paths in mix order; the same list is passed to the adapter.
     */
    private List<String> mAddList = new ArrayList<>();

    private MixStyleAdapter mAudioMixingAdapter;

    private ProgressDialog mProgressDialog;

    private RenameDialog renameDialog;

    private AudioPlayerImpl mAudioPlayer;

    /**
     * Row that is currently playing, or -1 when none is; the play toggle compares it against the
     * adapter's selectedPosition.
     */
    private int mAudioIndex = -1;

    /**
     * Latest mix output, kept so it can be replaced or deleted later.
     */
    private String mResultPath;

    /**
     * Whether playback was running at onPause, so onResume restarts only audio the user had not
     * paused.
     */
    private boolean mWasPlaying;


    @Override
    public int onCreate() {
        return R.layout.activity_audio_mix;
    }

    @Override
    public void initView() {
        getStartEvent5(mDataBinding.container);
        mProgressDialog = new ProgressDialog(mContext);
        mAudioPlayer = new AudioPlayerImpl();
        mAddList.add(sMixPath);
        mDataBinding.rvAudio.setLayoutManager(new LinearLayoutManager(this));
        mDataBinding.ivBack.setOnClickListener(this);
        mAudioMixingAdapter = new MixStyleAdapter();
        // The adapter gets the same player, so rows and this activity control one playback.
        mAudioMixingAdapter.audioPlayer = mAudioPlayer;
        mDataBinding.rvAudio.setLayoutManager(new LinearLayoutManager(mContext));
        mDataBinding.rvAudio.setAdapter(mAudioMixingAdapter);
        mAudioMixingAdapter.setOnItemClickListener(this);
        mAudioMixingAdapter.addChildClickViewIds(R.id.ivPlay, R.id.ivClose);
        mAudioMixingAdapter.setOnItemChildClickListener(this);
        mDataBinding.llAdd.setOnClickListener(this);
        mDataBinding.ivOutPut.setOnClickListener(this);
    }



    @Override
    public void initData() {
        mAudioMixingAdapter.setList(mAddList);
        // The adapter uses -2 to mean no row is highlighted, while mAudioIndex uses -1 for none;
        // keep the two in step.
        mAudioMixingAdapter.selectedPosition = -2;
        mAudioMixingAdapter.notifyDataSetChanged();

    }

    @Override
    public void onClick(View v) {
        if(FastClickUtil.isFastClick()) return;
        int id = v.getId();
        if (id == R.id.ivBack) {
            onBackPressed();
        } else if (id == R.id.llAdd) {
            // These static fields configure SelectAudioActivity before it starts; its chosen path
            // comes back through onActivityResult under REQ_AUDIO.
            SelectAudioActivity.sEnterType = 3;
            SelectAudioActivity.sHasAgain = true;
            startActivityForResult(new Intent(mContext,SelectAudioActivity.class), REQ_AUDIO);
        } else
            super.onClick(v);
    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.ivOutPut) {
            // Mixing needs at least one entry; the name dialog opens only when the list is
            // non-empty.
            if(!CollectionUtils.isEmpty(mAddList)) {
                showNameDialog();
            } else {
                ToastUtils.showShort(R.string.please_add_audio_file_hint);
            }
        }
    }

    private void showNameDialog() {
        renameDialog = new RenameDialog(mContext);
        renameDialog.setListener(new RenameDialog.OnRenameListener() {
            @Override
            public void onRename(String content) {
                onNameEntered(content);
            }
        });
        renameDialog.show();
    }

    private void onNameEntered(String name) {
        renameDialog.dismiss();
        clickMix(name);
    }

    private void clickMix(String fileName) {
        // One EpAudio is built per path, in list order.
        List<EpAudio> audios = new ArrayList<>();
        for (String path : mAddList) {
            audios.add(new EpAudio(path));
        }
        // The extension is appended here, so the dialog supplies only the bare name.
        String outputPath = WorkPathUtil.generateAudioFilePathByName(fileName + ".mp3");
        mProgressDialog.title = getString(R.string.out_put_hint);
        mProgressDialog.show();
        RxUtil.create(new RxUtil.Callback<String>() {
            @Override
            public void doBackground(ObservableEmitter<String> emitter) {
                EpEditor.audioMix(audios, outputPath, new OnEditorListener() {
                    @Override
                    public void onSuccess() {
                        mProgressDialog.dismiss();
                        // The path is emitted only on success; on failure the dialog closes with a
                        // message and no preview opens.
                        emitter.onNext(outputPath);
                    }

                    @Override
                    public void onFailure() {
                        mProgressDialog.dismiss();
                        ToastUtils.showShort(R.string.handle_failure);
                    }

                    @Override
                    public void onProgress(float progress) {
                        // Progress arrives as a fraction and is scaled to a percentage, e.g. 0.456
                        // becomes 46.
                        mProgressDialog.sbProgress.setProgress(Math.round(progress * 100));
                    }
                });

            }

            @Override
            public void accept(String path) {
                // Keeping the path lets onDestroy delete this temporary mix; a copy saved from the
                // preview stays. An earlier mix of another name is deleted now.
                if (!path.equals(mResultPath)) FileUtils.delete(mResultPath);
                mResultPath = path;
                AudioPreviewActivity.sAudioPath = mResultPath;
                AudioPreviewActivity.sHasCreateRecord = true;
                AudioPreviewActivity.sHasVoice = false;
                startActivityForResult(new Intent(AudioMixActivity.this.mContext,AudioPreviewActivity.class),REQ_PREVIEW_CODE);
            }
        });
    }

    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, final int position) {
        if (view.getId() == R.id.ivClose) {
            DialogUtil.asConfirm(mContext, getString(R.string.prompt_hint), getString(R.string.delete_audio_hint), new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    deleteMergeList(position);
                }
            }).show();
        } else if (view.getId() == R.id.ivPlay) {
            // A tap on the row that is already playing pauses it and clears both markers. A tap on
            // any other row moves the highlight there and plays that file, e.g. row 1 playing and
            // row 2 tapped switches to row 2.
            if(mAudioMixingAdapter.selectedPosition == mAudioIndex && mAudioIndex == position) {
                mAudioPlayer.pause();
                mAudioMixingAdapter.selectedPosition = -2;
                mAudioIndex = -1;
                mAudioMixingAdapter.notifyDataSetChanged();
            } else {
                mAudioMixingAdapter.selectedPosition = position;
                mAudioIndex = position;
                mAudioMixingAdapter.notifyDataSetChanged();
                mAudioPlayer.play(mAudioMixingAdapter.getItem(position));
            }
        }
    }

    /**
     * Removes the first entry whose path equals the path at pos, then shifts the playing index so
     * it still points at the same file.
     */
    private void deleteMergeList(int pos) {
        Iterator<String> it = mAddList.iterator();
        while (it.hasNext()) {
            String path = it.next();
            if (path.equals(mAddList.get(pos))) {
                it.remove();
                break;
            }
        }
        if (pos == mAudioIndex) {
            mAudioPlayer.stop();
            mAudioIndex = -1;
            mAudioMixingAdapter.selectedPosition = -2;
        } else if (pos < mAudioIndex) {
            mAudioIndex--;
            mAudioMixingAdapter.selectedPosition = mAudioIndex;
        }
        mAudioMixingAdapter.setList(mAddList);
        mAudioMixingAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAudioPlayer != null) {
            mAudioPlayer.stop();
        }
        // Deletes the temporary mix when the screen closes; the preview has already made any saved
        // copy.
        if(!TextUtils.isEmpty(mResultPath)) {
            FileUtils.delete(mResultPath);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_AUDIO) {
            if(resultCode != RESULT_OK) return;
            String audioPath = data.getStringExtra("data");
            if (!TextUtils.isEmpty(audioPath)) {
                // The list starts with one entry and grows only while its size is not 6, so it
                // never holds more than six paths.
                if (mAddList != null && mAddList.size() != 6) {
                    mAddList.add(audioPath);
                    mAudioMixingAdapter.setList(mAddList);
                } else {
                    ToastUtils.showShort(R.string.max_merge_6_text);
                }
            }
        } else if (requestCode == REQ_PREVIEW_CODE) {
            // The preview returns RESULT_OK only from its restart button. Leaving it with back or
            // after saving closes this mixer as well.
            if(resultCode != RESULT_OK){
                this.onBackPressed();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAudioPlayer != null) {
            // The playing state is recorded before pausing, because isPlaying reads false once
            // paused.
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
}
