/*
 * Wraps one article layout in a binding with a single field. Its id table is empty and mapBindings
 * is asked for one slot. So the scroll view comes from slot 0 rather than from an id lookup, and
 * then the root is tagged with this binding.
 */
package f5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkNestedScrollView;

/**
 * Binds one article: its scroll view, shown and captured for sharing.
 */
public class LayoutMusicDetailsBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  @NonNull public final StkNestedScrollView svDetails;

  public LayoutMusicDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
  }

  private LayoutMusicDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    svDetails = (StkNestedScrollView) bindings[0];
    setRootTag(root);
  }
}
