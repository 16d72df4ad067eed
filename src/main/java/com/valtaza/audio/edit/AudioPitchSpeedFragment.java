/*
 * Previews tempo and pitch changes on the source audio and then saves them as a new file. mSpeed
 * and mPitch are the shared state: the seek bars, the minus and plus buttons and the value labels
 * all read or write them. Each change is also pushed to the live player, so the result can be
 * heard before saving. executeTransform reads the source's metadata in a background step, then
 * builds an EpAudio with the current pitch, the current tempo and, when known, the original sample
 * rate, and writes it to a new work-directory file.
 */
package com.valtaza.audio.edit;

import VideoHandle.EpAudio;
import VideoHandle.EpEditor;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.spot.sheng.R;

import common.ImageLoader;

import databinding.FragmentAePitchSpeedBinding;

import dispatch.ClickDispatcher;

import io.reactivex.rxjava3.core.ObservableEmitter;

import com.blankj.utilcode.util.FileUtils;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.media.MediaMetadataInfo;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.WorkPathUtil;

public class AudioPitchSpeedFragment extends BaseAudioGoSaveFragment<FragmentAePitchSpeedBinding> {

    /**
     * Tempo factor, where 1 means unchanged; the buttons keep it between 0.5 and 2.
     */
    private float mSpeed = 1f;
    /**
     * Pitch factor, where 1 means unchanged; the buttons keep it between 0.1 and 2.
     */
    private float mPitch = 1f;

    @Override
    public int onCreate() {
        return R.layout.fragment_ae_pitch_speed;
    }

    @Override
    public TextView getAudioNameView() {
        return mDataBinding.playLayout.tvAudioName;
    }

    @Override
    public TextView getDurationView() {
        return mDataBinding.playLayout.tvDuration;
    }

    @Override
    public TextView getPlayTimeView() {
        return mDataBinding.playLayout.tvPlayTime;
    }

