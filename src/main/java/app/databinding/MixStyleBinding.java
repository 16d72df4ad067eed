/*
 * Binds a mix list row, a play icon, a name and a TrackView2. They are taken from slots 1 to 3 of
 * the array that mapBindings builds by the id table.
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

import flc.ast.view.TrackView2;

/**
 * Binds a mix row: play, name, remove and its track.
 */
public class MixStyleBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ivPlay, 1);
    sViewsWithIds.put(R.id.tvName, 2);
    // The trackView id must hold a TrackView2, or the cast at slot 3 throws.
    sViewsWithIds.put(R.id.trackView, 3);
  }

  @NonNull public final ImageView ivPlay;
  @NonNull public final TrackView2 trackView;
  @NonNull public final TextView tvName;

  public MixStyleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 is one more than the highest slot, 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private MixStyleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    ivPlay = (ImageView) bindings[1];
    tvName = (TextView) bindings[2];
    trackView = (TrackView2) bindings[3];
    // Tags the root once the three fields are assigned.
    setRootTag(root);
  }
}
