/*
 * Replaces the maker's framework (stark.common.basic.adaptermutil): the provider of empty
 * (null) items, a blank row of the given height in dp.
 */
package stark.common.basic.adaptermutil;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class StkEmptyProvider<T> extends BaseItemProvider<T> {
  public static final int TYPE = -100;
  private final int mHeightDp;

  public StkEmptyProvider(int heightDp) {
    mHeightDp = heightDp;
  }

  @Override
  public int getItemViewType() {
    return TYPE;
  }

  @Override
  public int getLayoutId() {
    return 0;
  }

  @Override
  public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = new View(parent.getContext());
    int height = (int) (mHeightDp * parent.getResources().getDisplayMetrics().density);
    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    return new BaseViewHolder(view);
  }

  @Override
  public void convert(BaseViewHolder helper, T item) {
  }
}
