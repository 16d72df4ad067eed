/*
 * Runs a voice effect conversion for ChangeVoiceFragment and applies its result. doBackground
 * records tmpVocal.wav under tmpFolder as the activity's converted voice path, writes the effect
 * into it from the original recording and emits the code from FmodSound.saveSound. accept plays
 * the new voice, or remixes it with the background track when one is active, or undoes the
 * selection on a nonzero code.
 */
package flc.ast.fragment.text;

import VideoHandle.EpAudio;
import VideoHandle.EpEditor;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.demon.fmodsound.FmodSound;
import com.spot.sheng.R;

import flc.ast.activity.Char2VoiceActivity;
import flc.ast.bean.VocalSoundBean;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;

import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;

public class VocalConvertCallback implements RxUtil.Callback<Integer> {
    public final ChangeVoiceFragment fragment;
    public final VocalSoundBean bean;

    public VocalConvertCallback(ChangeVoiceFragment fragment, VocalSoundBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    /**
     * The output path is stored on the activity before conversion, so accept and later mixes use
     * the same file.
     */
    @Override
    public void doBackground(ObservableEmitter<Integer> emitter) {
        ((Char2VoiceActivity) fragment.mContext).mVocalSoundPath = FileUtil.generateFilePathByName("/tmpFolder", "tmpVocal.wav");
        emitter.onNext(FmodSound.INSTANCE.saveSound(((Char2VoiceActivity) fragment.mContext).mOriginalPath, bean.getVocalSoundType(), ((Char2VoiceActivity) fragment.mContext).mVocalSoundPath));
    }

    @Override
    public void accept(Integer result) {
        // 0 is success; any other result is reported and the effect is turned off.
        if (result == 0) {
            ToastUtils.showShort(R.string.convert_success);
            // With no background track the converted voice plays at once. With one, the dialog is
            // left open here and the remix outcome goes to TextMixListener.
            if(TextUtils.isEmpty(((Char2VoiceActivity) fragment.mContext).mBgMixPath)) {
                fragment.dismissDialog();
                ((Char2VoiceActivity) fragment.mContext).mAudioPlayer.play(((Char2VoiceActivity) fragment.mContext).mVocalSoundPath);
                ((Char2VoiceActivity) fragment.mContext).mCurrentType = 6;
            }else {
                // A background track is active: remix it with the converted voice
                ArrayList<EpAudio> audios = new ArrayList<>();
                // The same order as in BackgroundFragment: voice first, then the stored background
                // music.
                audios.add(new EpAudio(((Char2VoiceActivity) fragment.mContext).mVocalSoundPath));
                audios.add(new EpAudio(((Char2VoiceActivity) fragment.mContext).mBgMusicPath));
                ((Char2VoiceActivity) fragment.mContext).mBgMixPath = FileUtil.generateFilePathByName("/tmpFolder", "tmpMix.wav");
                EpEditor.audioMix(audios, ((Char2VoiceActivity) fragment.mContext).mBgMixPath, new TextMixListener(this));
            }
        } else {
            fragment.dismissDialog();
            ToastUtils.showShort(R.string.convert_fail);
            // A second tap on the chosen effect turns it off and drops the failed file.
            fragment.onItemClickCallback(null, null, ChangeVoiceFragment.sChooseIndex);
        }
    }
}
