/*
 * Shows one voice package's resources and lets the user play, favourite or share each one.
 * initView sets the cover and count from the statics the caller filled, initData fetches the
 * package's resources by sHashId into the adapter, and the row buttons act through
 * onItemClickCallback. The favourites are one JSON list under the "audio" key of SpUtil's
 * preferences, read and rewritten whole on each toggle. One AudioPlayerImpl plays at most one row;
 * the adapter's selectedPosition marks it and -1 means none.
 */
package flc.ast.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.spot.sheng.R;

import app.adapter.AudioResAdapter;
import app.adapter.ResListTypeToken;
import app.databinding.ActivityPackageDetailBinding;

import flc.ast.BaseAc;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import util.SpUtil;

import stark.common.api.StkApi;
import stark.common.api.StkResApi;
import stark.common.basic.media.audio.AudioPlayerImpl;
import stark.common.basic.media.audio.IAudioPlayer;
import stark.common.basic.retrofit.IReqRetCallback;
import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.IntentUtil;
import stark.common.bean.StkResBean;

/**
 * One voice package chosen on the voice tab: its cover, listen count and audio resources. A row's
 * play button plays or stops it, collect adds it to or removes it from the favourites (the
 * "audio" preference that AudioCollectActivity lists), and share sends its URL as text.
 */
public class PackageDetailActivity extends BaseAc<ActivityPackageDetailBinding> {
    /**
     * Set by the caller before the screen starts: the listen count shown on the package's row,
     * the package's hash id and its row index.
     */
    public static String sCount;
    public static String sHashId;
    public static int sChooseIndex;

    private AudioResAdapter mPackageListAdapter;
    private AudioPlayerImpl mAudioPlayer;

    @Override
    public int onCreate() {
        return R.layout.activity_package_detail;
    }

    @Override
    public void initView() {
        mDataBinding.tvBack.setOnClickListener(this);
        // The first three packages have their own covers, as on the voice tab.
        if (sChooseIndex == 1) {
            mDataBinding.ivCover.setImageResource(R.drawable.aswxfyyb);
        } else if (sChooseIndex == 2) {
            mDataBinding.ivCover.setImageResource(R.drawable.aqityxyyb);
        }
        mDataBinding.tvCount.setText(sCount);

        mAudioPlayer = new AudioPlayerImpl();
        mAudioPlayer.setListener(new IAudioPlayer.IListener() {
            @Override
            public void onPlayChange(boolean isPlaying) {
                // Whenever the player reports that it stopped playing, the mark is cleared so that
                // no row shows as playing.
                if (!isPlaying) {
                    mPackageListAdapter.selectedPosition = -1;
                    mPackageListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onUpdatePlayTime(int current, int total) {
            }
        });

        mPackageListAdapter = new AudioResAdapter();
        mDataBinding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
        mDataBinding.rvList.setAdapter(mPackageListAdapter);
        // Only these three child views report clicks; they arrive in onItemClickCallback with the
        // child view, which tells the actions apart by id.
        mPackageListAdapter.addChildClickViewIds(R.id.ivPlay, R.id.ivCollect, R.id.ivShare);
        mPackageListAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void initData() {
        // A failed request still runs the rest: the message is toasted, and an empty or null list
        // shows the no-data text instead of the list.
        StkResApi.getTagResourceList(this, "http://api.example/api/tag/getTagResourceList/" + sHashId,
                StkApi.createParamMap(1, 100), new IReqRetCallback<List<StkResBean>>() {
                    @Override
                    public void onResult(boolean success, String msg, List<StkResBean> list) {
                        if (!success) {
                            ToastUtils.showShort(msg);
                        }
                        boolean empty = CollectionUtils.isEmpty(list);
                        mDataBinding.tvNoData.setVisibility(empty ? View.VISIBLE : View.GONE);
                        mDataBinding.rvList.setVisibility(empty ? View.GONE : View.VISIBLE);
                        // An empty result leaves the adapter's old rows in place, hidden behind
                        // the no-data text.
                        if (!empty) {
                            mPackageListAdapter.setList(list);
                        }
                    }
                });
    }

    private List<StkResBean> getAudioCollectList() {
        // When the stored value does not parse to a list, an empty ArrayList is returned so
        // callers can add and remove.
        List<StkResBean> list = GsonUtils.fromJson(SpUtil.getInstance().preferences.getString("audio", ""), new ResListTypeToken().getType());
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * Adds the row's resource to the favourites, or removes every favourite with its URL when it
     * is one already.
     */
    private void switchCollect(StkResBean bean) {
        List<StkResBean> collectList = getAudioCollectList();
        boolean removed = false;
        Iterator<StkResBean> iterator = collectList.iterator();
        while (iterator.hasNext()) {
            // Matching is by URL, and every match is removed: favourites [A, B, A'] where A'
            // shares A's URL become [B], and the toast says the favourite was cancelled.
            if (bean.getUrl().equals(iterator.next().getUrl())) {
                iterator.remove();
                removed = true;
            }
        }
        if (!removed) {
            collectList.add(bean);
        }
        // The whole list is written back as JSON; apply stores it without waiting for the disk.
        SpUtil.getInstance().preferences.edit().putString("audio", GsonUtils.toJson(collectList)).apply();
        ToastUtils.showShort(removed ? R.string.cancel_collect_hint : R.string.collect_success_hint);
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastClick()) return;
        if (v.getId() == R.id.tvBack) {
            onBackPressed();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        StkResBean bean = mPackageListAdapter.getItem(position);
        if (view.getId() == R.id.ivPlay) {
            // A new row starts playing and becomes selected; the selected row stops.
            if (mPackageListAdapter.selectedPosition != position) {
                // With row 2 playing, tapping row 4 plays row 4's URL and marks 4; tapping row 4
                // again stops it and marks -1.
                mAudioPlayer.play(bean.getUrl());
                mPackageListAdapter.selectedPosition = position;
            } else {
                if (mAudioPlayer.isPlaying()) {
                    mAudioPlayer.stop();
                }
                mPackageListAdapter.selectedPosition = -1;
            }
        } else if (view.getId() == R.id.ivCollect) {
            switchCollect(bean);
        } else if (view.getId() == R.id.ivShare) {
            IntentUtil.shareText(mContext, bean.getUrl());
            // Sharing changes no row, so it returns before the redraw; unknown views return too.
            return;
        } else {
            return;
        }
        // Redraws all rows so that the new play mark shows.
        mPackageListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        mAudioPlayer.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the player when the screen goes away so the sound does not outlive it.
        mAudioPlayer.stop();
    }
}
