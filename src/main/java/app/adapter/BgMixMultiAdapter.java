/*
 * Multi-type adapter for background-mix items. It registers an empty-item provider and
 * BgMixProvider, and rows bound by BgMixProvider show the item's icon and name.
 */
package app.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.spot.sheng.R;

import flc.ast.bean.BgMixBean;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import stark.common.basic.adaptermutil.StkEmptyProvider;
import stark.common.basic.adaptermutil.StkProviderMultiAdapter;

public class BgMixMultiAdapter extends StkProviderMultiAdapter<BgMixBean> {
    public BgMixMultiAdapter() {
        super(4);
        addItemProvider(new StkEmptyProvider<BgMixBean>(80));
        addItemProvider(new BgMixProvider());
    }

    /**
     * Serves view type 1 with item_bg_mix. Binding copies the item's selected flag onto both the
     * name and the icon, so both states switch together from one bean field.
     */
    public class BgMixProvider extends BaseItemProvider<BgMixBean> {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_bg_mix;
        }

        @Override
        public void convert(BaseViewHolder helper, BgMixBean item) {
            helper.setImageResource(R.id.ivBgMixIcon, item.getBgMixIcon());
            helper.setText(R.id.tvBgMixName, item.getBgMixName());

            helper.getView(R.id.tvBgMixName).setSelected(item.isSelected());
            helper.getView(R.id.ivBgMixIcon).setSelected(item.isSelected());
        }
    }
}
