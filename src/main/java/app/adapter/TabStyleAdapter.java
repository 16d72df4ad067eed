/*
 * Renders tab titles. The row at selectedPosition gets white text on a filled background, and
 * every other row is reset to grey text on the unselected background.
 */
package app.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.spot.sheng.R;

import app.databinding.TabStyleBinding;

import stark.common.basic.adapter.BaseDBRVAdapter;

public class TabStyleAdapter extends BaseDBRVAdapter<String, TabStyleBinding> {
    /**
     * Defaults to 0, so the first tab starts highlighted. It is read only while binding, so a
     * change shows after the affected rows rebind.
     */
    public int selectedPosition;

    public TabStyleAdapter() {
        super(R.layout.item_rv_tab_style, 0);
    }

    @Override
    public void convert(BaseDataBindingHolder<TabStyleBinding> holder, String title) {
        super.convert(holder, title);
        TabStyleBinding dataBinding = holder.getDataBinding();
        dataBinding.tvTab.setText(title);

        int adapterPosition = holder.getAdapterPosition();
        if (selectedPosition == adapterPosition) {
            dataBinding.tvTab.setTextColor(Color.parseColor("#ffffff"));
            dataBinding.tvTab.setBackgroundResource(R.drawable.afangkbj);
        } else {
            dataBinding.tvTab.setTextColor(Color.parseColor("#414141"));
            dataBinding.tvTab.setBackgroundResource(R.drawable.tab_unsel_bg);
        }
    }
}
