package adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.spot.sheng.R;

import flc.ast.bean.MyMusicRecordBean;

/**
 * Rows of the saved-music list: name, day and size, already formatted in the bean.
 */
public class RecordAdapter extends BaseQuickAdapter<MyMusicRecordBean, BaseViewHolder> {

    /**
     * No list is passed, so the adapter starts empty until the caller sets data.
     */
    public RecordAdapter() {
        super(R.layout.item_edit_record);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyMusicRecordBean item) {
        holder.setText(R.id.tvEditRecordName, item.name);
        holder.setText(R.id.tvEditRecordDate, item.date);
        holder.setText(R.id.tvEditRecordSize, item.size);
    }
}
