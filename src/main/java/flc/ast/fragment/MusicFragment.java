/*
 * Two-tab page of music categories. Tapping a tab header highlights that tab and shows its content
 * panel. Tapping an item inside a panel opens the details screen for one of seven kinds. Every
 * header tap runs clearView to reset both tabs before lighting the chosen one, so exactly one tab
 * ends up highlighted. initData deletes the myTemp folder under the storage root.
 */
package flc.ast.fragment;

import android.graphics.Color;
import android.view.View;

import com.spot.sheng.R;

import com.blankj.utilcode.util.FileUtils;
import utils.StoragePathUtil;

import databinding.MusicBinding;

import flc.ast.activity.MusicDetailsActivity;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.event.EventStatProxy;

public class MusicFragment extends BaseNoModelFragment<MusicBinding> {

    @Override
    public void initData() {
        // Deletes the myTemp folder and its contents each time initData runs.
        FileUtils.delete(FileUtils.getFileByPath(StoragePathUtil.getRootPath() + "/" + "myTemp"));

    }

    @Override
    public void initView() {
        // Passes the activity and the event1Container view to the shared event proxy before the
        // click listeners are wired.
        EventStatProxy.getInstance().statEvent1(mActivity, mDataBinding.event1Container);
        mDataBinding.llMusicKind1.setOnClickListener(this);
        mDataBinding.llMusicKind2.setOnClickListener(this);
        mDataBinding.llMusicKind1View1.setOnClickListener(this);
        mDataBinding.llMusicKind1View2.setOnClickListener(this);
        mDataBinding.llMusicKind1View3.setOnClickListener(this);
        mDataBinding.llMusicKind1View4.setOnClickListener(this);
        mDataBinding.llMusicKind2View1.setOnClickListener(this);
        mDataBinding.llMusicKind2View2.setOnClickListener(this);
        mDataBinding.llMusicKind2View3.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View v) {
        int position = -1;
        switch (v.getId()) {
            case R.id.llMusicKind1:
                // Reset both tabs first so that only the tapped one ends up highlighted.
                clearView();
                // Fully opaque white marks the active tab, against the dimmed colour set in
                // clearView.
                mDataBinding.tvMusicKind1.setTextColor(Color.parseColor("#FFFFFFFF"));
                mDataBinding.musicKind1Indicator.setVisibility(View.VISIBLE);
                mDataBinding.llMusicKind1Content.setVisibility(View.VISIBLE);
                break;
            case R.id.llMusicKind2:
                clearView();
                mDataBinding.tvMusicKind2.setTextColor(Color.parseColor("#FFFFFFFF"));
                mDataBinding.musicKind2Indicator.setVisibility(View.VISIBLE);
                mDataBinding.llMusicKind2Content.setVisibility(View.VISIBLE);
                break;
            // Items are numbered across both tabs: the first tab's four items give 0–3 and the
            // second tab's three give 4–6.
            case R.id.llMusicKind1View1:
                position = 0;
                gotoDetails(position);
                break;
            case R.id.llMusicKind1View2:
                position = 1;
                gotoDetails(position);
                break;
            case R.id.llMusicKind1View3:
                position = 2;
                gotoDetails(position);
                break;
            case R.id.llMusicKind1View4:
                position = 3;
                gotoDetails(position);
                break;
            case R.id.llMusicKind2View1:
                position = 4;
                gotoDetails(position);
                break;
            case R.id.llMusicKind2View2:
                position = 5;
                gotoDetails(position);
                break;
            case R.id.llMusicKind2View3:
                position = 6;
                gotoDetails(position);
                break;
        }
    }

    private void clearView() {
        // #50FFFFFF is white at alpha 0x50 (80 of 255, about 31% opacity), the dimmed state for
        // inactive tabs.
        mDataBinding.tvMusicKind1.setTextColor(Color.parseColor("#50FFFFFF"));
        mDataBinding.tvMusicKind2.setTextColor(Color.parseColor("#50FFFFFF"));
        mDataBinding.musicKind1Indicator.setVisibility(View.GONE);
        mDataBinding.musicKind2Indicator.setVisibility(View.GONE);
        mDataBinding.llMusicKind1Content.setVisibility(View.GONE);
        mDataBinding.llMusicKind2Content.setVisibility(View.GONE);
    }

    private void gotoDetails(int kind) {
        // Static hand-off read by the details screen; it must be set before that activity starts.
        MusicDetailsActivity.kind = kind;
        startActivity(MusicDetailsActivity.class);
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_music;
    }

    @Override
    public int getPageType() {
        return 3;
    }
}
