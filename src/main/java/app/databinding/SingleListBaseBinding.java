/*
 * Holds one final reference, the recycler list passed to the constructor, after the base class has
 * been built with the root view and the local field count.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkRecycleView;

public abstract class SingleListBaseBinding extends ViewDataBinding {
  @NonNull
  public final StkRecycleView list;

  public SingleListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StkRecycleView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }
}
