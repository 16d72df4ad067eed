/*
 * Finds four views of the merge layout and passes them to ImageRecycleBaseBinding's constructor,
 * which holds them. This class keeps only the id table and the lookup.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.spot.sheng.R;

import stark.common.basic.view.container.StkRecycleView;

/**
 * Binds the merge page: back icon, output icon, add bar and the track list.
 */
public class ImageRecycleBinding extends ImageRecycleBaseBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots run back 1, output 2, add bar 3, track list 4, matching the argument order below.
    sViewsWithIds.put(R.id.ivBack, 1);
    sViewsWithIds.put(R.id.ivOutPut, 2);
    sViewsWithIds.put(R.id.llAdd, 3);
    sViewsWithIds.put(R.id.rvAudio, 4);
  }

  public ImageRecycleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 covers slots 0 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ImageRecycleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts run as arguments before the super constructor, so a view of the wrong type throws
    // ClassCastException before the base class gets anything.
    super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2],
        (LinearLayout) bindings[3], (StkRecycleView) bindings[4]);
    setRootTag(root);
  }
}
