/*
 * Home page with four feature icons and a horizontal list of resource packages loaded from a
 * remote tag API. onClick sends each icon to its screen; the photo and recorder entries ask for
 * permissions first, and the voice icon opens RecordingDialog, whose finished path goes to
 * AudioChangeActivity. initData fetches the package list once. A tap on a package passes its
 * listener count, hash id and position to PackageDetailActivity through static fields before
 * opening it.
 */
package flc.ast.fragment;

import android.Manifest;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import stark.common.basic.retrofit.IReqRetCallback;

import com.spot.sheng.R;

import com.blankj.utilcode.util.CollectionUtils;

import flc.ast.activity.AudioChangeActivity;
import flc.ast.activity.AudioRecordActivity;
import flc.ast.activity.Char2VoiceActivity;
import flc.ast.activity.PackageDetailActivity;
import flc.ast.activity.PhotoRecognizeActivity;
import flc.ast.dialog.RecordingDialog;

import java.util.List;

import app.adapter.PackageStyleAdapter;

import app.databinding.CameraPageBaseBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;

import stark.common.api.StkResApi;
import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.StkPermissionHelper;
import stark.common.bean.StkTagResBean;

public class VoiceFragment extends BaseNoModelFragment<CameraPageBaseBinding> {

    /**
     * Filled only by getPackageData; taps read rows from it by position.
     */
    private PackageStyleAdapter mPackageAdapter;

    @Override
    public int onCreate() {
        return R.layout.fragment_voice;
    }

    @Override
    public int getPageType() {
        return 2;
    }

    @Override
    public void initData() {
        getPackageData();
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent5(getActivity(), mDataBinding.eventLayout);
        mDataBinding.packageList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        mPackageAdapter = new PackageStyleAdapter();
        mDataBinding.packageList.setAdapter(mPackageAdapter);
        mPackageAdapter.setOnItemClickListener(this);
        mDataBinding.voiceIcon.setOnClickListener(this);
        mDataBinding.charIcon.setOnClickListener(this);
        mDataBinding.shootIcon.setOnClickListener(this);
        mDataBinding.recordIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Drops repeated taps inside the fast-click window, including those that would reach the
        // base-class fallback below.
        if (FastClickUtil.isFastClick()){
            return;
        }
        if (id == R.id.ivChar) {//文字转语音
            startActivity(Char2VoiceActivity.class);
        } else if (id == R.id.ivVoice) {//录制语音
            showRecordingDialog();
        }else if (id == R.id.ivShoot) {//拍照识别
            // The photo screen needs both camera and microphone and opens only from onGranted.
            StkPermissionHelper.permission(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO).reqPermissionDesc(getString(R.string.per_shoot_hint))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        startActivity(PhotoRecognizeActivity.class);
                    }
                }).request();
        } else if (id == R.id.ivRecord) {//音频录制
            StkPermissionHelper.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).reqPermissionDesc(getString(R.string.record_per_hint))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        // The static flag is cleared right before launching, so a value left by
                        // another entry point is not carried over.
                        AudioRecordActivity.sShowCreateFolder = false;
                        startActivity(AudioRecordActivity.class);
                    }
                }).request();
        }else {
            // Other ids go to the base-class handler.
            super.onClick(view);
        }
    }

    /**
     * 录制弹框
     */
    private void showRecordingDialog() {
        RecordingDialog audioDialog = new RecordingDialog(mContext);
        audioDialog.setListener(new RecordingDialog.RecordingListener() {
            @Override
            public void onAudioSelected(String path) {
                // The recorded path reaches AudioChangeActivity through a static field set before
                // the launch.
                AudioChangeActivity.sVoicePath = path;
                startActivity(AudioChangeActivity.class);
            }
        });
        audioDialog.show();
    }

    private void getPackageData() {
        StkResApi.getChildTagAndResource(this, "http://api.example/api/tag/getChildTagList/olMa1TYVjYt",
                StkResApi.createParamMap(1, 3), new IReqRetCallback<List<StkTagResBean>>() {
                    @Override
                    public void onResult(boolean success, String msg, List<StkTagResBean> tags) {
                        // Success with a non-empty list replaces the rows, and an empty list keeps
                        // the current ones; a failure shows the returned message as a toast.
                        if (success) {
                            if (!CollectionUtils.isEmpty(tags)) {
                                mPackageAdapter.setList(tags);
                            }
                        } else {
                            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The count comes from the tapped row's tvListener text, trimmed, not from the bean.
        String count = ((TextView) view.findViewById(R.id.tvListener)).getText().toString().trim();
        PackageDetailActivity.sCount = count;
        PackageDetailActivity.sHashId = mPackageAdapter.getItem(position).getHashid();
        // The position is the row index in the adapter, passed on as the chosen index.
        PackageDetailActivity.sChooseIndex = position;
        startActivity(PackageDetailActivity.class);
    }

}
