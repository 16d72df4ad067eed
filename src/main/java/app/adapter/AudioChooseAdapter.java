/*
 * Binds each audio item into a row of the shared choose-audio layout. A row shows the item's name,
 * the last-modified time of its file on disk, its size, and whether it is picked.
 */
package app.adapter;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.spot.sheng.R;

import app.databinding.ChooseAudioStyleBinding;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.TimeUtils;

import stark.common.basic.adapter.BaseDBRVAdapter;
import stark.common.basic.media.bean.AudioBean;

public class AudioChooseAdapter extends BaseDBRVAdapter<AudioBean, ChooseAudioStyleBinding> {
    public AudioChooseAdapter() {
        super(R.layout.item_rv_choose_audio_style, 0);
    }

    @Override
    public void convert(BaseDataBindingHolder<ChooseAudioStyleBinding> holder, AudioBean item) {
        super.convert(holder, item);
        ChooseAudioStyleBinding dataBinding = holder.getDataBinding();
        dataBinding.tvName.setText(item.getName());
        // The time is read from the file at item.getPath(), not from the bean, and is formatted as
        // year-month-day hour:minute.
        dataBinding.tvTime.setText(TimeUtils.millis2String(FileUtils.getFileLastModified(item.getPath()), "yyyy-MM-dd HH:mm"));
        // The size is scaled to the largest fitting unit with no decimals, so 3,145,728 bytes
        // shows as 3MB.
        dataBinding.tvSize.setText(ConvertUtils.byte2FitMemorySize(item.getSize(), 0));
        dataBinding.ivSelect.setSelected(item.isSelected());
    }
}
