/*
 * Offers six voice effects plus two sliders for playback speed and pitch. A tapped effect is
 * rendered from the original recording by VocalConvertCallback, away from the main thread. Tapping
 * the chosen effect again clears it and plays the background mix or the original instead. The
 * sliders write speed and pitch straight into the hosting Char2VoiceActivity and its player. The
 * chosen effect index is static, so it outlives this fragment instance and is read by
 * VocalConvertCallback on failure.
 */
package flc.ast.fragment.text;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.spot.sheng.R;

import common.ImageLoader;

import flc.ast.activity.Char2VoiceActivity;
import flc.ast.bean.VocalSoundBean;

import java.util.ArrayList;
import java.util.List;

import app.adapter.VocalSoundAdapter;

import app.databinding.ChangeVoiceFragmentBinding;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.utils.RxUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class ChangeVoiceFragment extends BaseNoModelFragment<ChangeVoiceFragmentBinding> implements SeekBar.OnSeekBarChangeListener {
    private VocalSoundAdapter mVocalSoundAdapter;
    /**
     * Position of the chosen effect, or -1 for none; being static, it keeps its value when this
     * fragment is rebuilt.
     */
    public static int sChooseIndex = -1;
    private List<VocalSoundBean> mVocalSoundBeanList = new ArrayList<>();
    /**
     * Speed and pitch factors, where 1.0 is normal; initView turns them into slider positions.
     */
    private float mSpeed = 1.0f;
    private float mPitch = 1.0f;

    @Override
    public int onCreate() {
        return R.layout.fragment_change_voice;
    }

    /**
     * Uses the first six names of vocal_sound_list, so the array needs at least six items.
     */
    private void getVoiceData() {
        String[] vocal_sound_list = getResources().getStringArray(R.array.vocal_sound_list);
        mVocalSoundBeanList.add(new VocalSoundBean(R.drawable.ali, 3, vocal_sound_list[0]));
        mVocalSoundBeanList.add(new VocalSoundBean(R.drawable.acx, 2, vocal_sound_list[1]));
        mVocalSoundBeanList.add(new VocalSoundBean(R.drawable.ahh, 6, vocal_sound_list[2]));
        mVocalSoundBeanList.add(new VocalSoundBean(R.drawable.agx, 1, vocal_sound_list[3]));
        mVocalSoundBeanList.add(new VocalSoundBean(R.drawable.akb, 7, vocal_sound_list[4]));
        mVocalSoundBeanList.add(new VocalSoundBean(R.drawable.akl, 5, vocal_sound_list[5]));
        mVocalSoundAdapter.setList(mVocalSoundBeanList);
        // Restores the highlight of the last choice from the static index.
        mVocalSoundAdapter.selectedPosition = sChooseIndex;
        mVocalSoundAdapter.notifyDataSetChanged();
    }

    @Override
    public void initView() {
        mDataBinding.rvVocalSound.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mVocalSoundAdapter = new VocalSoundAdapter();
        mDataBinding.rvVocalSound.setAdapter(mVocalSoundAdapter);
        mVocalSoundAdapter.setOnItemClickListener(this);
        mDataBinding.sbTone.setOnSeekBarChangeListener(this);
        mDataBinding.sbSpeed.setOnSeekBarChangeListener(this);

        // The speed slider has 16 positions (0 to 15) and the tone slider has 20 (0 to 19);
        // ImageLoader converts between positions and factors.
        mDataBinding.sbSpeed.setMax(15);
        mDataBinding.sbTone.setMax(19);
        mDataBinding.sbSpeed.setProgress(ImageLoader.speedToProgress(mSpeed));
        mDataBinding.sbTone.setProgress(ImageLoader.pitchToProgress(mPitch));
    }

    @Override
    public void initData() {
        getVoiceData();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.sbSpeed:
                // Only drags by the user are applied; the setProgress calls in initView report
                // fromUser false and are ignored here.
                if (!fromUser) return;
                // The factor is kept on the activity too, so later work there can use the same
                // value.
                mSpeed = ImageLoader.progressToSpeed(progress);
                ((Char2VoiceActivity) mContext).mSpeed = mSpeed;
                Log.e("by", "mSpeed: " + mSpeed);
                // One decimal place, so a factor of 1.5 shows as x1.5.
                mDataBinding.tvSpeed.setText("x" + String.format("%.1f", mSpeed));
                // The running player is changed only if one exists; otherwise the value is just
                // stored.
                if (((Char2VoiceActivity) mContext).mAudioPlayer != null) {
                    ((Char2VoiceActivity) mContext).mAudioPlayer.setSpeed(mSpeed);
                }
                break;
            case R.id.sbTone:
                if (!fromUser) return;
                mPitch = ImageLoader.progressToPitch(progress);
                ((Char2VoiceActivity) mContext).mPitch = mPitch;
                mDataBinding.tvTone.setText("x" + String.format("%.1f", mPitch));
                if (((Char2VoiceActivity) mContext).mAudioPlayer != null) {
                    ((Char2VoiceActivity) mContext).mAudioPlayer.setPitch(mPitch);
                }
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * A tap toggles the effect. On the chosen item it removes the effect; on any other it marks
     * that item and starts a conversion.
     */
    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        VocalSoundBean vocalSoundBean = mVocalSoundAdapter.getItem(position);
        if (vocalSoundBean.isSelected()) {
            // Deselecting the effect: fall back to the background mix or the original voice
            vocalSoundBean.setSelected(false);

            // With no background mix, the original plays; with neither a mix nor the original,
            // only a hint is shown, but the state below is still cleared.
            if (TextUtils.isEmpty(((Char2VoiceActivity) mContext).mBgMixPath)) {
                if (TextUtils.isEmpty(((Char2VoiceActivity) mContext).mOriginalPath)) {
                    ToastUtils.showShort(R.string.please_choose_char_hint);
                } else {
                    ((Char2VoiceActivity) mContext).mAudioPlayer.play(((Char2VoiceActivity) mContext).mOriginalPath);
                }
            } else {
                ((Char2VoiceActivity) mContext).mAudioPlayer.play(((Char2VoiceActivity) mContext).mBgMixPath);
            }
            ((Char2VoiceActivity) mContext).mVocalSoundPath = "";
            // The result follows what now plays: the mix if there is one, else the original.
            if (TextUtils.isEmpty(((Char2VoiceActivity) mContext).mBgMixPath)) {
                ((Char2VoiceActivity) mContext).mCurrentType = 0;
            } else {
                ((Char2VoiceActivity) mContext).mCurrentType = 7;
            }
            // Clears both the static index and the adapter highlight so they stay in step.
            sChooseIndex = -1;
            mVocalSoundAdapter.selectedPosition = -1;
            mVocalSoundAdapter.notifyDataSetChanged();
            return;
        }

        // Converting needs the original recording, so without it the tap changes nothing.
        if (TextUtils.isEmpty(((Char2VoiceActivity) mContext).mOriginalPath)) {
            ToastUtils.showShort(R.string.please_choose_char_hint);
            return;
        }
        // Only one effect can be selected, so the earlier one is unmarked first.
        if (sChooseIndex != position && sChooseIndex != -1) {
            mVocalSoundAdapter.getItem(sChooseIndex).setSelected(false);
        }
        vocalSoundBean.setSelected(true);
        showDialog(getString(R.string.convert_loading1));
        // Conversion runs off the main thread; the dialog is dismissed in VocalConvertCallback,
        // which is dropped if this screen is destroyed first.
        RxUtil.create(this, new VocalConvertCallback(this,vocalSoundBean));
        // The choice is recorded before conversion finishes; on a failed result
        // VocalConvertCallback taps this index again to undo it.
        sChooseIndex = position;
        mVocalSoundAdapter.selectedPosition = position;
        mVocalSoundAdapter.notifyDataSetChanged();
    }

}
