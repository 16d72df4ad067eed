/*
 * Binds the one TextView of a format list item: mapBindings fills a 2-entry array and slot 1
 * becomes tvFormat.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.spot.sheng.R;

/**
 * Binds a format tile.
 */
public class FormatStyleBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The only id looked up; slot 0 stays unused, so the array size is 2.
    sViewsWithIds.put(R.id.tvFormat, 1);
  }

  @NonNull public final TextView tvFormat;

  public FormatStyleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private FormatStyleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    tvFormat = (TextView) bindings[1];
    // Marks the root with this binding so later lookups from the view return it.
    setRootTag(root);
  }
}
