/*
 * Shows tag resource cards with a fixed cover per position and a randomly generated listen count.
 */
package app.adapter;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.spot.sheng.R;

import app.databinding.PackageStyleBinding;

import stark.common.basic.adapter.BaseDBRVAdapter;
import stark.common.bean.StkTagResBean;

public class PackageStyleAdapter extends BaseDBRVAdapter<StkTagResBean, PackageStyleBinding> {
    public PackageStyleAdapter() {
        super(R.layout.item_rv_package_style, 0);
    }

    @Override
    public void convert(BaseDataBindingHolder<PackageStyleBinding> holder, StkTagResBean item) {
        super.convert(holder, item);
        PackageStyleBinding dataBinding = holder.getDataBinding();
        int position = holder.getAdapterPosition();

        // Only positions 0 to 2 have a cover. A row at position 3 or beyond keeps the image
        // already in the view.
        switch (position) {
            case 0:
                dataBinding.ivCover.setImageResource(R.drawable.awzryyyb);
                break;
            case 1:
                dataBinding.ivCover.setImageResource(R.drawable.aswxfyyb);
                break;
            case 2:
                dataBinding.ivCover.setImageResource(R.drawable.aqityxyyb);
                break;
        }

        // Math.random() is in [0, 1), so the value before truncation is in [-1, 999) and the int
        // cast gives 0 to 998. The number is redrawn on every bind.
        int count = (int) (Math.random() * 1000 - 1);
        dataBinding.tvListenCount.setText(count + getContext().getString(R.string.text_listen_1));
    }
}
