/*
 * Binds a voice pack tile's cover image and count text from slots 1 and 2 of a 3-entry array that
 * mapBindings fills by the id table.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.spot.sheng.R;

/**
 * Binds a voice pack tile: cover and listen count.
 */
public class PackageStyleBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ivCover, 1);
    // The tvListener id fills the field tvListenCount.
    sViewsWithIds.put(R.id.tvListener, 2);
  }

  @NonNull public final ImageView ivCover;
  @NonNull public final TextView tvListenCount;

  public PackageStyleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 is one more than the highest slot, 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private PackageStyleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    ivCover = (ImageView) bindings[1];
    tvListenCount = (TextView) bindings[2];
    // Tags the root so the binding can be found from the view.
    setRootTag(root);
  }
}
