/*
 * Binds a voice-effect tile's icon and selected mark from slots 1 and 2 of a 3-entry array that
 * mapBindings fills from the root.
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

/**
 * Binds a voice-effect tile: icon and selected mark.
 */
public class VocalSoundBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ivIcon, 1);
    sViewsWithIds.put(R.id.ivSelected, 2);
  }

  @NonNull public final ImageView ivIcon;
  /**
   * Typed as a plain View, so whatever view type the layout puts under ivSelected passes its cast.
   */
  @NonNull public final View ivSelected;

  public VocalSoundBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 is one more than the highest slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private VocalSoundBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    ivIcon = (ImageView) bindings[1];
    // This cast always succeeds for a non-null slot.
    ivSelected = (View) bindings[2];
    // Tags the root after both fields are set.
    setRootTag(root);
  }
}
