/*
 * Lists media files with their name, last-modified time and formatted size. The more button is
 * always shown and the pick icon hidden, and the row icon is chosen from the MIME type derived
 * from the file path.
 */
package app.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.spot.sheng.R;

import java.io.File;

import app.databinding.ChooseAudioStyleBinding;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;

import stark.common.basic.adapter.BaseDBRVAdapter;
import stark.common.basic.utils.MimeUtils;

public class MediaFileAdapter extends BaseDBRVAdapter<File, ChooseAudioStyleBinding> {
    public MediaFileAdapter() {
        super(R.layout.item_rv_choose_audio_style, 0);
    }

    @Override
    public void convert(@NonNull BaseDataBindingHolder<ChooseAudioStyleBinding> holder, File item) {
        super.convert(holder, item);

        ChooseAudioStyleBinding dataBinding = holder.getDataBinding();
        dataBinding.tvName.setText(item.getName());
        dataBinding.tvTime.setText(TimeUtils.millis2String(FileUtils.getFileLastModified(item.getPath()), "yyyy-MM-dd HH:mm"));
        dataBinding.tvSize.setText(FileUtils.getSize(item));

        dataBinding.ivMore.setVisibility(View.VISIBLE);
        dataBinding.ivSelect.setVisibility(View.GONE);

        // Video is tested before audio. A path that is neither keeps whatever image ivIcon already
        // had, which in a recycled holder is the previous row's icon.
        if (MimeUtils.isVideoMimeType(item.getPath())) {
            dataBinding.ivIcon.setImageResource(R.drawable.ashipin);
        } else if (MimeUtils.isAudioMimeType(item.getPath())) {
            dataBinding.ivIcon.setImageResource(R.drawable.ayinpinwenj);
        }
    }
}
