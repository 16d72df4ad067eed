/*
 * Binds one list tile by finding its single text view by id. The tile's root is the view passed
 * in, and only tvAeFormat is kept.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.spot.sheng.R;

/**
 * Binds a format or voice tile.
 */
public class ItemAeAudioFormatBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tvAeFormat, 1);
  }

  @NonNull public final TextView tvAeFormat;

  public ItemAeAudioFormatBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 2: slot 1 holds the text view and slot 0 is never read.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private ItemAeAudioFormatBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    tvAeFormat = (TextView) bindings[1];
    // Tags the root with this binding so the binding can be fetched from the tile's view.
    setRootTag(root);
  }
}
