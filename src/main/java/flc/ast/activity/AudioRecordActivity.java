/*
 * Lists the audio files in one of two storage folders and lets the user open, rename, delete or
 * export them. sShowCreateFolder chooses the folder. The screen has two modes that share the
 * adapter's selectable flag. In normal mode a row tap opens the file and its edit area opens a
 * dialog. In manage mode row taps toggle selection, and a bottom bar acts on every selected path
 * together. Each change on disk is followed by getCreateData, which reloads the list from the
 * folder.
 */
package flc.ast.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.spot.sheng.R;

import com.blankj.utilcode.util.CollectionUtils;

import app.adapter.FileChooseAdapter;

import flc.ast.BaseAc;
import flc.ast.dialog.EditDialog;
import flc.ast.dialog.RenameDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.blankj.utilcode.util.FileUtils;
import utils.StoragePathUtil;

import app.databinding.AudioRecordBinding;

import stark.common.basic.utils.DialogUtil;
import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.FileP2pUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import audio.AudioOpenHelper;


public class AudioRecordActivity extends BaseAc<AudioRecordBinding> {

    /**
     * Set by the caller before start: true lists createFolder, false lists voiceFolder.
     */
    public static boolean sShowCreateFolder = false;
    
    /**
     * Paths of the rows ticked in manage mode; it is emptied whenever the mode is entered or left.
     */
    private List<String> mSelPathList;

    private FileChooseAdapter mRecordAdapter;

    private List<File> mFiles;

    /**
     * Tells what the select-all button does next: true selects every row and false clears the
     * selection. Single taps also set it, so the button stays consistent with the selection.
     */
    private boolean mClickAll = true;

    @Override
    public int onCreate() {
        return R.layout.activity_audio_record;
    }

    @Override
    public void initView() {
        mSelPathList = new ArrayList<>();
        mDataBinding.ivBack.setOnClickListener(this);
        mDataBinding.ivManager.setOnClickListener(this);
        mDataBinding.rvRecord.setLayoutManager(new LinearLayoutManager(mContext));
        mRecordAdapter = new FileChooseAdapter();
        mDataBinding.rvRecord.setAdapter(mRecordAdapter);
        mRecordAdapter.setOnItemClickListener(this);
        mRecordAdapter.addChildClickViewIds(R.id.llEdit);
        mRecordAdapter.setOnItemChildClickListener(this);
        mDataBinding.llBottom.setOnClickListener(this);
        mDataBinding.ivModifyBack.setOnClickListener(this);
        mDataBinding.ivSelectAll.setOnClickListener(this);
        mDataBinding.tvDelete.setOnClickListener(this);
        mDataBinding.tvDownload.setOnClickListener(this);
    }

