package adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.spot.sheng.R;

import java.util.Locale;

import stark.common.basic.media.audio.AudioFormat;

/**
 * Target format tiles of the format converter; only the tile of selectedFormat shows as selected,
 * and null selects none.
 */
public class BgMixAdapter extends BaseQuickAdapter<AudioFormat, BaseViewHolder> {
    public AudioFormat selectedFormat;

    public BgMixAdapter() {
        super(R.layout.item_ae_audio_format);
    }

    @Override
    protected void convert(BaseViewHolder holder, AudioFormat item) {
        holder.setText(R.id.tvAeFormat, item.name().toLowerCase(Locale.ROOT));
        // Compared by identity; after changing selectedFormat the caller must notify the adapter
        // to redraw the tiles.
        holder.getView(R.id.tvAeFormat).setSelected(item == selectedFormat);
    }
}
