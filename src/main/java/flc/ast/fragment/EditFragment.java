/*
 * Lists the files saved in the myMusic folder under the storage root, and offers tiles that open
 * the music picker with a chosen kind. getRecord rescans that folder on every onResume. It builds
 * one MyMusicRecordBean per file, with a formatted date and a readable size, then switches between
 * the list and an empty view. Clicks on the kind tiles, the clear button and the confirm dialog's
 * two buttons all arrive in onClickCallback. Clearing deletes the whole folder and rescans after a
 * one-second delay. Tapping a row passes its path to the player through a static field, then
 * starts the player.
 */
package flc.ast.fragment;

import android.app.Dialog;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.spot.sheng.R;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ConvertUtils;
import utils.StoragePathUtil;

import adapter.RecordAdapter;

import databinding.EditBinding;

import flc.ast.activity.MusicPlayActivity;
import flc.ast.activity.SelMusicActivity;
import flc.ast.bean.MyMusicRecordBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import stark.common.basic.base.BaseNoModelFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class EditFragment extends BaseNoModelFragment<EditBinding> {
    /**
     * Confirmation dialog built once in tipDialog; its title and text views are filled just before
     * each show.
     */
    private Dialog myTipDialog;
    private TextView dialogTitle;
    private TextView dialogText;
    /**
     * Rows for the adapter; cleared and refilled on each getRecord call, so repeated rescans never
     * duplicate entries.
     */
    private List<MyMusicRecordBean> listShow = new ArrayList<>();
    private RecordAdapter recordAdapter;

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        mDataBinding.llEditKind1.setOnClickListener(this);
        mDataBinding.llEditKind2.setOnClickListener(this);
        mDataBinding.llEditKind3.setOnClickListener(this);
        mDataBinding.llEditKind4.setOnClickListener(this);
        mDataBinding.llEditKind5.setOnClickListener(this);
        mDataBinding.tvEditClear.setOnClickListener(this);

        mDataBinding.rvEditRecord.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        recordAdapter = new RecordAdapter();
        mDataBinding.rvEditRecord.setAdapter(recordAdapter);
        // Row taps are routed to onItemClickCallback with the tapped position.
        recordAdapter.setOnItemClickListener(this);

        // The dialog must exist before any clear click, because onClickCallback uses its views and
        // show/dismiss directly.
        tipDialog();
    }

    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The player reads the path from this static field, so it has to be set before the
        // activity starts.
        MusicPlayActivity.musicPath = recordAdapter.getItem(position).getPath();
        startActivity(MusicPlayActivity.class);
    }

    @Override
    public void onClickCallback(View view) {
        // Each kind tile maps to a zero-based index passed to the picker; for example, the third
        // tile gives 2.
        int position = -1;
        switch (view.getId()) {
            case R.id.llEditKind1:
                position = 0;
                gotoSelMusic(position);
                break;
            case R.id.llEditKind2:
                position = 1;
                gotoSelMusic(position);
                break;
            case R.id.llEditKind3:
                position = 2;
                gotoSelMusic(position);
                break;
            case R.id.llEditKind4:
                position = 3;
                gotoSelMusic(position);
                break;
            case R.id.llEditKind5:
                position = 4;
                gotoSelMusic(position);
                break;
            case R.id.llEditKind6:
                position = 5;
                gotoSelMusic(position);
                break;
            case R.id.tvEditClear:
                // With nothing listed, no confirmation is shown.
                if (listShow.size() == 0) return;
                dialogTitle.setText(R.string.dialog_text1);
                dialogText.setText(R.string.dialog_text2);
                myTipDialog.show();
                break;
            // These two ids belong to the dialog's image buttons, whose click listeners are set to
            // this fragment in tipDialog.
            case R.id.ivDialogTipCancel:
                myTipDialog.dismiss();
                break;
            case R.id.ivDialogTipRight:
                myTipDialog.dismiss();
                showDialog(getString(R.string.clear_ing));
                // Removes the whole myMusic folder and every file in it, not only the rows
                // currently listed.
                FileUtils.delete(FileUtils.getFileByPath(StoragePathUtil.getRootPath() + "/" + "myMusic"));
                // After a fixed one-second wait, the progress dialog closes and the folder is
                // rescanned, so the list shows what remains after the delete.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        getRecord();
                    }
                }, 1000);
                break;
        }
    }

    private void gotoSelMusic(int kind) {
        // Static hand-off read by the picker; it is set before the activity starts so the picker
        // sees the chosen kind.
        SelMusicActivity.kind = kind;
        startActivity(SelMusicActivity.class);
    }

    private void tipDialog() {
        myTipDialog = new Dialog(mContext, R.style.DialogStyle);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_tip, null);
        myTipDialog.setContentView(view);
        // Back presses cannot close the dialog; the two image buttons close it by calling dismiss.
        myTipDialog.setCancelable(false);
        Window window = myTipDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog is 90% of the screen width (a 1080 px wide screen gives 972 px) and, with
        // bottom gravity, sits 80 px above the bottom edge.
        lp.width = (int) (dm.widthPixels * 0.9);
        lp.y = 80;
        window.setAttributes(lp);
        ImageView ivDialogTipCancel = view.findViewById(R.id.ivDialogTipCancel);
        ImageView ivDialogTipRight = view.findViewById(R.id.ivDialogTipRight);
        dialogTitle = view.findViewById(R.id.tvDialogTipTitle);
        dialogText = view.findViewById(R.id.tvDialogTipText);
        ivDialogTipCancel.setOnClickListener(this);
        ivDialogTipRight.setOnClickListener(this);
    }


    @Override
    public int onCreate() {
        return R.layout.fragment_edit;
    }

    @Override
    public int getPageType() {
        return 2;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rescans each time the page returns to the foreground, so files saved from other screens
        // show up without a manual refresh.
        getRecord();
    }

    private void getRecord() {
        listShow.clear();
        // Non-recursive listing: only entries directly inside myMusic become rows.
        List<File> files = (ArrayList<File>) FileUtils.listFilesInDir(FileUtils.getFileByPath(StoragePathUtil.getRootPath() + "/" + "myMusic"), false);
        if (files.size() > 0) {
            for (File file : files) {
                File recordFile = FileUtils.getFileByPath(file.getPath());
                // A null lookup yields -1, which is still formatted, giving a date at the start of
                // the epoch instead of an error.
                long lastModified = recordFile == null ? -1 : recordFile.lastModified();
                // Only the day is shown; the time of day is dropped.
                DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                listShow.add(new MyMusicRecordBean(
                        file.getPath(),
                        file.getName(),
                        format.format(new Date(lastModified)),
                        ConvertUtils.byte2FitMemorySize(getFileSize(file))
                ));
            }
        }
        // When there are rows, the adapter receives the shared list and the list is shown;
        // otherwise only the empty view is visible.
        if (listShow.size() > 0) {
            recordAdapter.setList(listShow);
            mDataBinding.rvEditRecord.setVisibility(View.VISIBLE);
            mDataBinding.noDataView.setVisibility(View.GONE);
        } else {
            mDataBinding.rvEditRecord.setVisibility(View.GONE);
            mDataBinding.noDataView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the byte count reported by available() on a freshly opened stream. It returns 0 if
     * the file does not exist or if opening or reading throws. Try-with-resources closes the
     * stream in every case.
     */
    private long getFileSize(File file) {
        long size = 0;
        if (file.exists()) {
            try (FileInputStream fis = new FileInputStream(file)) {
                size = fis.available();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return size;
    }

}
