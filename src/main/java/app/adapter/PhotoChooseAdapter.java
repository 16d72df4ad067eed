/*
 * Binds picker media entries into photo rows. Each row shows the name, the file's last-modified
 * time, the size in the largest fitting unit with no decimals, the checked state, and an image
 * loaded by Glide from the entry's path.
 */
package app.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.spot.sheng.R;
import com.valtaza.picselect.entity.SelectMediaEntity;

import app.databinding.PhotoChooseBinding;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.TimeUtils;

import stark.common.basic.adapter.BaseDBRVAdapter;

public class PhotoChooseAdapter extends BaseDBRVAdapter<SelectMediaEntity, PhotoChooseBinding> {
    public PhotoChooseAdapter() {
        super(R.layout.item_rv_choose_photo_style, 0);
    }

    @Override
    public void convert(BaseDataBindingHolder<PhotoChooseBinding> holder, SelectMediaEntity item) {
        super.convert(holder, item);
        PhotoChooseBinding dataBinding = holder.getDataBinding();
        dataBinding.tvName.setText(item.getMediaName());
        dataBinding.tvTime.setText(TimeUtils.millis2String(FileUtils.getFileLastModified(item.getPath()), "yyyy-MM-dd HH:mm"));
        dataBinding.tvSize.setText(ConvertUtils.byte2FitMemorySize(item.getSize(), 0));
        // The checked state comes from the entry, so toggling it shows only after a rebind.
        dataBinding.ivSelect.setSelected(item.isChecked());

        // Glide is tied to the adapter's context and replaces any earlier request on ivPhoto, so a
        // recycled holder stops loading the prior image.
        Glide.with(getContext()).load(item.getPath()).into(dataBinding.ivPhoto);
    }
}
