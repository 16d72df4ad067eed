package e5;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.spot.sheng.R;

import stark.common.bean.StkResBean;

/**
 * Rows of a resource list; a tapped row opens the resource's page.
 */
public class HomeResAdapter extends BaseQuickAdapter<StkResBean, BaseViewHolder> {

    public HomeResAdapter() {
        super(R.layout.item_home_res);
    }

    @Override
    protected void convert(BaseViewHolder holder, StkResBean item) {
        // Only the name is shown; the row layout must contain tvHomeResName.
        holder.setText(R.id.tvHomeResName, item.getName());
    }
}
