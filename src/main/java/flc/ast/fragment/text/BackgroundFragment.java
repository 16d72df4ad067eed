/*
 * Lets the user lay one of eight bundled background tracks under the current voice and hear the
 * mix. initView builds a four-column grid, and initData fills it from a string array; each entry
 * points to an mp3 under bgSound in the assets. Tapping an unselected track copies its asset to a
 * work file and mixes it with the converted voice if there is one, else with the original. The mix
 * path, music path and type code are written into the hosting Char2VoiceActivity, and tapping the
 * selected track or the clear icon undoes all three. mContext is cast to Char2VoiceActivity
 * throughout, so the fragment only works inside that activity.
 */
package flc.ast.fragment.text;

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

import flc.ast.activity.Char2VoiceActivity;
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

public class BackgroundFragment extends BaseNoModelFragment<FragmentBackgroundBinding> {
    private BgMixMultiAdapter mBgMixAdapter;
    private List<BgMixBean> mBgMixBeanList;
    /**
     * Grid position of the chosen track, or -1 when none is chosen; -1 always goes together with a
     * selected clear icon.
     */
    private int mChooseIndex;

    @Override
    public int onCreate() {
        return R.layout.fragment_background;
    }

    /**
     * Builds exactly eight entries from the first eight names in bg_music_list, so that array
     * needs at least eight items or indexing throws. Each asset path is the name plus .mp3, so a
     * name X becomes bgSound/X.mp3.
     */
    private void getBgMixData() {
        String[] bg_music_list = getResources().getStringArray(R.array.bg_music_list);
        mBgMixBeanList.add(new BgMixBean(R.drawable.bg1_selector, bg_music_list[0], "bgSound" + File.separator + bg_music_list[0] + ".mp3"));
        mBgMixBeanList.add(new BgMixBean(R.drawable.bg2_selector, bg_music_list[1], "bgSound" + File.separator + bg_music_list[1] + ".mp3"));
        mBgMixBeanList.add(new BgMixBean(R.drawable.bg3_selector, bg_music_list[2], "bgSound" + File.separator + bg_music_list[2] + ".mp3"));
        mBgMixBeanList.add(new BgMixBean(R.drawable.bg4_selector, bg_music_list[3], "bgSound" + File.separator + bg_music_list[3] + ".mp3"));
        mBgMixBeanList.add(new BgMixBean(R.drawable.bg5_selector, bg_music_list[4], "bgSound" + File.separator + bg_music_list[4] + ".mp3"));
        mBgMixBeanList.add(new BgMixBean(R.drawable.bg6_selector, bg_music_list[5], "bgSound" + File.separator + bg_music_list[5] + ".mp3"));
        mBgMixBeanList.add(new BgMixBean(R.drawable.bg7_selector, bg_music_list[6], "bgSound" + File.separator + bg_music_list[6] + ".mp3"));
        mBgMixBeanList.add(new BgMixBean(R.drawable.bg8_selector, bg_music_list[7], "bgSound" + File.separator + bg_music_list[7] + ".mp3"));
        mBgMixAdapter.setList(mBgMixBeanList);
    }

    @Override
    public void initView() {
        mBgMixBeanList = new ArrayList<>();
        // Starts with no track chosen, which matches the clear icon being selected below.
        mChooseIndex = -1;
        // Four tracks per row, so the eight entries fill two rows.
        mDataBinding.rvBgMix.setLayoutManager(new GridLayoutManager(mContext, 4));
        mBgMixAdapter = new BgMixMultiAdapter();
        mDataBinding.rvBgMix.setAdapter(mBgMixAdapter);
        // The fragment itself handles both grid taps and the clear icon's clicks.
        mBgMixAdapter.setOnItemClickListener(this);
        mDataBinding.ivClearBg.setOnClickListener(this);
        // A selected clear icon means no background is in use; the rest of the class keeps it
        // selected exactly while mChooseIndex is -1.
        mDataBinding.ivClearBg.setSelected(true);
    }

    @Override
    public void initData() {
        getBgMixData();
    }

    /**
     * A tap toggles. On the selected track it goes back to the unmixed voice; on any other track
     * it replaces the earlier choice and starts a new mix. Both branches end by syncing
     * mChooseIndex, the clear icon and the grid.
     */
    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        BgMixBean bgMixBean = mBgMixAdapter.getItem(position);
        if (bgMixBean.isSelected()) {
            // Deselecting the background: fall back to the unmixed voice
            bgMixBean.setSelected(false);
            // Plays the converted voice if there is one, else the original; with neither, only a
            // hint is shown, but the state below is still cleared.
            if (TextUtils.isEmpty(((Char2VoiceActivity) mContext).mVocalSoundPath)) {
                if (TextUtils.isEmpty(((Char2VoiceActivity) mContext).mOriginalPath)) {
                    ToastUtils.showShort(R.string.please_choose_char_hint);
                } else {
                    ((Char2VoiceActivity) mContext).mAudioPlayer.play(((Char2VoiceActivity) mContext).mOriginalPath);
                }
            } else {
                ((Char2VoiceActivity) mContext).mAudioPlayer.play(((Char2VoiceActivity) mContext).mVocalSoundPath);
            }

            ((Char2VoiceActivity) mContext).mBgMixPath = "";
            ((Char2VoiceActivity) mContext).mBgMusicPath = "";
            // The result falls back to the converted voice if there is one, else the original.
            if (TextUtils.isEmpty(((Char2VoiceActivity) mContext).mVocalSoundPath)) {
                ((Char2VoiceActivity) mContext).mCurrentType = 0;
            } else {
                ((Char2VoiceActivity) mContext).mCurrentType = 6;
            }
            // Resets selection state so the clear icon and the grid agree again.
            mDataBinding.ivClearBg.setSelected(true);
            mChooseIndex = -1;
            mBgMixAdapter.notifyDataSetChanged();
            return;
        }
        // Mixing needs a source voice, so without the original the tap changes nothing and no
        // track is marked.
        if (TextUtils.isEmpty(((Char2VoiceActivity) mContext).mOriginalPath)) {
            ToastUtils.showShort(R.string.please_choose_char_hint);
            return;
        }
        // Only one track may be selected, so the earlier one is unmarked before the new one is
        // marked.
        if (mChooseIndex != position && mChooseIndex != -1) {
            mBgMixAdapter.getItem(mChooseIndex).setSelected(false);
        }
        bgMixBean.setSelected(true);

