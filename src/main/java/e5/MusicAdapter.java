/*
 * Shows each AudioBean as one picker row, with convert filling the row's three texts from its
 * item.
 */
package e5;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.spot.sheng.R;

import stark.common.basic.media.bean.AudioBean;
import stark.common.basic.utils.TimeUtil;

/**
 * Rows of the device's audio files to pick from: the name, then its length and size.
 */
public class MusicAdapter extends BaseQuickAdapter<AudioBean, BaseViewHolder> {

    public MusicAdapter() {
        super(R.layout.item_sel_music);
    }

    @Override
    protected void convert(BaseViewHolder holder, AudioBean item) {
        holder.setText(R.id.tvSelMusicItemName, item.getName());
        // Puts the label string in front of the duration formatted by TimeUtil.getMmss.
        holder.setText(R.id.tvSelMusicItemTime, getContext().getString(R.string.time_text) + TimeUtil.getMmss(item.getDuration()));
        // ConvertUtils.byte2FitMemorySize picks a unit that fits the byte count, so a 2048-byte
        // file reads in KB rather than bytes.
        holder.setText(R.id.tvSelMusicItemSize, getContext().getString(R.string.size_text) + ConvertUtils.byte2FitMemorySize(item.getSize()));
    }
}
