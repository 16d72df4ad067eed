/*
 * Lists media entries loaded in the background by VideoLoader, lets the user mark one and, on
 * confirm, hands its path to one of three screens through their static fields before closing. The
 * static sHasPhoto chooses the loader argument (1 when true, 2 otherwise) and the recognition
 * route. The static sEnterExtract takes precedence over it and leads to AudioExtractActivity.
 */
package flc.ast.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.spot.sheng.R;

import app.adapter.PhotoChooseAdapter;
import app.databinding.ListWithConfirmBaseBinding;

import flc.ast.BaseAc;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.List;

import loader.VideoLoader;

import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.RxUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valtaza.picselect.entity.SelectMediaEntity;

public class SelectVideoActivity extends BaseAc<ListWithConfirmBaseBinding> {

    public static boolean sHasPhoto;
    public static boolean sEnterExtract;

    /**
     * Index of the entry currently checked; it starts at 0, so the first click clears item 0's
     * flag.
     */
    private int mCurIndex = 0;

    private PhotoChooseAdapter mVideoAdapter;

    /**
     * Stays null until an entry is clicked; confirm checks it before routing.
     */
    private String mSelPath;

    @Override
    public int onCreate() {
        return R.layout.activity_select_video;
    }

    @Override
    public void initView() {
        mDataBinding.backIcon.setOnClickListener(this);

        mDataBinding.list.setLayoutManager(new LinearLayoutManager(mContext));
        mVideoAdapter = new PhotoChooseAdapter();
        mDataBinding.list.setAdapter(mVideoAdapter);
        mVideoAdapter.setOnItemClickListener(this);

        mDataBinding.confirmText.setOnClickListener(this);
    }

    @Override
    public void initData() {
        getData();
    }

    /**
     * Loads entries in RxUtil's background step. An empty or null result only swaps the visibility
     * of the empty-state text, and the adapter is left unchanged.
     */
    private void getData() {
        RxUtil.create(new RxUtil.Callback<List<SelectMediaEntity>>() {
            @Override
            public void doBackground(ObservableEmitter<List<SelectMediaEntity>> emitter) {
                emitter.onNext(VideoLoader.loadVideos(mContext, sHasPhoto ? 1 : 2));
            }

            @Override
            public void accept(List<SelectMediaEntity> videoBeans) {
                if (videoBeans != null && videoBeans.size() != 0) {
                    mDataBinding.noDataText.setVisibility(View.GONE);
                    mDataBinding.list.setVisibility(View.VISIBLE);
                    mVideoAdapter.setList(videoBeans);
                } else {
                    mDataBinding.noDataText.setVisibility(View.VISIBLE);
                    mDataBinding.list.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Keeps a single checked entry: it unchecks the previous one, checks the clicked one, records
     * its path, redraws the list and shows the bottom bar.
     */
    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        mVideoAdapter.getItem(mCurIndex).setChecked(false);
        mVideoAdapter.getItem(position).setChecked(true);
        mCurIndex = position;
        mSelPath = mVideoAdapter.getItem(position).getPath();
        mVideoAdapter.notifyDataSetChanged();
        mDataBinding.bottomBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Drops taps that come too soon after the previous one, including taps passed on to
        // super.onClick.
        if (FastClickUtil.isFastClick()) return;
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.tvConfirm:
                if (!TextUtils.isEmpty(mSelPath)) {
                    // The order decides the target: sEnterExtract wins even when sHasPhoto is also
                    // true, and the format screen is the fallback.
                    if (sEnterExtract) {
                        AudioExtractActivity.sVideoPath = mSelPath;
                        startActivity(AudioExtractActivity.class);
                    } else if (sHasPhoto) {
                        RecognizeResultActivity.sPhotoPath = mSelPath;
                        // Clears RecognizeResultActivity.sHasShoot before starting it, so that
                        // screen receives the path without that flag set.
                        RecognizeResultActivity.sHasShoot = false;
                        startActivity(RecognizeResultActivity.class);
                    } else {
                        VideoFormatActivity.sVideoPath = mSelPath;
                        startActivity(VideoFormatActivity.class);
                    }
                    // Closes this screen right after starting the target, so back navigation skips
                    // the selection list.
                    onBackPressed();
                } else {
                    ToastUtils.showShort(getString(R.string.please_first_choose_hint));
                }
                break;
        }
    }
}
