/*
 * Lists text options. The row at selectedPosition gets the selected background, white text and a
 * selected icon, while position 0 keeps its own fixed look.
 */
package app.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.spot.sheng.R;

import app.databinding.WriteStyleBinding;

import stark.common.basic.adapter.BaseDBRVAdapter;

public class WriteStyleAdapter extends BaseDBRVAdapter<String, WriteStyleBinding> {
    /**
     * Defaults to 0, and row 0 never takes the selected look, so no row appears highlighted until
     * another position is set.
     */
    public int selectedPosition;

    public WriteStyleAdapter() {
        super(R.layout.item_rv_write_style, 0);
    }

    @Override
    public void convert(@NonNull BaseDataBindingHolder<WriteStyleBinding> holder, String text) {
        super.convert(holder, text);
        WriteStyleBinding dataBinding = holder.getDataBinding();
        int adapterPosition = holder.getAdapterPosition();

        dataBinding.tvText.setText(text);

        // Row 0 always looks unselected, also in a holder recycled from the selected row.
        if (adapterPosition == 0) {
            dataBinding.viewBg.setBackgroundResource(R.drawable.format_un_sel_bg);
            dataBinding.ivSelect.setSelected(false);
            dataBinding.tvText.setSelected(false);
            // Row 0's text uses the highlight color instead of the grey used by other unselected
            // rows, which sets it apart without giving it selected state.
            dataBinding.tvText.setTextColor(Color.parseColor("#FF4C55"));
        } else {
            if (selectedPosition == adapterPosition) {
                dataBinding.viewBg.setBackgroundResource(R.drawable.format_sel_bg);

                dataBinding.tvText.setSelected(true);
                dataBinding.ivSelect.setSelected(true);
                dataBinding.tvText.setTextColor(Color.parseColor("#ffffff"));
            } else {
                dataBinding.viewBg.setBackgroundResource(R.drawable.format_un_sel_bg);

                dataBinding.ivSelect.setSelected(false);
                dataBinding.tvText.setSelected(false);
                dataBinding.tvText.setTextColor(Color.parseColor("#707070"));
            }
        }
    }
}
