/*
 * Lists video formats by suffix. The row at selectedPosition gets selected state and the highlight
 * text color, and every other row is reset.
 */
package app.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.spot.sheng.R;

import app.databinding.FormatStyleBinding;

import stark.common.basic.adapter.BaseDBRVAdapter;
import stark.common.basic.media.video.VideoFormat;

public class VideoFormatAdapter extends BaseDBRVAdapter<VideoFormat, FormatStyleBinding> {
    /**
     * Starts at 0, so the first format is highlighted until the value changes.
     */
    public int selectedPosition;

    public VideoFormatAdapter() {
        super(R.layout.item_rv_format_style, 0);
    }

    @Override
    public void convert(BaseDataBindingHolder<FormatStyleBinding> holder, VideoFormat item) {
        super.convert(holder, item);
        FormatStyleBinding dataBinding = holder.getDataBinding();
        String suffix = item.getSuffix();
        // substring(1) drops the first character, so a suffix written as ".mp4" shows as mp4. An
        // empty suffix would throw here.
        dataBinding.tvFormat.setText(suffix.substring(1));

        int pos = holder.getAdapterPosition();
        if (selectedPosition == pos) {
            dataBinding.tvFormat.setSelected(true);
            dataBinding.tvFormat.setTextColor(Color.parseColor("#FF4C55"));
        } else {
            dataBinding.tvFormat.setSelected(false);
            dataBinding.tvFormat.setTextColor(Color.parseColor("#414141"));
        }
    }
}