        // The dialog starts at 0%, and onProgress replaces its text as the mix advances.
        showDialog(getString(R.string.bg_loading) + "0%");
        ((Char2VoiceActivity) mContext).mBgMusicPath = WorkPathUtil.generateAudioFilePathByName("assets.mp3");
        // The chosen asset is copied out of the app package so the mixer can read it as a plain
        // file.
        ResourceUtils.copyFileFromAssets(mBgMixAdapter.getItem(position).getBgMixUrl(), ((Char2VoiceActivity) mContext).mBgMusicPath);

        // Mix the current voice track with the chosen background music
        ArrayList<EpAudio> audios = new ArrayList<>();
        // The voice goes first and the music second; the converted voice is preferred when it
        // exists.
        if(TextUtils.isEmpty(((Char2VoiceActivity) mContext).mVocalSoundPath)) {
            audios.add(new EpAudio(((Char2VoiceActivity) mContext).mOriginalPath));
        }else {
            audios.add(new EpAudio(((Char2VoiceActivity) mContext).mVocalSoundPath));
        }
        audios.add(new EpAudio(((Char2VoiceActivity) mContext).mBgMusicPath));

        ((Char2VoiceActivity) mContext).mBgMixPath = FileUtil.generateFilePathByName("/tmpFolder", "tmpMix.wav");
        // The outcome arrives through this listener; on failure it re-enters onItemClickCallback
        // to unselect the track.
        EpEditor.audioMix(audios, ((Char2VoiceActivity) mContext).mBgMixPath, new OnEditorListener() {
            @Override
            public void onSuccess() {
                // Mixer callbacks may arrive off the main thread; dialog, toast and playback must
                // run on the UI thread.
                // A screen left while mixing has no activity to report to.
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        ToastUtils.showShort(R.string.add_success);
                        ((Char2VoiceActivity) mContext).mCurrentType = 7;
                        // Playback is skipped if the activity no longer has a player.
                        if (((Char2VoiceActivity) mContext).mAudioPlayer != null) {
                            ((Char2VoiceActivity) mContext).mAudioPlayer.play(((Char2VoiceActivity) mContext).mBgMixPath);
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
                        // Failure is shown as a centered toast so it stands apart from the usual
                        // short hints.
                        ToastUtils toastUtils = ToastUtils.make();
                        toastUtils.setGravity(Gravity.CENTER, 0, 0);
                        toastUtils.show(R.string.bg_add_fail);
                        // Drop the downloaded music on failure and turn the track off as a second
                        // tap would, so neither path is used later.
                        FileUtils.delete(((Char2VoiceActivity) mContext).mBgMusicPath);
                        // The bean is still selected here, so this call takes the deselect branch,
                        // which also empties mBgMixPath and mBgMusicPath and sets the type back to
                        // 0 or 6.
                        onItemClickCallback(adapter, view, position);
                    }
                });
            }

            @Override
            public void onProgress(float progress) {
                if (getActivity() == null) return;
                // Progress may also arrive off the main thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // progress is a fraction, so 0.42 shows as "42%".
                        showDialog(getString(R.string.bg_loading) + (int) (progress * 100) + "%");
                    }
                });
            }
        });

        // The mix may already have failed and turned the track off.
        mDataBinding.ivClearBg.setSelected(!bgMixBean.isSelected());
        // The selected state is read again, so a failure that already ran leaves mChooseIndex at
        // -1 and the clear icon lit.
        mChooseIndex = bgMixBean.isSelected() ? position : -1;
        mBgMixAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Taps that follow each other too quickly are dropped.
        if (FastClickUtil.isFastClick()) return;
        int id = v.getId();
        if (id == R.id.ivClearBg) {
            // Already cleared; returning here also keeps getItem from being called with mChooseIndex -1.
            if (mDataBinding.ivClearBg.isSelected()) return;
            // mChooseIndex is a real position here, because the clear icon is unselected only
            // while a track is chosen.
            mBgMixAdapter.getItem(mChooseIndex).setSelected(false);
            mDataBinding.ivClearBg.setSelected(true);
            ((Char2VoiceActivity) mContext).mAudioPlayer.play(TextUtils.isEmpty(((Char2VoiceActivity) mContext).mVocalSoundPath) ? ((Char2VoiceActivity) mContext).mOriginalPath : ((Char2VoiceActivity) mContext).mVocalSoundPath);
            ((Char2VoiceActivity) mContext).mBgMixPath = "";
            ((Char2VoiceActivity) mContext).mBgMusicPath = "";
            ((Char2VoiceActivity) mContext).mCurrentType = TextUtils.isEmpty(((Char2VoiceActivity) mContext).mVocalSoundPath) ? 0 : 6;
            // Same reset as deselecting a track in the grid.
            mChooseIndex = -1;
            mBgMixAdapter.notifyDataSetChanged();
            return;
        }
        // Other views fall through to the base class handling.
        super.onClick(v);
    }
}
