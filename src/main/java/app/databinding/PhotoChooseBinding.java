/*
 * Binds a photo list row's five views: a thumbnail, three texts and a check mark. mapBindings
 * fills a 6-entry array from the row root, and the private constructor casts slots 1 to 5.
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
 * Binds a photo row: thumbnail, name, time, size and the check mark.
 */
public class PhotoChooseBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ivPhoto, 1);
    sViewsWithIds.put(R.id.tvName, 2);
    sViewsWithIds.put(R.id.tvTime, 3);
    sViewsWithIds.put(R.id.tvSize, 4);
    // The ivSelector id fills the field ivSelect; every other id keeps its name as the field.
    sViewsWithIds.put(R.id.ivSelector, 5);
  }

  @NonNull public final ImageView ivPhoto;
  @NonNull public final ImageView ivSelect;
  @NonNull public final TextView tvName;
  @NonNull public final TextView tvSize;
  @NonNull public final TextView tvTime;

  public PhotoChooseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 is one more than the highest slot, 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private PhotoChooseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    ivPhoto = (ImageView) bindings[1];
    tvName = (TextView) bindings[2];
    tvTime = (TextView) bindings[3];
    tvSize = (TextView) bindings[4];
    // The check mark must be an ImageView, or this cast throws.
    ivSelect = (ImageView) bindings[5];
    // Tags the root last, after all five casts succeed.
    setRootTag(root);
  }
}
