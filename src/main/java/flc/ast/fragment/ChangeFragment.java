/*
 * Page listing the files in a changeFolder under the storage root, with shortcuts into audio and
 * video format conversion. The two format icons request media access, set static flags on the
 * selection activity and open it. onResume reloads the folder, so new files appear when the user
 * returns. Tapping a row opens its file, while its llEdit area opens EditDialog; save copies that
 * row's file out, and rename and delete change it and then reload the list.
 */
package flc.ast.fragment;


import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.spot.sheng.R;

import com.blankj.utilcode.util.CollectionUtils;

import flc.ast.activity.SelectAudioActivity;
import flc.ast.activity.SelectVideoActivity;
import flc.ast.dialog.EditDialog;
import flc.ast.dialog.RenameDialog;

import app.adapter.MediaFileAdapter;

import app.databinding.ChangeFragmentBinding;

import java.io.File;
import java.util.List;

import com.blankj.utilcode.util.FileUtils;
import utils.StoragePathUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import audio.AudioOpenHelper;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.DialogUtil;
import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.StkPermissionHelper;

public class ChangeFragment extends BaseNoModelFragment<ChangeFragmentBinding> {

    /**
     * Holds the File list shown; every action reads its row from it by position.
     */
    private MediaFileAdapter mChangeRecordAdapter;

    @Override
    public int onCreate() {
        return R.layout.fragment_change;
    }

    @Override
    public void initData() {
    }

    @Override
    public int getPageType() {
        return 3;
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        // Repeated taps inside the fast-click window are dropped before any permission prompt.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        if (id == R.id.ivAudioFormat) {//音频格式转换
            StkPermissionHelper.permission("stark.permission.ACCESS_AUDIO").reqPermissionDesc(getString(R.string.get_audio_per_hint))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        // Static fields set before the launch carry the entry settings to
                        // SelectAudioActivity.
                        SelectAudioActivity.sEnterType = 6;
                        SelectAudioActivity.sHasAgain = false;
                        startActivity(SelectAudioActivity.class);
                    }
                }).request();
        } else if (id == R.id.ivVideoFormat) {//视频格式转换
            StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO").reqPermissionDesc(getString(R.string.get_video_per_hint))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        SelectVideoActivity.sEnterExtract = false;
                        SelectVideoActivity.sHasPhoto = false;
                        startActivity(SelectVideoActivity.class);
                    }
                }).request();
        }
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent5(getActivity(), mDataBinding.statView);
        mDataBinding.audioFormatIcon.setOnClickListener(this);
        mDataBinding.videoFormatIcon.setOnClickListener(this);
        mChangeRecordAdapter = new MediaFileAdapter();
        mDataBinding.changeList.setLayoutManager(new LinearLayoutManager(mContext));
        mDataBinding.changeList.setAdapter(mChangeRecordAdapter);
        // Both row taps and llEdit taps are registered with this fragment; onItemClickCallback
        // tells them apart by view id.
        mChangeRecordAdapter.setOnItemClickListener(this);
        mChangeRecordAdapter.addChildClickViewIds(R.id.llEdit);
        mChangeRecordAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up files added, renamed or deleted while the page was
        // hidden.
        getChangeData();
    }

    /**
     * 获取编辑的数据
     */
    private void getChangeData() {
        File rootFile = FileUtils.getFileByPath(StoragePathUtil.getRootPath() + "/changeFolder");
        // A missing folder returns early and leaves the list and empty views as they were.
        if (!FileUtils.isFileExists(rootFile)){
            return;
        }

        // Every file of the folder appears: converted audios and videos.
        List<File> changeList = FileUtils.listFilesInDir(rootFile, false);
        // An empty or null listing hides the list and shows the empty layout; the adapter keeps
        // its old rows.
        if (!CollectionUtils.isEmpty(changeList)) {
            mDataBinding.changeList.setVisibility(View.VISIBLE);
            mChangeRecordAdapter.setList(changeList);
            mChangeRecordAdapter.notifyDataSetChanged();
            mDataBinding.emptyLayout.setVisibility(View.GONE);
        } else {
            mDataBinding.changeList.setVisibility(View.GONE);
            mDataBinding.emptyLayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        int id = view.getId();
        // llEdit opens the action dialog; any other view opens the row's file with
        // AudioOpenHelper.
        if (id == R.id.llEdit){
          showEditDialog(position);
        }else {
            AudioOpenHelper.getInstance().open(mContext, mChangeRecordAdapter.getItem(position));
        }
    }

    private void showEditDialog(int position) {
        EditDialog editDialog = new EditDialog(mContext);
        editDialog.setListener(new EditDialog.EditListener() {
            @Override
            public void onSave() {
                // The file is looked up by the captured position when the action runs, not when
                // the dialog opened.
                File file = mChangeRecordAdapter.getItem(position);
                // Copies the file out to public storage; the list is not reloaded because the row
                // is unchanged.
                FileP2pUtil.copyPrivateAudioToPublic(mContext, file.getPath());
                ToastUtils.showShort(R.string.save_success);
            }

            @Override
            public void onRename() {
                showRenameDialog(position);
            }

            @Override
            public void onDelete() {
                // Only the confirm button deletes the file and reloads the list.
                DialogUtil.asConfirm(mContext, getString(R.string.prompt_hint),
                    getString(R.string.delete_record_hint),
                    new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            File file = mChangeRecordAdapter.getItem(position);
                            FileUtils.delete(file);
                            ToastUtils.showShort(getString(R.string.delete_success_hint));
                            getChangeData();
                        }
                    }).show();
            }
        });
        editDialog.show();
    }

    private void showRenameDialog(int position) {
        RenameDialog renameDialog = new RenameDialog(mContext);
        renameDialog.setListener(new RenameDialog.OnRenameListener() {
            @Override
            public void onRename(String name) {
                renameDialog.dismiss();
                // Keeps the old extension: the name voice on a.mp3 becomes voice.mp3 in the same
                // folder. The item is read twice, and both reads happen before the rename.
                FileUtils.rename(mChangeRecordAdapter.getItem(position).getPath(),
                    new StringBuilder(name).append(".").append(FileUtils.getFileExtension(mChangeRecordAdapter.getItem(position).getPath()))
                        .toString());
                ToastUtils.showShort(R.string.rename_success_hint);
                // Reloading makes the row show the new name.
                getChangeData();
            }
        });
        renameDialog.show();
    }
}
