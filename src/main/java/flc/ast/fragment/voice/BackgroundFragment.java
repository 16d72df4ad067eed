/*
 * Shows the bundled background tracks in a four-column grid and mixes the chosen one under the
 * current voice. Shared paths and the current type are written straight into the hosting
 * AudioChangeActivity. Choosing a track copies it from assets to a work file, mixes it with the
 * voice-changed file if one exists or else with the original, and plays the result. Tapping the
 * same track again or pressing the clear button undoes this and plays the voice alone. The clear
 * button and a selected track are kept mutually exclusive, and mChooseIndex follows the item's own
 * selected flag.
 */
package flc.ast.fragment.voice;

import VideoHandle.EpAudio;
import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;


import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.spot.sheng.R;

import com.blankj.utilcode.util.ResourceUtils;

import flc.ast.activity.AudioChangeActivity;
import flc.ast.bean.BgMixBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.blankj.utilcode.util.FileUtils;

import app.adapter.BgMixMultiAdapter;

import app.databinding.FragmentBackgroundBinding;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.WorkPathUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Lets the user choose one of eight bundled background tracks to mix under the voice, or clear the
 * choice; mChooseIndex holds the chosen grid index, with -1 meaning none.
 */
public class BackgroundFragment extends BaseNoModelFragment<FragmentBackgroundBinding> {

    /**
     * Filled once by getBgMixData with one entry per bundled track, in the order of the
     * bg_music_list array.
     */
    private List<BgMixBean> mBgMixBeanList;
    private BgMixMultiAdapter mBgMixAdapter;
    /**
     * Kept in step with the items' selected flags so an earlier choice can be unselected directly
     * instead of scanning the list.
     */
    private int mChooseIndex;

    @Override
    public int onCreate() {
        return R.layout.fragment_background;
    }

    @Override
    public void initData() {
        getBgMixData();
    }

    @Override
    public void initView() {
        mBgMixBeanList = new ArrayList<>();
        // Starting at -1 matches the clear button being selected below, the state in which no
        // background is mixed.
        mChooseIndex = -1;
        // Four columns, so the eight tracks fill two rows.
        mDataBinding.rvBgMix.setLayoutManager(new GridLayoutManager(mContext, 4));
        mBgMixAdapter = new BgMixMultiAdapter();
        mDataBinding.rvBgMix.setAdapter(mBgMixAdapter);
        mBgMixAdapter.setOnItemClickListener(this);
        mDataBinding.ivClearBg.setSelected(true);
        mDataBinding.ivClearBg.setOnClickListener(this);
    }

    /**
     * Needs the list and adapter created in initView. It reads the first eight names of
     * bg_music_list, so that array must hold at least eight entries or the indexing throws.
     */
    private void getBgMixData() {
        String[] bgName = getResources().getStringArray(R.array.bg_music_list);
        String separator;
        // Each asset path is the folder bgSound, the platform separator, the track name and .mp3,
        // so a name N becomes bgSound/N.mp3. The separator is captured here and reused for the
        // lines below.
        mBgMixBeanList.add(new BgMixBean(R.drawable.bg1_selector, bgName[0], "bgSound" + (separator = File.separator) + bgName[0] + ".mp3"));
        mBgMixBeanList.add(new BgMixBean(R.drawable.bg2_selector, bgName[1], "bgSound" + separator + bgName[1] + ".mp3"));
        mBgMixBeanList.add(new BgMixBean(R.drawable.bg3_selector, bgName[2], "bgSound" + separator + bgName[2] + ".mp3"));
        mBgMixBeanList.add(new BgMixBean(R.drawable.bg4_selector, bgName[3], "bgSound" + separator + bgName[3] + ".mp3"));
        mBgMixBeanList.add(new BgMixBean(R.drawable.bg5_selector, bgName[4], "bgSound" + separator + bgName[4] + ".mp3"));
        mBgMixBeanList.add(new BgMixBean(R.drawable.bg6_selector, bgName[5], "bgSound" + separator + bgName[5] + ".mp3"));
        mBgMixBeanList.add(new BgMixBean(R.drawable.bg7_selector, bgName[6], "bgSound" + separator + bgName[6] + ".mp3"));
        mBgMixBeanList.add(new BgMixBean(R.drawable.bg8_selector, bgName[7], "bgSound" + separator + bgName[7] + ".mp3"));
        mBgMixAdapter.setList(mBgMixBeanList);
    }

