/*
 * Binds the background-music tab's two views. An ImageView and a list are read from slots 1 and 2
 * of a 3-entry array that mapBindings fills from the root.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.spot.sheng.R;

import stark.common.basic.view.container.StkRecycleView;

/**
 * Binds the background-music tab: the none choice and the music list.
 */
public class FragmentBackgroundBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // ivClearBg is slot 1 and rvBgMix slot 2; the casts below read those slots in the same order.
    sViewsWithIds.put(R.id.ivClearBg, 1);
    sViewsWithIds.put(R.id.rvBgMix, 2);
  }

  @NonNull public final ImageView ivClearBg;
  @NonNull public final StkRecycleView rvBgMix;

  public FragmentBackgroundBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 is one more than the highest slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private FragmentBackgroundBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    ivClearBg = (ImageView) bindings[1];
    rvBgMix = (StkRecycleView) bindings[2];
    // Tags the root after both fields are set.
    setRootTag(root);
  }
}