    @Override
    public void initData() {
        getCreateData();
    }

    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, final int position) {
        if (!mRecordAdapter.selectable && view.getId() == R.id.llEdit) {
            showEditDialog(position);
        } else {
            if (mRecordAdapter.selectable) {
                ImageView ivSelected = view.findViewById(R.id.ivSelector);
                // Selection is tracked by path, so a row counts as selected when its path equals
                // any entry in the list.
                boolean remove = false;
                for (String path : mSelPathList) {
                    if (mRecordAdapter.getItem(position).getPath().equals(path)) {
                        remove = true;
                        break;
                    }
                }
                if (remove) {
                    ivSelected.setImageResource(R.drawable.aweixuanz);
                    mSelPathList.remove(mRecordAdapter.getItem(position).getPath());
                } else {
                    ivSelected.setImageResource(R.drawable.axuanzhong);
                    mSelPathList.add(mRecordAdapter.getItem(position).getPath());
                }
                // When single taps have ticked every row, the button switches to clear mode, e.g.
                // all three of three files ticked sets mClickAll to false.
                if(!CollectionUtils.isEmpty(mSelPathList) && mSelPathList.size() == mRecordAdapter.getData().size()) {
                    mClickAll = false;
                    mDataBinding.ivSelectAll.setSelected(true);
                } else {
                    mClickAll = true;
                    mDataBinding.ivSelectAll.setSelected(false);
                }
            } else {
                AudioOpenHelper.getInstance().open(mContext,mRecordAdapter.getItem(position));
            }
        }
    }

    private void showEditDialog(final int position) {
        EditDialog editDialog = new EditDialog(mContext);
        editDialog.setListener(new EditDialog.EditListener() {
            @Override
            public void onDelete() {
                DialogUtil.asConfirm(mContext, getString(R.string.prompt_hint), getString(R.string.delete_record_hint), new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        FileUtils.delete(mRecordAdapter.getItem(position));
                        ToastUtils.showShort(getString(R.string.delete_success_hint));
                        // Reloads from disk so the deleted file leaves the list.
                        getCreateData();
                    }
                }).show();
            }

            @Override
            public void onRename() {
                showRenameDialog(position);
            }

            @Override
            public void onSave() {
                FileP2pUtil.copyPrivateAudioToPublic(mContext, mRecordAdapter.getItem(position).getPath());
                ToastUtils.showShort(R.string.save_success);
            }
        });
        editDialog.show();
    }

    private void showRenameDialog(final int position) {
        RenameDialog renameDialog = new RenameDialog(mContext);
        renameDialog.setListener(new RenameDialog.OnRenameListener() {
            @Override
            public void onRename(String content) {
                renameDialog.dismiss();
                // Only the base name comes from the dialog and the old extension is appended, e.g.
                // a.mp3 renamed to b becomes b.mp3.
                FileUtils.rename(mRecordAdapter.getItem(position).getPath(), new StringBuilder(content).append(".").append(FileUtils.getFileExtension(mRecordAdapter.getItem(position).getPath())).toString());
                ToastUtils.showShort(R.string.rename_success_hint);
                getCreateData();
            }
        });
        renameDialog.show();
    }

    private void getCreateData() {
        // The folder rule matches the one AudioPreviewActivity uses when sHasCreateRecord is set,
        // so files saved from the mixer appear here when sShowCreateFolder is true.
        String path = sShowCreateFolder ? StoragePathUtil.getRootPath() + "/createFolder": StoragePathUtil.getRootPath() + "/voiceFolder" ;
        // If the folder does not exist yet, the views and the adapter are left as they were.
        if(FileUtils.isFileExists(FileUtils.getFileByPath(path))) {
            mFiles = FileUtils.listFilesInDir(FileUtils.getFileByPath(path), false);
            if (!CollectionUtils.isEmpty(mFiles)) {
                mDataBinding.rvRecord.setVisibility(View.VISIBLE);
                mDataBinding.tvNoData.setVisibility(View.GONE);
                mRecordAdapter.setList(mFiles);
            } else {
                mDataBinding.rvRecord.setVisibility(View.GONE);
                mDataBinding.tvNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Leaves manage mode: it restores the title bar, clears the adapter's selection flags and the
     * path list, and resets the select-all button so its next tap selects all.
     */
    private void cancelManager() {
        mDataBinding.llModify.setVisibility(View.GONE);
        mDataBinding.llTitle.setVisibility(View.VISIBLE);
        mDataBinding.llBottom.setVisibility(View.GONE);
        mRecordAdapter.selectable = false;
        mRecordAdapter.selected = false;
        mClickAll = true;
        mDataBinding.ivSelectAll.setSelected(false);
        mRecordAdapter.notifyDataSetChanged();
        mSelPathList.clear();
    }

    private void clickManager() {
        mDataBinding.llModify.setVisibility(View.VISIBLE);
        mDataBinding.llTitle.setVisibility(View.GONE);
        mDataBinding.llBottom.setVisibility(View.VISIBLE);
        mRecordAdapter.selectable = true;
        mRecordAdapter.notifyDataSetChanged();
        mSelPathList.clear();
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastClick()) return;
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivManager:
                // Manage mode opens only when the last load found files.
                if (!CollectionUtils.isEmpty(mFiles)) {
                    clickManager();
                } else {
                    ToastUtils.showShort(R.string.no_data_modify_hint);
                }
                break;
            case R.id.ivModifyBack:
                cancelManager();
                break;
            case R.id.ivSelectAll:
                // The list is emptied first, so selecting all never adds a path twice.
                mSelPathList.clear();
                if (mClickAll) {
                    mClickAll = false;
                    mDataBinding.ivSelectAll.setSelected(true);
                    List<File> data = mRecordAdapter.getData();
                    for (File file : data) {
                        mSelPathList.add(file.getPath());
                    }
                    // The adapter's selected flag draws every row as ticked, without each row
                    // being updated by hand.
                    mRecordAdapter.selected = true;
                } else {
                    mClickAll = true;
                    mDataBinding.ivSelectAll.setSelected(false);
                    mRecordAdapter.selected = false;
                }
                mRecordAdapter.notifyDataSetChanged();
                break;
            case R.id.tvDelete:
                if (!CollectionUtils.isEmpty(mSelPathList)) {
                    DialogUtil.asConfirm(mContext, getString(R.string.prompt_hint), getString(R.string.delete_record_hint1), new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            deleteSelItem();
                        }
                    }).show();
                } else {
                    ToastUtils.showShort(getString(R.string.please_first_choose_hint));
                }
                break;
            case R.id.tvDownload:
                if (!CollectionUtils.isEmpty(mSelPathList)) {
                    downloadAudio();
                } else {
                    ToastUtils.showShort(getString(R.string.please_first_choose_hint));
                }
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    private void downloadAudio() {
        for (String path : mSelPathList) {
            // Each selected file is copied to public storage in turn, and the toast is shown after
            // the loop.
            FileP2pUtil.copyPrivateAudioToPublic(mContext, path);
        }
        ToastUtils.showShort(R.string.save_location_hint);
        cancelManager();
    }

    /**
     * Deletes each selected file from disk and drops its path through the iterator, so the list is
     * not changed during a for-each loop. Then it leaves manage mode and reloads the folder.
     */
    private void deleteSelItem() {
        Iterator<String> it = mSelPathList.iterator();
        while (it.hasNext()) {
            String path = it.next();
            FileUtils.delete(path);
            it.remove();
        }
        cancelManager();
        getCreateData();
    }
}
