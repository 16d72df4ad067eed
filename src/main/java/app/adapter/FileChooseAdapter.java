/*
 * Lists plain files with their name, last-modified time and size. Two adapter-wide flags switch
 * every row between a pick mode and a more-button mode.
 */
package app.adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.spot.sheng.R;

import java.io.File;

import app.databinding.ChooseAudioStyleBinding;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;

import stark.common.basic.adapter.BaseDBRVAdapter;

public class FileChooseAdapter extends BaseDBRVAdapter<File, ChooseAudioStyleBinding> {
    /**
     * When true, each row hides ivMore and shows ivSelect. It is read only in convert, so rows
     * change only after they are rebound.
     */
    public boolean selectable;
    /**
     * One flag for the whole adapter: while selectable is set, every row shows the same checked or
     * unchecked image rather than a per-file choice.
     */
    public boolean selected;

    public FileChooseAdapter() {
        super(R.layout.item_rv_choose_audio_style, 0);
    }

    @Override
    public void convert(BaseDataBindingHolder<ChooseAudioStyleBinding> holder, File item) {
        super.convert(holder, item);

        ChooseAudioStyleBinding dataBinding = holder.getDataBinding();
        dataBinding.tvName.setText(item.getName());
        dataBinding.tvTime.setText(TimeUtils.millis2String(FileUtils.getFileLastModified(item.getPath()), "yyyy-MM-dd HH:mm"));
        dataBinding.tvSize.setText(FileUtils.getSize(item));

        if (selectable) {
            dataBinding.ivSelect.setVisibility(View.VISIBLE);
            dataBinding.ivMore.setVisibility(View.GONE);

            if (selected) {
                dataBinding.ivSelect.setImageResource(R.drawable.axuanzhong);
            } else {
                dataBinding.ivSelect.setImageResource(R.drawable.aweixuanzhong);
            }
        } else {
            dataBinding.ivSelect.setVisibility(View.GONE);
            dataBinding.ivMore.setVisibility(View.VISIBLE);
        }
    }
}
