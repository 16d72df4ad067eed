/*
 * Offers six voice effects and two sliders for the hosting AudioChangeActivity, sharing its paths,
 * player and current type. Picking an effect shows a dialog and hands the conversion of the
 * original recording to VocalConvertCallback. That callback then plays the result or remixes it
 * with a background that was already chosen. Tapping the chosen effect again drops it and plays
 * the mix or the original. The sliders change the player's speed and pitch live and store them on
 * the activity. The chosen index is static, so it outlives this fragment and is read back when the
 * list is rebuilt and when a conversion fails.
 */
package flc.ast.fragment.voice;

import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.GridLayoutManager;

import com.spot.sheng.R;

import flc.ast.activity.AudioChangeActivity;
import flc.ast.bean.VocalSoundBean;

import java.util.ArrayList;
import java.util.List;

import app.adapter.VocalSoundAdapter;

import app.databinding.ChangeVoiceFragmentBinding;

import common.ImageLoader;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.utils.RxUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class ChangeVoiceFragment extends BaseNoModelFragment<ChangeVoiceFragmentBinding> implements SeekBar.OnSeekBarChangeListener {

    /**
     * Holds the six effects in grid order; sChooseIndex indexes into this order.
     */
    private List<VocalSoundBean> mVocalSoundBeanList = new ArrayList<>();
    private VocalSoundAdapter mVocalSoundAdapter;
    /**
     * Both start at 1.0, and initView sets the sliders from them.
     */
    private float mSpeed = 1.0f, mPitch = 1.0f;
    /**
     * -1 means no effect is chosen.
     */
    public static int sChooseIndex = -1;

    @Override
    public int onCreate() {
        return R.layout.fragment_change_voice;
    }

    @Override
    public void initView() {
        // Three columns, so the six effects fill two rows.
        mDataBinding.rvVocalSound.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mVocalSoundAdapter = new VocalSoundAdapter();
        mDataBinding.rvVocalSound.setAdapter(mVocalSoundAdapter);
        mVocalSoundAdapter.setOnItemClickListener(this);
        mDataBinding.sbTone.setOnSeekBarChangeListener(this);
        mDataBinding.sbSpeed.setOnSeekBarChangeListener(this);
        // Speed runs from 0 to 15 and tone from 0 to 19; ImageLoader converts between slider
        // steps and factors, starting from 1.0.
        mDataBinding.sbSpeed.setMax(15);
        mDataBinding.sbTone.setMax(19);
        // These calls are not from the user, so onProgressChanged returns early and neither the
        // activity nor the player is touched.
        mDataBinding.sbSpeed.setProgress(ImageLoader.speedToProgress(mSpeed));
        mDataBinding.sbTone.setProgress(ImageLoader.pitchToProgress(mPitch));
    }

    @Override
    public void initData() {
        getVoiceData();
    }

    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        VocalSoundBean vocalSoundBean = mVocalSoundAdapter.getItem(position);
        // A second tap on the chosen effect turns it off and blanks the voice path.
        // VocalConvertCallback also calls this on failure with a null adapter and view, which this
        // method never reads.
        if (vocalSoundBean.isSelected()) {
            vocalSoundBean.setSelected(false);
            ((AudioChangeActivity) mContext).mAudioPlayer.play(TextUtils.isEmpty(((AudioChangeActivity) mContext).mBgMixPath) ?
                    ((AudioChangeActivity) mContext).mOriginalPath : ((AudioChangeActivity) mContext).mBgMixPath);
            ((AudioChangeActivity) mContext).mVocalSoundPath = "";
            // The result follows what now plays: the mix if there is one, else the original.
            if (TextUtils.isEmpty(((AudioChangeActivity) mContext).mBgMixPath)) {
                ((AudioChangeActivity) mContext).mCurrentType = 0;
            } else {
                ((AudioChangeActivity) mContext).mCurrentType = 7;
            }
        } else {
            // Only a different, earlier choice needs unselecting; the tapped item is selected next
            // either way.
            if (sChooseIndex != position) {
                if (sChooseIndex != -1) {
                    mVocalSoundAdapter.getItem(sChooseIndex).setSelected(false);
                }
            }
            vocalSoundBean.setSelected(true);
            showDialog(getString(R.string.convert_loading1));
            // The conversion runs off the main thread, and VocalConvertCallback finishes the work
            // unless this screen is destroyed first.
            RxUtil.create(this, new VocalConvertCallback(this, vocalSoundBean));
        }
        // Unselecting stores -1. The failure path in VocalConvertCallback reads this index, so it
        // must hold the tapped position by the time the result arrives.
        sChooseIndex = vocalSoundBean.isSelected() ? position : -1;
        // The adapter keeps its own copy of the selected position, so it is updated alongside
        // sChooseIndex.
        mVocalSoundAdapter.selectedPosition = sChooseIndex;
        mVocalSoundAdapter.notifyDataSetChanged();
    }

    private void getVoiceData() {
        String[] name = getResources().getStringArray(R.array.vocal_sound_list);
        // The number in each entry is the effect type that VocalConvertCallback passes to
        // FmodSound.saveSound for that item.
        mVocalSoundBeanList.add(new VocalSoundBean(R.drawable.ali, 3, name[0]));
        mVocalSoundBeanList.add(new VocalSoundBean(R.drawable.acx, 2, name[1]));
        mVocalSoundBeanList.add(new VocalSoundBean(R.drawable.ahh, 6, name[2]));
        mVocalSoundBeanList.add(new VocalSoundBean(R.drawable.agx, 1, name[3]));
        mVocalSoundBeanList.add(new VocalSoundBean(R.drawable.akb, 7, name[4]));
        mVocalSoundBeanList.add(new VocalSoundBean(R.drawable.akl, 5, name[5]));
        mVocalSoundAdapter.setList(mVocalSoundBeanList);
        // Only the adapter's selected position is restored here; the new items' own selected flags
        // stay as the beans were built.
        mVocalSoundAdapter.selectedPosition = sChooseIndex;
        mVocalSoundAdapter.notifyDataSetChanged();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.sbSpeed:
                // Only user drags are applied, so the setProgress calls in initView change nothing
                // here.
                if (!fromUser) return;
                mSpeed = ImageLoader.progressToSpeed(progress);
                ((AudioChangeActivity) mContext).mSpeed = mSpeed;
                // Shown with one decimal in the default locale's format, so a speed of 1.5 reads
                // x1.5.
                mDataBinding.tvSpeed.setText(new StringBuilder("x").append(String.format("%.1f", mSpeed)).toString());
                // The player may not exist yet, so it is updated only when present; the activity
                // still keeps the value for later use.
                if (((AudioChangeActivity) mContext).mAudioPlayer != null) {
                    ((AudioChangeActivity) mContext).mAudioPlayer.setSpeed(mSpeed);
                }
                break;
            case R.id.sbTone:
                if (!fromUser) return;
                mPitch = ImageLoader.progressToPitch(progress);
                ((AudioChangeActivity) mContext).mPitch = mPitch;
                mDataBinding.tvTone.setText(new StringBuilder("x").append(String.format("%.1f", mPitch)).toString());
                if (((AudioChangeActivity) mContext).mAudioPlayer != null) {
                    ((AudioChangeActivity) mContext).mAudioPlayer.setPitch(mPitch);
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
}
