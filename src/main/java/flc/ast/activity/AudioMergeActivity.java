/*
 * Collects up to six audio files, lets each row be played, and concatenates them in list order
 * into one MP3 that is handed to a preview screen. The list starts with the static sMergePath;
 * more paths arrive from SelectAudioActivity through onActivityResult, and rows can be removed
 * after a confirm dialog. mAudioIndex and the adapter's selectedPosition together mark the playing
 * row and are shifted or reset whenever a row is removed. Output asks for a name, runs
 * EpEditor.audioConcat inside RxUtil and, on success, keeps only the newest output in mResultPath
 * before opening the preview; a non-OK preview result closes this screen.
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

import app.adapter.MixStyleAdapter;
import app.databinding.ImageRecycleBaseBinding;

import com.blankj.utilcode.util.CollectionUtils;

import flc.ast.BaseAc;
import flc.ast.dialog.ProgressDialog;
import flc.ast.dialog.RenameDialog;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.blankj.utilcode.util.FileUtils;

import stark.common.basic.media.audio.AudioPlayerImpl;
import stark.common.basic.utils.DialogUtil;
import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.WorkPathUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class AudioMergeActivity extends BaseAc<ImageRecycleBaseBinding> {

    /**
     * First file of the merge; initView adds it as row 0, so it must be set before the activity
     * starts.
     */
    public static String sMergePath;
    private static final int REQ_AUDIO = 1;
    public static final int REQ_PREVIEW_CODE = 2;
    private ProgressDialog mProgressDialog;
    private AudioPlayerImpl mAudioPlayer;
    private List<String> mMergeList = new ArrayList<>();
    /**
     * Index of the row being played, -1 when none; kept in step with the adapter's
     * selectedPosition.
     */
    private int mAudioIndex = -1;
    private MixStyleAdapter mAudioMixingAdapter;
    private String mResultPath;
    private RenameDialog renameDialog;
    private boolean mWasPlaying;

    @Override
    public int onCreate() {
        return R.layout.activity_audio_merge;
    }

    @Override
    public void initView() {
        mProgressDialog = new ProgressDialog(mContext);
        mAudioPlayer = new AudioPlayerImpl();
        mMergeList.add(sMergePath);
        mDataBinding.list.setLayoutManager(new LinearLayoutManager(this));

        mDataBinding.topIcon.setOnClickListener(this);

        mAudioMixingAdapter = new MixStyleAdapter();
        mAudioMixingAdapter.audioPlayer = mAudioPlayer;
        mDataBinding.list.setLayoutManager(new LinearLayoutManager(mContext));
        mDataBinding.list.setAdapter(mAudioMixingAdapter);
        mAudioMixingAdapter.setOnItemClickListener(this);
        mAudioMixingAdapter.addChildClickViewIds(R.id.ivPlay, R.id.ivClose);
        mAudioMixingAdapter.setOnItemChildClickListener(this);

        mDataBinding.actionBar.setOnClickListener(this);
        mDataBinding.bottomIcon.setOnClickListener(this);
    }

    @Override
    public void initData() {
        mAudioMixingAdapter.setList(mMergeList);
        // -2 marks no selection and differs from mAudioIndex's -1, so the pause branch in
        // onItemClickCallback cannot match before a row has been played.
        mAudioMixingAdapter.selectedPosition = -2;
        mAudioMixingAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_AUDIO) {
            if (resultCode != RESULT_OK) return;
            String audioPath = data.getStringExtra("data");
            if (!TextUtils.isEmpty(audioPath)) {
                // Paths arrive one at a time onto a list that starts with one entry, so the size
                // test caps it at six: with six rows a further pick only shows a toast.
                if (mMergeList != null && mMergeList.size() != 6) {
                    mMergeList.add(audioPath);
                    mAudioMixingAdapter.setList(mMergeList);
                } else {
                    ToastUtils.showShort(R.string.max_mix_6_text);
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
        } else if (id == R.id.llAdd) {
            SelectAudioActivity.sEnterType = 5;
            SelectAudioActivity.sHasAgain = true;
            startActivityForResult(new Intent(mContext, SelectAudioActivity.class), REQ_AUDIO);
        } else {
            super.onClick(view);
        }
    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.ivOutPut) {
            // The list starts non-empty but every row can be deleted, in which case output is
            // refused with a hint.
            if (!CollectionUtils.isEmpty(mMergeList)) {
                showNameDialog();
            } else {
                ToastUtils.showShort(R.string.please_add_audio_file_hint);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAudioPlayer != null) mAudioPlayer.stop();
        if (!TextUtils.isEmpty(mResultPath)) {
            FileUtils.delete(mResultPath);
        }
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
    public void onResume() {
        super.onResume();
        if (mAudioPlayer != null && mWasPlaying) mAudioPlayer.resume();
    }

    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // ivClose asks for confirmation before removing the row at that position.
        if (view.getId() == R.id.ivClose) {
            DialogUtil.asConfirm(mContext,
                    getString(R.string.prompt_hint),
                    getString(R.string.delete_audio_hint),
                    new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            deleteMergeList(position);
                        }
                    }).show();
        } else if (view.getId() == R.id.ivPlay) {
            // A second tap on the playing row pauses and clears the selection; a tap on any other
            // row selects it and plays its path instead.
            if (mAudioMixingAdapter.selectedPosition == mAudioIndex && mAudioIndex == position) {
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

    private void clickMerger(String outPutName) {
        // Rows are concatenated in the current order of mMergeList.
        List<EpAudio> audioList = new ArrayList<>();
        for (String path : mMergeList) {
            audioList.add(new EpAudio(path));
        }
        // The name is used as entered with ".mp3" appended, e.g. "mix" gives "mix.mp3" in the
        // audio work folder.
        String name = outPutName + ".mp3";
        String outPutPath = WorkPathUtil.generateAudioFilePathByName(name);

        mProgressDialog.title = getString(R.string.out_put_hint);
        mProgressDialog.show();
        RxUtil.create(new RxUtil.Callback<String>() {
            @Override
            public void doBackground(ObservableEmitter<String> emitter) {
                // Only onSuccess emits the output path, so accept runs only after a successful
                // merge.
                EpEditor.audioConcat(audioList, outPutPath, new OnEditorListener() {
                    @Override
                    public void onSuccess() {
                        mProgressDialog.dismiss();
                        emitter.onNext(outPutPath);
                    }

                    @Override
                    public void onFailure() {
                        // On failure the dialog closes with a message, and no value is emitted.
                        mProgressDialog.dismiss();
                        ToastUtils.showShort(R.string.handle_failure);
                    }

                    @Override
                    public void onProgress(float progress) {
                        // The reported fraction is scaled to a whole percent, e.g. 0.456 shows as
                        // 46.
                        mProgressDialog.sbProgress.setProgress(Math.round(progress * 100));
                    }
                });
            }

            @Override
            public void accept(String outputPath) {
                // A repeated name gives the same path and the new file is kept; otherwise the
                // previous output is deleted so at most one result remains.
                if (!outputPath.equals(mResultPath)) FileUtils.delete(mResultPath);
                mResultPath = outputPath;
                AudioPreviewActivity.sAudioPath = outputPath;
                // The preview reads these static fields on start; this screen marks
                // sHasCreateRecord true, unlike the format screen.
                AudioPreviewActivity.sHasCreateRecord = true;
                AudioPreviewActivity.sHasVoice = false;
                // 预览页面拿回调码，如果 onBackPressed 关闭预览页面了，当前页面也直接关闭
                startActivityForResult(new Intent(mContext, AudioPreviewActivity.class), REQ_PREVIEW_CODE);
            }
        });
    }

    private void deleteMergeList(int position) {
        // The row is removed by matching its path, stopping at the first equal entry.
        Iterator<String> iterator = mMergeList.iterator();
        while (iterator.hasNext()) {
            String music = iterator.next();
            if (music.equals(mMergeList.get(position))) {
                iterator.remove();
                break;
            }
        }
        // Removing the playing row stops playback; removing an earlier row shifts the playing
        // index down, e.g. playing row 3 and deleting row 1 leaves it at row 2, while removing a
        // later row changes nothing.
        if (position == mAudioIndex) {
            mAudioPlayer.stop();
            mAudioIndex = -1;
            mAudioMixingAdapter.selectedPosition = -2;
        } else if (position < mAudioIndex) {
            mAudioIndex--;
            mAudioMixingAdapter.selectedPosition = mAudioIndex;
        }
        mAudioMixingAdapter.setList(mMergeList);
        mAudioMixingAdapter.notifyDataSetChanged();
    }

    private void showNameDialog() {
        // A new dialog is built per output request and kept in the field so onNameEntered can
        // dismiss it before merging.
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
        clickMerger(name);
    }
}
