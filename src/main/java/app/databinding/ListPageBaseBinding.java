/*
 * Holds a back icon, a recycler list and a text view for when there is no data, as final public
 * fields. The constructor assigns them once, in that order, after the base class has been built
 * with the root and the local field count.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkRecycleView;

public abstract class ListPageBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final StkRecycleView recycleList;

  @NonNull
  public final TextView emptyText;

  public ListPageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIcon, StkRecycleView recycleList, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.recycleList = recycleList;
    this.emptyText = emptyText;
  }
}
