/*
 * Shows vocal sound options as icons and marks the row at selectedPosition with a visible check
 * view. Every other row hides that view.
 */
package app.adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.spot.sheng.R;

import flc.ast.bean.VocalSoundBean;

import app.databinding.VocalSoundBinding;

import stark.common.basic.adapter.BaseDBRVAdapter;

public class VocalSoundAdapter extends BaseDBRVAdapter<VocalSoundBean, VocalSoundBinding> {
    /**
     * -1 matches no bound position, so no option is marked until one is chosen and the rows are
     * rebound.
     */
    public int selectedPosition = -1;

    public VocalSoundAdapter() {
        super(R.layout.item_rv_vocal_style, 0);
    }

    @Override
    public void convert(BaseDataBindingHolder<VocalSoundBinding> holder, VocalSoundBean item) {
        super.convert(holder, item);
        VocalSoundBinding dataBinding = holder.getDataBinding();

        int pos = holder.getAdapterPosition();
        if (selectedPosition == pos) {
            dataBinding.ivSelected.setVisibility(View.VISIBLE);
        } else {
            dataBinding.ivSelected.setVisibility(View.GONE);
        }

        dataBinding.ivIcon.setImageResource(item.getVocalSoundIcon());
    }
}
