/*
 * Shows resource items with their name. A state icon is lit only at selectedPosition, and a saved
 * icon is lit when the item's URL appears in the JSON list stored under the "audio" preference
 * key.
 */
package app.adapter;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.spot.sheng.R;

import java.util.List;

import com.blankj.utilcode.util.CollectionUtils;

import com.blankj.utilcode.util.GsonUtils;
import util.SpUtil;

import app.databinding.PackageListBinding;

import stark.common.basic.adapter.BaseDBRVAdapter;
import stark.common.bean.StkResBean;

public class AudioResAdapter extends BaseDBRVAdapter<StkResBean, PackageListBinding> {
    /**
     * -1 matches no bound row, so no state icon is lit until a position is assigned.
     */
    public int selectedPosition = -1;

    public AudioResAdapter() {
        super(R.layout.item_rv_package_list_style, 0);
    }

    @Override
    public void convert(BaseDataBindingHolder<PackageListBinding> holder, StkResBean item) {
        super.convert(holder, item);

        PackageListBinding dataBinding = holder.getDataBinding();

        dataBinding.tvName.setText(item.getName());
        dataBinding.tvName.setSelected(true);

        if (holder.getAdapterPosition() == selectedPosition) {
            dataBinding.ivState.setSelected(true);
        } else {
            dataBinding.ivState.setSelected(false);
        }

        String likeAudio = SpUtil.getInstance().preferences.getString("audio", "");       // 已保存的音频列表
        // The stored JSON is reread and parsed on every bind, so a saved change shows once the row
        // is rebound. With nothing stored the result is empty or null, and the isEmpty check
        // covers both.
        List<StkResBean> audioList = GsonUtils.fromJson(likeAudio, new ResListTypeToken().getType());

        if (CollectionUtils.isEmpty(audioList)) {
            dataBinding.ivSaved.setSelected(false);
        } else {
            String url = item.getUrl();

            boolean isLike = false;
            for (StkResBean stkResBean : audioList) {
                if (url.equals(stkResBean.getUrl())) {
                    isLike = true;
                    break;
                }
            }
            dataBinding.ivSaved.setSelected(isLike);
        }
    }
}
