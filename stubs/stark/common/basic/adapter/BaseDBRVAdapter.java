/*
 * Replaces the maker's framework (stark.common.basic.adapter): a BRVAH adapter whose items
 * are bound through a data-binding holder.
 */
package stark.common.basic.adapter;

import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

public class BaseDBRVAdapter<T, DB extends ViewDataBinding> extends BaseQuickAdapter<T, BaseDataBindingHolder<DB>> {
  private final int mVariableId;

  public BaseDBRVAdapter(int layoutResId, int variableId) {
    super(layoutResId);
    mVariableId = variableId;
  }

  @Override
  protected void convert(BaseDataBindingHolder<DB> holder, T item) {
    DB binding = holder.getDataBinding();
    if (binding != null) {
      if (mVariableId != 0) {
        binding.setVariable(mVariableId, item);
      }
      binding.executePendingBindings();
    }
  }
}
