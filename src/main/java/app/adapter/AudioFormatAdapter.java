/*
 * Lists audio formats as lower-case labels. The row whose adapter position equals selectedPosition
 * gets selected state and the highlight text color. Every other row is reset to unselected grey,
 * so recycled holders keep no stale highlight.
 */
package app.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.spot.sheng.R;

import app.databinding.FormatStyleBinding;

import stark.common.basic.adapter.BaseDBRVAdapter;
import stark.common.basic.media.audio.AudioFormat;

public class AudioFormatAdapter extends BaseDBRVAdapter<AudioFormat, FormatStyleBinding> {
    /**
     * Read only while binding, so after a change both the old and new rows must be rebound. The
     * default 0 highlights the first format.
     */
    public int selectedPosition;

    public AudioFormatAdapter() {
        super(R.layout.item_rv_format_style, 0);
    }

    @Override
    public void convert(BaseDataBindingHolder<FormatStyleBinding> holder, AudioFormat item) {
        super.convert(holder, item);
        FormatStyleBinding dataBinding = holder.getDataBinding();
        // The enum constant's name is lower-cased, so a constant named MP3 would show as mp3.
        String format = item.name().toLowerCase();
        dataBinding.tvFormat.setText(format);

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
