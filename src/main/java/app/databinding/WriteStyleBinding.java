/*
 * Binds a preset text row's three views from slots 1 to 3 of a 4-entry array that mapBindings
 * fills by the id table.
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
 * Binds a preset text row: background, text and check mark.
 */
public class WriteStyleBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots run background 1, text 2, check mark 3, matching the casts below.
    sViewsWithIds.put(R.id.viewBg, 1);
    sViewsWithIds.put(R.id.tvText, 2);
    sViewsWithIds.put(R.id.ivSelect, 3);
  }

  @NonNull public final ImageView ivSelect;
  @NonNull public final TextView tvText;
  /**
   * Typed as a plain View, so any view type under viewBg passes its cast.
   */
  @NonNull public final View viewBg;

  public WriteStyleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 is one more than the highest slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private WriteStyleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    viewBg = (View) bindings[1];
    tvText = (TextView) bindings[2];
    ivSelect = (ImageView) bindings[3];
    // Tags the root after all three fields are set.
    setRootTag(root);
  }
}
