/*
 * Shows a list of sample texts, kept as a JSON string list under the preference key data and
 * seeded from writer_title on first use. Position 0 opens a dialog for adding a text. Any other
 * position highlights that row, puts its text into the activity's content view and calls readChar
 * on the activity. New texts are appended, saved, and the list is reloaded from storage.
 */
package flc.ast.fragment.text;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.spot.sheng.R;

import com.blankj.utilcode.util.CollectionUtils;

import flc.ast.activity.Char2VoiceActivity;
import flc.ast.dialog.RenameDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.blankj.utilcode.util.GsonUtils;
import util.SpUtil;

import app.adapter.WriteStyleAdapter;

import app.databinding.SingleListBaseBinding;

import stark.common.basic.base.BaseNoModelFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.google.gson.reflect.TypeToken;

public class WriterFragment extends BaseNoModelFragment<SingleListBaseBinding> {
    private WriteStyleAdapter mWriterAdapter;
    private List<String> mDataList;

    @Override
    public int onCreate() {
        return R.layout.fragment_writer;
    }

    @Override
    public void initView() {
        mDataList = new ArrayList<>();
        mDataBinding.list.setLayoutManager(new LinearLayoutManager(mContext));
        mWriterAdapter = new WriteStyleAdapter();
        mDataBinding.list.setAdapter(mWriterAdapter);
        mWriterAdapter.setOnItemClickListener(this);
        // -1 means no row is highlighted at first.
        mWriterAdapter.selectedPosition = -1;
    }

    @Override
    public void initData() {
        mDataList.clear();
        // An unset key reads as an empty string, which parses to no list and leads to the seeding
        // branch below.
        List<String> list = GsonUtils.fromJson(SpUtil.getInstance().preferences.getString("data", ""), new TypeToken<List<String>>() {}.getType());
        if (!CollectionUtils.isEmpty(list)) {
            mDataList.addAll(list);
        } else {
            // Nothing saved yet: seed the list with the default titles
            String[] writer_title = getResources().getStringArray(R.array.writer_title);
            List<String> titleList = new ArrayList<>();
            titleList.addAll(Arrays.asList(writer_title));
            // The seed is saved, so later loads and additions start from the stored list.
            SpUtil.getInstance().preferences.edit().putString("data", GsonUtils.toJson(titleList)).apply();
            mDataList.addAll(titleList);
        }

        mWriterAdapter.setList(mDataList);
    }

    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The first item opens the dialog for adding a new entry
        if (position == 0) {
            ShowAddDialog();
        } else {
            // Highlights the tapped row before the activity takes over its text.
            mWriterAdapter.selectedPosition = position;
            mWriterAdapter.notifyDataSetChanged();
            ((Char2VoiceActivity) mContext).tvContent.setText(mWriterAdapter.getItem(position));
            ((Char2VoiceActivity) mContext).readChar();
        }
    }

    /**
     * Asks for a new text and appends it to the end of the list.
     */
    private void ShowAddDialog() {
        RenameDialog dialog = new RenameDialog(mContext);
        dialog.title = getString(R.string.add_writer_text);
        dialog.setListener(new RenameDialog.OnRenameListener() {
            @Override
            public void onRename(String text) {
                dialog.dismiss();
                ToastUtils.showShort(R.string.add_writer_success_hint);
                // The list is saved first and then reloaded by initData, so mDataList is rebuilt
                // from what was stored.
                mDataList.add(text);
                SpUtil.getInstance().preferences.edit().putString("data", GsonUtils.toJson(mDataList)).apply();
                initData();
                if (!CollectionUtils.isEmpty(mDataList)) {
                    // Scrolls to the last row, where the new text sits.
                    mDataBinding.list.scrollToPosition(mDataList.size() - 1);
                }
            }
        });
        dialog.show();
    }
}
