/*
 * Runs the voice effect conversion for ChangeVoiceFragment in two steps. doBackground writes the
 * converted original to tmpVocal.wav off the main thread and emits FmodSound's result code, and
 * accept then acts on that code. On success it plays the new voice directly. When a background mix
 * already exists, it instead mixes the new voice again with the copied background and leaves the
 * dialog and playback to VoiceMixListener. On failure it unselects the effect through the
 * fragment.
 */
package flc.ast.fragment.voice;

import VideoHandle.EpAudio;
import VideoHandle.EpEditor;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.demon.fmodsound.FmodSound;
import com.spot.sheng.R;

import flc.ast.activity.AudioChangeActivity;
import flc.ast.bean.VocalSoundBean;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;

import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;

public class VocalConvertCallback implements RxUtil.Callback<Integer> {
    public final ChangeVoiceFragment fragment;
    public final VocalSoundBean bean;

    @Override
    public void doBackground(ObservableEmitter<Integer> emitter) {
        ((AudioChangeActivity) fragment.mContext).mVocalSoundPath = FileUtil.generateFilePathByName("/tmpFolder", "tmpVocal.wav");
        // The output path is stored on the activity first, so accept can play or mix the same
        // file.
        emitter.onNext(FmodSound.INSTANCE.saveSound(((AudioChangeActivity) fragment.mContext).mOriginalPath, bean.getVocalSoundType(), ((AudioChangeActivity) fragment.mContext).mVocalSoundPath));
    }

    public VocalConvertCallback(ChangeVoiceFragment fragment, VocalSoundBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void accept(Integer result) {
        // A non-zero result is reported and the effect is turned off.
        if (result == 0) {
            ToastUtils.showShort(R.string.convert_success);
            // An empty mix path means no background is chosen, so the new voice is played
            // directly.
            if (TextUtils.isEmpty(((AudioChangeActivity) fragment.mContext).mBgMixPath)) {
                fragment.dismissDialog();
                ((AudioChangeActivity) fragment.mContext).mAudioPlayer.play(((AudioChangeActivity) fragment.mContext).mVocalSoundPath);
                ((AudioChangeActivity) fragment.mContext).mCurrentType = 6;
            } else {
                // The old mix holds the previous voice, so a new one is built from the new voice
                // and the same copied background track. The dialog stays open until
                // VoiceMixListener dismisses it.
                ArrayList<EpAudio> epAudios = new ArrayList<>();
                epAudios.add(new EpAudio(((AudioChangeActivity) fragment.mContext).mVocalSoundPath));
                epAudios.add(new EpAudio(((AudioChangeActivity) fragment.mContext).mBgMusicPath));
                ((AudioChangeActivity) fragment.mContext).mBgMixPath = FileUtil.generateFilePathByName("/tmpFolder", "tmpMix.wav");
                EpEditor.audioMix(epAudios, ((AudioChangeActivity) fragment.mContext).mBgMixPath, new VoiceMixListener(this));
            }
        } else {
            fragment.dismissDialog();
            ToastUtils.showShort(R.string.convert_fail);
            // A second tap on the chosen effect turns it off and drops the failed file.
            fragment.onItemClickCallback(null, null, ChangeVoiceFragment.sChooseIndex);
        }
    }
}
