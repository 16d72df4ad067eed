/*
 * Binds three views of a voice list row. The fields take names other than their ids: ivPlay fills
 * ivState and ivCollect fills ivSaved, through slots 1 and 3 of a 4-entry array.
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
 * Binds a voice row: play state, name, favourite and share.
 */
public class PackageListBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot order is ivPlay 1, tvName 2, ivCollect 3; the constructor reads the slots in that
    // order.
    sViewsWithIds.put(R.id.ivPlay, 1);
    sViewsWithIds.put(R.id.tvName, 2);
    sViewsWithIds.put(R.id.ivCollect, 3);
  }

  @NonNull public final ImageView ivSaved;
  @NonNull public final ImageView ivState;
  @NonNull public final TextView tvName;

  public PackageListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 is one more than the highest slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private PackageListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    ivState = (ImageView) bindings[1];
    tvName = (TextView) bindings[2];
    ivSaved = (ImageView) bindings[3];
    // Tags the root after all three fields are set.
    setRootTag(root);
  }
}
