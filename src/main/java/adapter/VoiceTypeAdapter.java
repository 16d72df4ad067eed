package adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.spot.sheng.R;

import voice.VoiceType;

/**
 * Voice effect tiles; only the tile of selectedType shows as selected, and null selects none.
 */
public class VoiceTypeAdapter extends BaseQuickAdapter<VoiceType, BaseViewHolder> {
    public VoiceType selectedType;

    public VoiceTypeAdapter() {
        // Shares the tile layout of BgMixAdapter, so both lists use tvAeFormat and its selected
        // look.
        super(R.layout.item_ae_audio_format);
    }

    @Override
    protected void convert(BaseViewHolder holder, VoiceType item) {
        holder.setText(R.id.tvAeFormat, item.displayName);
        // Compared by identity; the caller must notify the adapter after changing selectedType.
        holder.getView(R.id.tvAeFormat).setSelected(item == selectedType);
    }
}
