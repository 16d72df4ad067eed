package app.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.spot.sheng.R;
import com.valtaza.picselect.entity.SelectMediaEntity;

import app.databinding.PhotoChooseBinding;

import util.FileUtil2;
import util.SizeFormatUtils;
import util.TimeFormatUtil;

import stark.common.basic.adapter.BaseDBRVAdapter;

/**
 * Photo rows with name, file-modified time, size with 0 decimals, checked state and a Glide
 * thumbnail of the path.
 */
public class PhotoChooseAdapter extends BaseDBRVAdapter<SelectMediaEntity, PhotoChooseBinding> {
    public PhotoChooseAdapter() {
        super(R.layout.item_rv_choose_photo_style, 0);
    }

    @Override
    public void convert(BaseDataBindingHolder<PhotoChooseBinding> holder, SelectMediaEntity item) {
        super.convert(holder, item);
        PhotoChooseBinding dataBinding = holder.getDataBinding();
        dataBinding.tvName.setText(item.getMediaName());
        dataBinding.tvTime.setText(TimeFormatUtil.millisToString(FileUtil2.getLastModified(item.getPath()), "yyyy-MM-dd HH:mm"));
        dataBinding.tvSize.setText(SizeFormatUtils.formatSize(item.getSize(), 0));
        dataBinding.ivSelect.setSelected(item.isChecked());

        // Glide ties the load to the view, so a recycled holder shows the new path rather than the
        // old.
        Glide.with(getContext()).load(item.getPath()).into(dataBinding.ivPhoto);
    }
}