    @Override
    public SeekBar getPlayTimeSeekBar() {
        return mDataBinding.playLayout.sbPlayTime;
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
    public void initView() {
        super.initView();

        EventStatProxy.getInstance().statEvent1(getActivity(), mDataBinding.playLayout.eventContainer);

        //Speed
        mDataBinding.speedLayout.tvTitle.setText(R.string.ae_audio_speed);
        updateSpeedTxtValue();
        mDataBinding.speedLayout.minusView.setOnClickListener(new ClickDispatcher(this, 0));
        mDataBinding.speedLayout.plusView.setOnClickListener(new ClickDispatcher(this, 1));

        // The range 0 to 15 has sixteen positions, the same count as the 0.1 steps from 0.5 to 2.0
        // that the buttons allow; converting between a bar position and a factor is done by
        // ImageLoader.
        mDataBinding.speedLayout.seekBar.setMax(15);
        mDataBinding.speedLayout.seekBar.setProgress(ImageLoader.speedToProgress(mSpeed));
        mDataBinding.speedLayout.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setProgress calls from the buttons also fire this callback, with fromUser false;
                // returning here keeps the button's value from being replaced by one recomputed
                // from the bar position.
                if(!fromUser){
                    return;
                }
                mSpeed = ImageLoader.progressToSpeed(progress);
                updateSpeedTxtValue();
                if (mAudioPlayer != null) {
                    mAudioPlayer.setSpeed(mSpeed);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        //Pitch
        mDataBinding.pitchLayout.tvTitle.setText(R.string.ae_audio_pitch);
        updatePitchTxtValue();
        mDataBinding.pitchLayout.minusView.setOnClickListener(new ClickDispatcher(this, 2));
        mDataBinding.pitchLayout.plusView.setOnClickListener(new ClickDispatcher(this, 3));

        // The range 0 to 19 has twenty positions, matching the 0.1 steps from 0.1 to 2.0 that the
        // pitch buttons allow.
        mDataBinding.pitchLayout.seekBar.setMax(19);
        mDataBinding.pitchLayout.seekBar.setProgress(ImageLoader.pitchToProgress(mPitch));
        mDataBinding.pitchLayout.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This is the same guard as on the speed bar: only user drags change mPitch.
                if(!fromUser){
                    return;
                }
                mPitch = ImageLoader.progressToPitch(progress);
                updatePitchTxtValue();
                if (mAudioPlayer != null) {
                    mAudioPlayer.setPitch(mPitch);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * The static entries take the fragment explicitly and route outside click handlers to the
     * private handlers; the View is passed along but not used.
     */
    public static void onSpeedMinusClick(AudioPitchSpeedFragment fragment, View view) {
        fragment.handleSpeedMinusClick(view);
    }

    private void handleSpeedMinusClick(View view) {
        clickSpeedMinusPlus(true);
    }

    public static void onSpeedPlusClick(AudioPitchSpeedFragment fragment, View view) {
        fragment.handleSpeedPlusClick(view);
    }

    private void handleSpeedPlusClick(View view) {
        clickSpeedMinusPlus(false);
    }

    /**
     * Steps the speed by 0.1 and clamps it to 0.5 to 2, then updates the label, the bar and the
     * player so all three agree; for example, at 0.5 a minus click gives 0.4, which is raised back
     * to 0.5.
     */
    private void clickSpeedMinusPlus(boolean minus) {
        int n = minus ? -1 : 1;
        // Repeated float additions can drift slightly off exact tenths, but the label rounds to
        // one decimal, so it still reads, for example, x1.3.
        mSpeed += 0.1f * n;
        if (mSpeed < 0.5) {
            mSpeed = 0.5f;
        }
        if (mSpeed > 2) {
            mSpeed = 2;
        }
        updateSpeedTxtValue();
        mDataBinding.speedLayout.seekBar.setProgress(ImageLoader.speedToProgress(mSpeed));
        if (mAudioPlayer != null) {
            mAudioPlayer.setSpeed(mSpeed);
        }
    }

    public static void onPitchMinusClick(AudioPitchSpeedFragment fragment, View view) {
        fragment.handlePitchMinusClick(view);
    }

    private void handlePitchMinusClick(View view) {
        clickPitchMinusPlus(true);
    }

    public static void onPitchPlusClick(AudioPitchSpeedFragment fragment, View view) {
        fragment.handlePitchPlusClick(view);
    }

    private void handlePitchPlusClick(View view) {
        clickPitchMinusPlus(false);
    }

    /**
     * Steps the pitch the same way but with a floor of 0.1 instead of 0.5; for example, at 2.0 a
     * plus click gives 2.1, which is cut back to 2.
     */
    private void clickPitchMinusPlus(boolean minus) {
        int n = minus ? -1 : 1;
        mPitch += 0.1f * n;
        if (mPitch < 0.1f) {
            mPitch = 0.1f;
        }
        if (mPitch > 2) {
            mPitch = 2;
        }
        updatePitchTxtValue();
        mDataBinding.pitchLayout.seekBar.setProgress(ImageLoader.pitchToProgress(mPitch));
        if (mAudioPlayer != null) {
            mAudioPlayer.setPitch(mPitch);
        }
    }

    private void updateSpeedTxtValue() {
        // Shows one decimal after an "x", so a speed of 1.5 reads x1.5; String.format uses the
        // default locale, so the decimal mark follows it.
        mDataBinding.speedLayout.tvValue.setText(new StringBuilder("x").append(String.format("%.1f", mSpeed)).toString());
    }

    private void updatePitchTxtValue() {
        // Pitch is shown the same way but after a "+", so the unchanged value reads +1.0.
        mDataBinding.pitchLayout.tvValue.setText(new StringBuilder("+").append(String.format("%.1f", mPitch)).toString());
    }

    public void executeTransform() {
        // The dialog opens before the metadata read, so progress shows for the whole job.
        showDialog(getString(R.string.handling));

        //拿到原始采样率之后，再修改参数，转码新的音频。
        RxUtil.create(new RxUtil.Callback<MediaMetadataInfo>() {
            @Override
            public void doBackground(ObservableEmitter<MediaMetadataInfo> emitter) {
                // Reading metadata touches the file, so it happens in doBackground; accept
                // receives the result and checks it for null.
                emitter.onNext(MediaUtil.getMediaMetadataInfo(mOriAudioPath));
            }

            @Override
            public void accept(MediaMetadataInfo mediaMetadataInfo) {
                // Pitch and tempo are read from the fields when accept runs, not when the button
                // was clicked.
                EpAudio epAudio = new EpAudio(mOriAudioPath);
                epAudio.setPitch(mPitch);
                epAudio.setTempo(mSpeed);

                //保持原始采样率。
                if (mediaMetadataInfo != null && mediaMetadataInfo.getSampleRate() > 0) {
                    // This is reached only when metadata reports a positive rate; otherwise no
                    // sample rate is set on the EpAudio here.
                    epAudio.setSampleRate(mediaMetadataInfo.getSampleRate());
                }

                String fileNamePre = FileUtils.getFileNameNoExtension(mOriAudioPath);
                String ext = FileUtils.getFileExtension(mOriAudioPath);
                // The output keeps the source extension and adds the pitch/speed label after the
                // base name, so song.mp3 becomes song<label>.mp3.
                String fileName = new StringBuilder(fileNamePre).append(getString(R.string.ae_chg_pitch_speed)).append(".").append(ext).toString();
                String outAudioPath = WorkPathUtil.generateAudioFilePathByName(fileName);
                //按当前的音调、速度参数转码，并另存到新地址。
                EpEditor.audioExec(epAudio, outAudioPath, createEditorListener(outAudioPath));
            }
        });
    }
}