    @Override
    public void onClick(View v) {
        // Taps that FastClickUtil reports as too quick are dropped, so a double tap does not run
        // the clear twice.
        if (FastClickUtil.isFastClick()) return;
        if (v.getId() == R.id.ivClearBg) {
            // A selected clear button means nothing is mixed, so there is nothing to undo.
            if (mDataBinding.ivClearBg.isSelected()) return;
            if (mChooseIndex != -1) {
                mBgMixAdapter.getItem(mChooseIndex).setSelected(false);
            }
            mDataBinding.ivClearBg.setSelected(true);
            ((AudioChangeActivity) mContext).mAudioPlayer.play(TextUtils.isEmpty(((AudioChangeActivity) mContext).mVocalSoundPath) ?
                    ((AudioChangeActivity) mContext).mOriginalPath : ((AudioChangeActivity) mContext).mVocalSoundPath);
            ((AudioChangeActivity) mContext).mBgMixPath = ((AudioChangeActivity) mContext).mBgMusicPath = "";
            ((AudioChangeActivity) mContext).mCurrentType = TextUtils.isEmpty(((AudioChangeActivity) mContext).mVocalSoundPath) ? 0 : 6;
            // Reset so a later tap on a track does not try to unselect one that is no longer
            // chosen.
            mChooseIndex = -1;
            mBgMixAdapter.notifyDataSetChanged();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        BgMixBean bgMixBean = mBgMixAdapter.getItem(position);
        // A second tap on the chosen track turns it off and plays the voice without background.
        // The failure handler below also comes through this branch.
        if (bgMixBean.isSelected()) {
            bgMixBean.setSelected(false);
            ((AudioChangeActivity) mContext).mAudioPlayer.play(TextUtils.isEmpty(((AudioChangeActivity) mContext).mVocalSoundPath) ?
                    ((AudioChangeActivity) mContext).mOriginalPath : ((AudioChangeActivity) mContext).mVocalSoundPath);
            ((AudioChangeActivity) mContext).mBgMixPath = ((AudioChangeActivity) mContext).mBgMusicPath = "";
            // The result falls back to the voice-changed file if there is one, else the original.
            if (TextUtils.isEmpty(((AudioChangeActivity) mContext).mVocalSoundPath)) {
                ((AudioChangeActivity) mContext).mCurrentType = 0;
            } else {
                ((AudioChangeActivity) mContext).mCurrentType = 6;
            }
        } else {
            // Only a different, earlier choice needs unselecting; the tapped item is selected next
            // either way.
            if (mChooseIndex != position) {
                if (mChooseIndex != -1) {
                    mBgMixAdapter.getItem(mChooseIndex).setSelected(false);
                }
            }
            bgMixBean.setSelected(true);
            // The dialog starts at 0% and is refreshed by onProgress until success or failure
            // dismisses it.
            showDialog(getString(R.string.bg_loading) + "0%");
            ((AudioChangeActivity) mContext).mBgMusicPath = WorkPathUtil.generateAudioFilePathByName("assets.mp3");
            // Copy the bundled background track to a work file before mixing
            ResourceUtils.copyFileFromAssets(mBgMixAdapter.getItem(position).getBgMixUrl(), ((AudioChangeActivity) mContext).mBgMusicPath);
            ArrayList<EpAudio> epAudios = new ArrayList<>();
            // The voice goes first: the new voice if the voice changer produced one, else the
            // original recording.
            epAudios.add(TextUtils.isEmpty(((AudioChangeActivity) mContext).mVocalSoundPath) ? new EpAudio(((AudioChangeActivity) mContext).mOriginalPath) : new EpAudio(((AudioChangeActivity) mContext).mVocalSoundPath));
            epAudios.add(new EpAudio(((AudioChangeActivity) mContext).mBgMusicPath));
            ((AudioChangeActivity) mContext).mBgMixPath = FileUtil.generateFilePathByName("/tmpFolder", "tmpMix.wav");
            // The output is the tmpMix.wav path just stored in mBgMixPath, which success then
            // plays and the other screens treat as the current mix.
            EpEditor.audioMix(epAudios, ((AudioChangeActivity) mContext).mBgMixPath, new OnEditorListener() {
                @Override
                public void onSuccess() {
                    // A screen left while mixing has no activity to report to.
                    if (getActivity() == null) return;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissDialog();
                            ToastUtils.showShort(R.string.add_success);
                            ((AudioChangeActivity) mContext).mCurrentType = 7;
                            if (((AudioChangeActivity) mContext).mAudioPlayer != null) {
                                ((AudioChangeActivity) mContext).mAudioPlayer.play(((AudioChangeActivity) mContext).mBgMixPath);
                            }
                        }
                    });
                }

                @Override
                public void onFailure() {
                    if (getActivity() == null) return;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissDialog();
                            ToastUtils toastUtils = ToastUtils.make();
                            toastUtils.setGravity(Gravity.CENTER, 0, 0);
                            toastUtils.show(R.string.bg_add_fail);
                            // Only the copied track file is deleted here. The call below then
                            // blanks both paths and resets the type.
                            FileUtils.delete(((AudioChangeActivity) mContext).mBgMusicPath);
                            // Turn the track off as a second tap would, so neither path is used later.
                            onItemClickCallback(adapter, view, position);
                        }
                    });
                }

                @Override
                public void onProgress(final float progress) {
                    if (getActivity() == null) return;
                    // Progress may also arrive off the main thread.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Progress is scaled by 100 here, so a reported 0.42 shows as 42%.
                            showDialog(getString(R.string.bg_loading) + (int) (progress * 100) + "%");
                        }
                    });
                }
            });
        }
        // These run after both branches; the clear button is selected exactly when no track is.
        mDataBinding.ivClearBg.setSelected(!bgMixBean.isSelected());
        // Unselecting leaves -1 and selecting keeps the tapped position, so the next tap on a
        // different track knows which item to clear.
        mChooseIndex = bgMixBean.isSelected() ? position : -1;
        mBgMixAdapter.notifyDataSetChanged();
    }
}
