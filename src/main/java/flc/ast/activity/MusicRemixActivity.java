/*
 * Joins two or more audio tracks into one MP3. The list starts from the static audioBean and grows
 * with tracks returned by SelMusicActivity, and each row's StkAudioTrackView supplies a start and
 * end trim. remixMusic clips each track, concatenates them with EpEditor.audioConcat, copies the
 * result into /myTemp as savePath, and opens the rename dialog. Confirming a name calls saveMusic,
 * which copies savePath into /myMusic, publishes it and returns to HomeActivity. listShow is the
 * one list behind the adapter, so each add or delete is followed by setList, and one IAudioPlayer
 * is shared with RemixAdapter for row previews.
 */
package flc.ast.activity;

import VideoHandle.EpAudio;
import VideoHandle.EpEditor;
import VideoHandle.EpMedia;
import VideoHandle.OnEditorListener;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.banshengyanyu.bottomtrackviewlib.widget.StkAudioTrackView;
import com.blankj.utilcode.util.ToastUtils;
import com.spot.sheng.R;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ConvertUtils;
import e5.RemixAdapter;

import f5.ActivityMusicRemixBinding;

import flc.ast.BaseAc;
import flc.ast.HomeActivity;
import flc.ast.bean.MyMusicMixBean;

import com.chad.library.adapter.base.BaseQuickAdapter;


import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.media.audio.AudioPlayerImpl;
import stark.common.basic.media.audio.IAudioPlayer;
import stark.common.basic.media.bean.AudioBean;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.TimeUtil;
import stark.common.basic.utils.WorkPathUtil;

public class MusicRemixActivity extends BaseAc<ActivityMusicRemixBinding> {

    /**
     * Read by initData as the first row; when it is null the list starts empty.
     */
    public static AudioBean audioBean;
    /**
     * Backs the adapter and keeps row order, which is also the order of the concatenated output.
     */
    private List<MyMusicMixBean> listShow = new ArrayList<>();
    private RemixAdapter remixAdapter;
    private IAudioPlayer mAudioPlayer;
    /**
     * Row whose play icon was last pressed; -1 means none yet, so the first press always takes the
     * branch that starts playback.
     */
    private int playPosition = -1;
    private Dialog myRenameDialog;
    /**
     * Path of the /myTemp copy of the last remix, set just before the rename dialog opens and read
     * by saveMusic.
     */
    private String savePath = "";
    private EditText dialogRename;

    @Override
    public int onCreate() {
        return R.layout.activity_music_remix;
    }

