/*
 * Plays the source audio and shows a four-column grid of target formats. Tapping a cell stores
 * that format on the adapter as the current selection, and the convert path reads it back from
 * there. clickStartConvert refuses to run without a selection; otherwise it converts the source
 * into a work-directory file named after the source plus the chosen format's suffix, with a
 * progress dialog shown meanwhile. The static onStartConvertClick hands a click for a given
 * fragment into that path.
 */
package com.valtaza.audio.edit;

import VideoHandle.EpEditor;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.spot.sheng.R;

import adapter.BgMixAdapter;

import databinding.FragmentAeFormatConvertBinding;

import java.util.ArrayList;
import java.util.List;

import com.blankj.utilcode.util.FileUtils;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.media.audio.AudioFormat;
import stark.common.basic.utils.WorkPathUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import listener.ConcatAddClickListener;

public class AudioFormatConvertFragment extends BaseAudioGoSaveFragment<FragmentAeFormatConvertBinding> {

    /**
     * Holds the format list and, in its selectedFormat field, the user's current choice; that
     * field is read as null until a cell is tapped.
     */
    private BgMixAdapter mFormatAdapter;
    private static final int SPAN_COUNT = 4;

    @Override public int onCreate() {
        return R.layout.fragment_ae_format_convert;
    }

    @Override public TextView getAudioNameView() {
        return mDataBinding.playLayout.tvAudioName;
    }

    @Override public TextView getDurationView() {
        return mDataBinding.playLayout.tvDuration;
    }

    @Override public TextView getPlayTimeView() {
        return mDataBinding.playLayout.tvPlayTime;
    }

    @Override public SeekBar getPlayTimeSeekBar() {
        return mDataBinding.playLayout.sbPlayTime;
    }

    @Override public ImageView getPlayAnimView() {
        return mDataBinding.playLayout.ivPlayAnim;
    }

    @Override public ImageView getPlayPauseView() {
        return mDataBinding.playLayout.ivPlayPause;
    }

    @Override public void initView() {
        super.initView();
        GridLayoutManager manager = new GridLayoutManager(getContext(), SPAN_COUNT);
        mDataBinding.rvFormat.setLayoutManager(manager);
        mFormatAdapter = new BgMixAdapter();
        mFormatAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The selection lives on the adapter itself, and notifyDataSetChanged rebinds
                // every cell so each one can reflect the new choice.
                BgMixAdapter formatAdapter = (BgMixAdapter) adapter;
                formatAdapter.selectedFormat = formatAdapter.getItem(position);
                formatAdapter.notifyDataSetChanged();
            }
        });
        mFormatAdapter.setNewInstance(loadAudioFormats());
        mDataBinding.rvFormat.setAdapter(mFormatAdapter);

        // The click listener receives this fragment, so the button press can reach back into it.
        mDataBinding.btnConvert.setOnClickListener(new ConcatAddClickListener(this));
        EventStatProxy.getInstance().statEvent1(getActivity(), mDataBinding.playLayout.eventContainer);
    }

    /**
     * Offers every AudioFormat constant in declaration order except M4A.
     */
    private List<AudioFormat> loadAudioFormats() {
        List<AudioFormat> dataList = new ArrayList<>();
        for (AudioFormat type : AudioFormat.values()) {
            dataList.add(type);
        }
        dataList.remove(AudioFormat.M4A);
        return dataList;
    }

    private void clickStartConvert() {
        final AudioFormat audioFormat = mFormatAdapter.selectedFormat;
        // Pressing convert with no format picked only shows a tip and starts nothing.
        if (audioFormat == null) {
            ToastUtils.showShort(R.string.ae_sel_format_tip);
            return;
        }

        // The output name is the source name without its extension followed directly by the
        // format's suffix, and the path comes from the work-directory helper.
        String outAudioPath = WorkPathUtil.generateAudioFilePathByName(
                new StringBuilder(FileUtils.getFileNameNoExtension(mOriAudioPath)).append(audioFormat.getSuffix()).toString());
        showDialog(getString(R.string.handling));
        EpEditor.audioFormatConvert(mOriAudioPath, outAudioPath, createEditorListener(outAudioPath));
    }

    /**
     * This static entry takes the fragment explicitly, so an outside click handler can reach the
     * private convert path; the View argument is passed along but not used.
     */
    public static void onStartConvertClick(AudioFormatConvertFragment fragment, View view) {
        fragment.handleStartConvertClick(view);
    }

    private void handleStartConvertClick(View view) {
        clickStartConvert();
    }
}
