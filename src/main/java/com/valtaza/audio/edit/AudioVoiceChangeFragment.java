/*
 * Applies a chosen voice effect to an audio file, previewing it with FmodAudioPlayer and saving it
 * with FmodSound. Non-WAV input is first converted to WAV, and WavConvertListener with
 * PlayConvertedRunnable then points mOriAudioPath at the WAV copy. Picking a type in the grid
 * replays the file with that effect. executeVoiceChange renders the chosen type to a new file in
 * the work folder and opens AudioRetActivity; the base class passes its result up. Teardown stops
 * the player, releases its threads and deletes the temporary WAV.
 */
package com.valtaza.audio.edit;

import VideoHandle.EpEditor;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.demon.fmodsound.FmodSound;
import com.spot.sheng.R;

import adapter.VoiceTypeAdapter;

import databinding.AudioVoiceChangeFragmentBinding;

import voice.FmodAudioPlayer;
import voice.VoiceType;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.Arrays;
import java.util.List;

import com.blankj.utilcode.util.FileUtils;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.media.audio.AudioFormat;
import stark.common.basic.media.audio.IAudioPlayer;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.WorkPathUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * 变声并保存Fragment
 */
public class AudioVoiceChangeFragment extends BaseAudioGoSaveFragment<AudioVoiceChangeFragmentBinding> {
    /**
     * Voice types are laid out four to a row.
     */
    private static final int SPAN_COUNT = 4;

    @Override
    public int onCreate() {
        return R.layout.fragment_ae_voice_change;
    }

    /**
     * Created by createAudioPlayer and also read by PlayConvertedRunnable.
     */
    FmodAudioPlayer mFmodAudioPlayer;
    /**
     * Path of the temporary WAV copy; it stays null when the input is already WAV or the
     * conversion fails, and it is deleted in onDestroyView.
     */
    String mConvertWavPath;

    @Override
    public void initData() {
        super.initData();
        // Conversion starts as soon as data is set up, so the first preview and save use the WAV
        // copy.
        convert2Wav();
    }

    private void convert2Wav() {
        if (TextUtils.isEmpty(mOriAudioPath)) {
            return;
        }

        String ext = FileUtils.getFileExtension(mOriAudioPath);
        // The test is case-insensitive, so "WAV" is also skipped; an empty path was already turned
        // away above.
        boolean isWav = ext.equalsIgnoreCase("wav");
        if (isWav) {
            return;
        }

        String name = FileUtils.getFileNameNoExtension(mOriAudioPath);
        // The WAV keeps the original base name in the work folder, e.g. "a.mp3" becomes "a" plus
        // the WAV suffix.
        String path = WorkPathUtil.generateAudioFilePathByName(name + AudioFormat.WAV.getSuffix());
        mConvertWavPath = path;

        showDialog(getString(R.string.ae_convert_wav_fmt_tip));
        // Runs asynchronously; WavConvertListener closes the dialog and switches playback to the
        // new path.
        EpEditor.audioFormatConvert(mOriAudioPath, path, new WavConvertListener(this, path));
    }

    @Override
    public IAudioPlayer createAudioPlayer() {
        // The field keeps the concrete player so the effect type and thread fields can be reached
        // directly.
        mFmodAudioPlayer = new FmodAudioPlayer(getContext());
        return mFmodAudioPlayer;
    }