    @Override
    public void initView() {
        mDataBinding.ivMusicRemixBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets SelMusicActivity's static kind to 1 before leaving, the same value
                // onBackPressed sets, so both exits leave it alike.
                SelMusicActivity.kind = 1;
                finish();
            }
        });
        mDataBinding.ivMusicRemixStart.setOnClickListener(this);
        mDataBinding.llMusicRemixAdd.setOnClickListener(this);

        mAudioPlayer = new AudioPlayerImpl();
        mDataBinding.rvMusicRemix.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        remixAdapter = new RemixAdapter(mAudioPlayer);
        mDataBinding.rvMusicRemix.setAdapter(remixAdapter);
        // Registers the delete and play icons as child-click views; onItemClickCallback handles
        // these two ids.
        remixAdapter.addChildClickViewIds(R.id.ivMusicRemixItemDelete, R.id.ivMusicRemixItemPlay);
        remixAdapter.setOnItemClickListener(this);
        remixAdapter.setOnItemChildClickListener(this);

        // Built once here so onClickCallback and remixMusic show and read the same dialog and
        // EditText.
        renameDialog();
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.ivDialogRenameCancel:
                myRenameDialog.dismiss();
                break;
            case R.id.ivDialogRenameRight:
                String content = dialogRename.getText().toString();
                // An empty name keeps the dialog open and saves nothing.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShort(R.string.please_input_name);
                    return;
                }
                myRenameDialog.dismiss();
                saveMusic(content);
                break;
            case R.id.llMusicRemixAdd:
                // Sets kind to 6 before opening the picker; the chosen tracks come back in
                // onActivityResult under request code 1001.
                SelMusicActivity.kind = 6;
                Intent intent = new Intent(this, SelMusicActivity.class);
                startActivityForResult(intent, 1001);
                break;
            case R.id.ivMusicRemixStart:
                // A remix needs at least two rows; with fewer, only a toast is shown.
                if (listShow.size() < 2) {
                    ToastUtils.showShort(R.string.please_remix_two_music);
                } else {
                    remixMusic();
                }
                break;
        }
    }

    @Override
    public void initData() {
        if (audioBean == null) {
            return;
        }
        // The row description is the duration as mm:ss plus the size in fitted units, separated by
        // two spaces.
        String timeText = getString(R.string.time_text) + TimeUtil.getMmss(audioBean.getDuration());
        String sizeText = getString(R.string.size_text) + ConvertUtils.byte2FitMemorySize(audioBean.getSize());
        String description = timeText + "  " + sizeText;
        try {
            long duration = audioBean.getDuration();
            int audioDuration = (int) duration;
            // The narrowing cast changes the value only when the duration is beyond int range. For
            // example, 3,000,000,000 ms exceeds 2,147,483,647, so it throws and the catch shows a
            // too-large toast and closes the activity instead of storing a wrapped length.
            if (duration != audioDuration) {
                throw new ArithmeticException();
            }
            listShow.add(new MyMusicMixBean(audioBean.getPath(), audioBean.getName(), description, audioDuration));
            remixAdapter.setList(listShow);
        } catch (ArithmeticException e) {
            ToastUtils.showShort(R.string.music_big_please_sel_music);
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request 1001 with RESULT_OK are taken; a null or empty list leaves the
        // rows unchanged.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            // Unchecked cast of the serializable extra to a list of MyMusicMixBean.
            List<MyMusicMixBean> modifyList = (List<MyMusicMixBean>) data.getSerializableExtra("MUSIC_BEAN");
            if (modifyList != null && modifyList.size() != 0) {
                listShow.addAll(modifyList);
                remixAdapter.setList(listShow);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback is paused only while it is running, so a stopped player is left as is.
        if (mAudioPlayer != null && mAudioPlayer.isPlaying()) {
            mAudioPlayer.pause();
        }
    }

    @Override
    public void onBackPressed() {
        SelMusicActivity.kind = 1;
        finish();
    }

    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.ivMusicRemixItemDelete:
                // Removes by adapter position, then setList rebinds the whole list so later rows
                // shift to their new positions.
                listShow.remove(position);
                remixAdapter.setList(listShow);
                break;
            case R.id.ivMusicRemixItemPlay:
                // Pressing the same row's play icon again flips the shared static
                // RemixAdapter.isPlaying. Pressing another row marks it playing, clears the
                // adapter's isPaused and makes it the current row.
                if (playPosition != -1 && playPosition == position) {
                    RemixAdapter.isPlaying = !RemixAdapter.isPlaying;
                } else {
                    RemixAdapter.isPlaying = true;
                    remixAdapter.isPaused = false;
                    playPosition = position;
                }
                // Only the pressed row is rebound here; a previously playing row is not refreshed
                // by this call.
                remixAdapter.notifyItemChanged(position);
                break;
        }
    }

    private void remixMusic() {
        showDialog(getString(R.string.ready_ing));
        List<EpMedia> files = new ArrayList<>();
        for (int i = 0; i < listShow.size(); i++) {
            // Trim bounds come from each row's on-screen track view, looked up by position and
            // view id.
            StkAudioTrackView audioTrackView = (StkAudioTrackView) remixAdapter.getViewByPosition(i, R.id.atvMusicSplitItemView);
            EpMedia material = new EpAudio(listShow.get(i).getPath());
            // The track view's times are divided by 1000 before clip: start 2000 and end 7500 give
            // clip(2.0, 5.5).
            float startTime = audioTrackView.getStartTime() / 1000f;
            float endTime = audioTrackView.getEndTime() / 1000f;
            float duration = endTime - startTime;
            // An end before the start would give a negative length, so it is clamped to a
            // zero-length clip.
            if (duration < 0) {
                duration = 0;
            }
            material.clip(startTime, duration);
            files.add(material);
        }
        if (files.size() == 0) {
            dismissDialog();//准备失败
            return;
        }
        // The current-millisecond prefix keeps each concat output name distinct between runs.
        String concatPath = WorkPathUtil.generateAudioFilePathByName(System.currentTimeMillis() + "_" + getString(R.string.ae_concat) + ".mp3");
        EpEditor.audioConcat(files, concatPath, new OnEditorListener() {
            @Override
            public void onSuccess() {
                RxUtil.create(new RxUtil.Callback<String>() {

                    @Override
                    public void doBackground(ObservableEmitter<String> emitter) {
                        String outputPath = FileUtil.generateFilePath("/myTemp", ".mp3");
                        // The concat file stays in the work path; the /myTemp copy is what
                        // savePath points to and saveMusic reads.
                        FileUtils.copy(concatPath, outputPath);
                        emitter.onNext(outputPath);
                    }

                    @Override
                    public void accept(String outputPath) {
                        dismissDialog();
                        savePath = outputPath;
                        dialogRename.setText("");
                        myRenameDialog.show();
                    }
                });
            }

            @Override
            public void onFailure() {
                dismissDialog();
                ToastUtils.showShort(R.string.remix_def);
            }

            @Override
            public void onProgress(float progress) {
                // Each progress report re-shows the busy dialog with the remix text.
                showDialog(getString(R.string.remix_ing));
            }
        });
    }

    /**
     * Copies savePath into /myMusic, renames that copy to "<newName>.mp3", also publishes the
     * renamed copy to public audio, and then goes to the home screen.
     */
    private void saveMusic(String newName) {
        showDialog(getString(R.string.save_ing));
        // The save starts 500 ms after the busy dialog appears, and the copy, rename and publish
        // then run in doBackground.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RxUtil.create(new RxUtil.Callback<String>() {
                    @Override
                    public void accept(String path) {
                        dismissDialog();
                        startActivity(HomeActivity.class);
                    }

                    @Override
                    public void doBackground(ObservableEmitter<String> emitter) {
                        String targetPath = FileUtil.generateFilePath("/myMusic", ".mp3");
                        FileUtils.copy(savePath, targetPath);
                        // If the name is empty or the rename fails, the generated file name is
                        // kept and that file is published.
                        if (!TextUtils.isEmpty(newName) && FileUtils.rename(targetPath, newName + ".mp3")) {
                            targetPath = FileUtils.getDirName(targetPath) + newName + ".mp3";
                        }
                        // Publishes whichever path survived the rename step; accept ignores the
                        // emitted empty string and only opens HomeActivity.
                        FileP2pUtil.copyPrivateAudioToPublic(mContext, targetPath);
                        emitter.onNext("");
                    }
                });
            }
        }, 500);
    }

    private void renameDialog() {
        myRenameDialog = new Dialog(mContext, R.style.DialogStyle);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_rename, null);
        myRenameDialog.setContentView(dialogView);
        myRenameDialog.setCancelable(true);
        Window dialogWindow = myRenameDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        DisplayMetrics d = getResources().getDisplayMetrics();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // The dialog is 90% of the screen width and offset 100 px from the bottom edge, for
        // example 972 px wide on a 1080 px screen.
        p.width = (int) (d.widthPixels * 0.9);
        p.y = 100;
        dialogWindow.setAttributes(p);

        ImageView ivDialogRenameCancel = dialogView.findViewById(R.id.ivDialogRenameCancel);
        ImageView ivDialogRenameRight = dialogView.findViewById(R.id.ivDialogRenameRight);
        dialogRename = dialogView.findViewById(R.id.etDialogRenameText);

        // Both dialog buttons use this activity as their listener; their ids are handled in
        // onClickCallback beside the screen's own buttons.
        ivDialogRenameCancel.setOnClickListener(this);
        ivDialogRenameRight.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAudioPlayer != null) {
            // Stops the shared player, which RemixAdapter also holds, when the screen is
            // destroyed.
            mAudioPlayer.stop();
        }
    }
}
