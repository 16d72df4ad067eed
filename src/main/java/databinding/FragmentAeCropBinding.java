/*
 * Binds the crop screen by finding the player block and the range TrackView by id. The player
 * block is wrapped in its own LayoutAeAudioPlayBinding, so its controls are reachable through
 * playLayout.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.banshengyanyu.bottomtrackviewlib.TrackView;
import com.spot.sheng.R;

/**
 * Binds the crop screen: player and range track.
 */
public class FragmentAeCropBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.playLayout, 1);
    sViewsWithIds.put(R.id.trackView, 2);
  }

  @NonNull public final LayoutAeAudioPlayBinding playLayout;
  @NonNull public final TrackView trackView;

  public FragmentAeCropBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: 0 is never read, 1 holds the player view and 2 the track.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private FragmentAeCropBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    playLayout = new LayoutAeAudioPlayBinding(bindingComponent, (View) bindings[1]);
    // The cast fails with ClassCastException if the layout puts a view other than a TrackView
    // under R.id.trackView.
    trackView = (TrackView) bindings[2];
    setRootTag(root);
  }
}
