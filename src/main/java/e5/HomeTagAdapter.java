package e5;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.spot.sheng.R;

import stark.common.bean.StkResBean;

/**
 * Rows of the tag resource list (the last kind of HomeMoreActivity); a tapped row opens the
 * resource's page.
 */
public class HomeTagAdapter extends BaseQuickAdapter<StkResBean, BaseViewHolder> {

    public HomeTagAdapter() {
        super(R.layout.item_home_tag);
    }

    @Override
    protected void convert(BaseViewHolder holder, StkResBean item) {
        // Only the name is shown; the row layout must contain tvHomeTagName.
        holder.setText(R.id.tvHomeTagName, item.getName());
    }
}
