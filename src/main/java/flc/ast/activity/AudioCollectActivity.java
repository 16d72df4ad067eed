/*
 * Lists the audio entries saved as a JSON array under the "audio" key in shared preferences, and
 * lets the user play one entry at a time, remove it from the saved list, or share its URL. The
 * adapter's selectedPosition marks the row that is playing; item clicks set it, and the player
 * listener resets it to -1 whenever playback stops. A removal first rewrites the stored list, then
 * shifts selectedPosition to match, and only then drops the row from the adapter. The player is
 * stopped when the screen is destroyed.
 */
package flc.ast.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.spot.sheng.R;

import com.blankj.utilcode.util.CollectionUtils;

import flc.ast.BaseAc;

import java.util.Iterator;
import java.util.List;

import app.adapter.AudioResAdapter;
import app.databinding.ListPageBaseBinding;

import com.blankj.utilcode.util.GsonUtils;
import util.SpUtil;

import stark.common.basic.media.audio.AudioPlayerImpl;
import stark.common.basic.media.audio.IAudioPlayer;
import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.IntentUtil;
import stark.common.bean.StkResBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.google.gson.reflect.TypeToken;

public class AudioCollectActivity extends BaseAc<ListPageBaseBinding> {

    private AudioResAdapter mPackageListAdapter;
    private AudioPlayerImpl mAudioPlayer;

    @Override
    public int onCreate() {
        return R.layout.activity_audio_collect;
    }

    /**
     * 获取收藏的音频列表
     */
    private List<StkResBean> getAudioCollectList() {
        // Parses the stored JSON into a fresh list on every call, so callers may edit the result
        // freely and must write it back themselves.
        List<StkResBean> audioCollectList = GsonUtils.fromJson(SpUtil.getInstance().preferences.getString("audio", ""), new TypeToken<List<StkResBean>>() {
        }.getType());
        return audioCollectList;
    }

    /**
     * 删除对应的收藏
     */
    private void removeCollectList(int position) {
        List<StkResBean> audioCollectList = getAudioCollectList();
        Iterator<StkResBean> iterator = audioCollectList.iterator();
        while (iterator.hasNext()){
            StkResBean bean = iterator.next();
            if (mPackageListAdapter.getItem(position).getUrl().equals(bean.getUrl())){
                iterator.remove();
            }
        }
        SpUtil.getInstance().preferences.edit().putString("audio", GsonUtils.toJson(audioCollectList)).apply();
        // When the last favourite is gone, the empty text replaces the list without waiting for a
        // reload.
        if (CollectionUtils.isEmpty(audioCollectList)){
            mDataBinding.emptyText.setVisibility(View.VISIBLE);
            mDataBinding.recycleList.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        mDataBinding.backIcon.setOnClickListener(this);

        mAudioPlayer = new AudioPlayerImpl();
        mAudioPlayer.setListener(new IAudioPlayer.IListener() {
            @Override
            public void onUpdatePlayTime(int playTime, int totalTime) {
            }

            @Override
            public void onPlayChange(boolean isPlaying) {
                // Playback that stops for any reason, including reaching the end, clears the
                // highlighted row so the play icons show the idle state again.
                if (!isPlaying) {
                    mPackageListAdapter.selectedPosition = -1;
                    mPackageListAdapter.notifyDataSetChanged();
                }
            }
        });

        mDataBinding.backIcon.setOnClickListener(this);
        mPackageListAdapter = new AudioResAdapter();
        mDataBinding.recycleList.setLayoutManager(new LinearLayoutManager(mContext));
        mDataBinding.recycleList.setAdapter(mPackageListAdapter);
        mPackageListAdapter.setOnItemClickListener(this);
        // Clicks on these three child views arrive in onItemClickCallback, which branches on the
        // view id.
        mPackageListAdapter.addChildClickViewIds(R.id.ivPlay, R.id.ivCollect, R.id.ivShare);
        mPackageListAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void initData() {
        // An empty or missing saved list shows the empty text instead of the recycler.
        List<StkResBean> list = getAudioCollectList();
        if (!CollectionUtils.isEmpty(list)){
            mDataBinding.recycleList.setVisibility(View.VISIBLE);
            mDataBinding.emptyText.setVisibility(View.GONE);
            mPackageListAdapter.setList(list);
        }else {
            mDataBinding.emptyText.setVisibility(View.VISIBLE);
            mDataBinding.recycleList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops playback so audio does not continue after the screen is closed.
        mAudioPlayer.stop();
    }

    @Override
    public void onClick(View v) {
        // Clicks that come too soon after the previous one are ignored completely.
        if (!FastClickUtil.isFastClick()){
            if (v.getId() == R.id.ivBack){
                onBackPressed();
            }else {
                super.onClick(v);
            }
        }
    }

    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Clicking the playing row again stops it; clicking any other row switches playback to
        // that row's URL.
        if (view.getId() == R.id.ivPlay) {
            if (mPackageListAdapter.selectedPosition != position) {
                mAudioPlayer.play(mPackageListAdapter.getItem(position).getUrl());
                mPackageListAdapter.selectedPosition = position;
            } else {
                if (mAudioPlayer.isPlaying()) {
                    mAudioPlayer.stop();
                }
                mPackageListAdapter.selectedPosition = -1;
            }
        } else if (view.getId() == R.id.ivCollect){
            removeCollectList(position);
            // Keeps the highlight on the same audio after the removal. For example, if row 3 is
            // playing and row 1 is removed, the playing audio moves up to position 2.
            if (mPackageListAdapter.selectedPosition == position) {
                mAudioPlayer.stop();
                mPackageListAdapter.selectedPosition = -1;
            } else if (mPackageListAdapter.selectedPosition > position) {
                mPackageListAdapter.selectedPosition--;
            }
            mPackageListAdapter.remove(position);
            ToastUtils.showShort(R.string.cancel_collect_hint);
        } else if (view.getId() == R.id.ivShare){
            // Sharing changes no state, so the method returns without the redraw below.
            IntentUtil.shareText(mContext, mPackageListAdapter.getItem(position).getUrl());
            return;
        } else {
            return;
        }
        // Redraws every row so the play icons follow the new selectedPosition.
        mPackageListAdapter.notifyDataSetChanged();
    }
}
