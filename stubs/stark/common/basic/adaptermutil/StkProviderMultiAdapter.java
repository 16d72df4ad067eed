/*
 * Replaces the maker's framework (stark.common.basic.adaptermutil): a BRVAH provider adapter
 * where a null item takes the empty provider and any other item the first other provider.
 */
package stark.common.basic.adaptermutil;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;

import java.util.List;

public class StkProviderMultiAdapter<T> extends BaseProviderMultiAdapter<T> {
  private int mItemType = StkEmptyProvider.TYPE;

  /** spanCount: the grid's column count the list is shown in. */
  public StkProviderMultiAdapter(int spanCount) {
    super();
  }

  @Override
  public void addItemProvider(BaseItemProvider<T> provider) {
    super.addItemProvider(provider);
    if (mItemType == StkEmptyProvider.TYPE && !(provider instanceof StkEmptyProvider)) {
      mItemType = provider.getItemViewType();
    }
  }

  @Override
  protected int getItemType(List<? extends T> data, int position) {
    return data.get(position) == null ? StkEmptyProvider.TYPE : mItemType;
  }
}