    @Override
    public void initView() {
        super.initView();
        EventStatProxy.getInstance().statEvent1(getActivity(), mDataBinding.playLayout.eventContainer);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), SPAN_COUNT);
        mDataBinding.rvVoiceType.setLayoutManager(gridLayoutManager);

        VoiceTypeAdapter adapter = new VoiceTypeAdapter();
        mVoiceTypeAdapter = adapter;
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseAdapter, View view, int position) {
                VoiceType voiceType = adapter.getItem(position);

                VoiceType curVoiceType = adapter.selectedType;
                // Tapping the type already selected does nothing, which avoids restarting
                // playback.
                if (curVoiceType == voiceType) {
                    return;
                }

                adapter.selectedType = voiceType;
                adapter.notifyDataSetChanged();

                if (mFmodAudioPlayer != null) {
                    // The effect is set before play, so the replay uses the new type;
                    // mOriAudioPath is the WAV copy once conversion has finished.
                    mFmodAudioPlayer.soundType = voiceType.soundType;
                    mFmodAudioPlayer.play(mOriAudioPath);
                }
            }
        });

        List<VoiceType> data = loadVoiceTypes();
        adapter.setNewInstance(data);
        mDataBinding.rvVoiceType.setAdapter(adapter);
    }

    @Override
    public TextView getAudioNameView() {
        return mDataBinding.playLayout.tvAudioName;
    }

    @Override
    public ImageView getPlayAnimView() {
        return mDataBinding.playLayout.ivPlayAnim;
    }

    @Override
    public ImageView getPlayPauseView() {
        return mDataBinding.playLayout.ivPlayPause;
    }

    @Override
    public SeekBar getPlayTimeSeekBar() {
        // The time row is hidden and no seek bar, play-time or duration view is supplied by this
        // screen.
        mDataBinding.playLayout.playTimeLayout.setVisibility(View.GONE);
        return null;
    }

    @Override
    public TextView getPlayTimeView() {
        return null;
    }

    @Override
    public TextView getDurationView() {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mFmodAudioPlayer != null) {
            mFmodAudioPlayer.stop();
            // release the player's worker thread and pending callbacks
            if (mFmodAudioPlayer.handlerThread != null) {
                // Stops pending work on the player's own thread before that thread quits.
                mFmodAudioPlayer.workHandler.removeCallbacks(null);
                mFmodAudioPlayer.handlerThread.quit();
                mFmodAudioPlayer.handlerThread = null;
            }
            // The listener is cleared and main-thread messages removed so no callback reaches this
            // destroyed view.
            mFmodAudioPlayer.playListener = null;
            mFmodAudioPlayer.mainHandler.removeCallbacksAndMessages(null);
        }

        FileUtils.delete(mConvertWavPath);
    }

    private List<VoiceType> loadVoiceTypes() {
        return Arrays.asList(VoiceType.values());
    }

    private VoiceTypeAdapter mVoiceTypeAdapter;

    public void executeVoiceChange() {
        // Nothing is selected until the user taps a type, so a Save tap before that only shows a
        // hint.
        VoiceType voiceType = mVoiceTypeAdapter.selectedType;
        if (voiceType == null) {
            ToastUtils.showShort(R.string.ae_sel_voice_type_tip);
            return;
        }

        String name = FileUtils.getFileNameNoExtension(mOriAudioPath);
        String ext = FileUtils.getFileExtension(mOriAudioPath);
        // Output is base name, formatted type label, then the current extension with a dot; after
        // WAV conversion that extension is "wav". With no extension no dot is added.
        String outPath = WorkPathUtil.generateAudioFilePathByName(name + getString(R.string.ae_chg_voice_fmt, voiceType.displayName) + (TextUtils.isEmpty(ext) ? "" : ("." + ext)));

        if (mFmodAudioPlayer != null) {
            // Preview playback is stopped before the render starts.
            mFmodAudioPlayer.stop();
        }

        showDialog(getString(R.string.handling));

        RxUtil.create(new RxUtil.Callback<Integer>() {
            @Override
            public void doBackground(ObservableEmitter<Integer> emitter) {
                int ret = FmodSound.INSTANCE.saveSound(mOriAudioPath, voiceType.soundType, outPath);
                emitter.onNext(ret);
            }

            @Override
            public void accept(Integer ret) {
                dismissDialog();
                // saveSound returning 0 counts as success; any other value deletes the partial
                // output and shows a failure toast.
                if (ret == 0) {
                    // The result comes back through BaseAudioGoSaveFragment.onActivityResult under
                    // REQ_GO_SAVE.
                    AudioRetActivity.startForRet(AudioVoiceChangeFragment.this, outPath, BaseAudioGoSaveFragment.REQ_GO_SAVE);
                } else {
                    FileUtils.delete(outPath);
                    ToastUtils.showShort(getString(R.string.handle_failure));
                }
            }
        });
    }
}
