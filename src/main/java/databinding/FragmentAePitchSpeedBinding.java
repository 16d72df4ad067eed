/*
 * Binds the pitch and speed screen: the player block and two copies of the same control layout.
 * Each is wrapped in its own nested binding, so both controls expose the same minus, plus, seek
 * bar and value fields.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.spot.sheng.R;

/**
 * Binds the pitch and speed screen: player and the two controls.
 */
public class FragmentAePitchSpeedBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.playLayout, 1);
    sViewsWithIds.put(R.id.speedLayout, 2);
    sViewsWithIds.put(R.id.pitchLayout, 3);
  }

  /**
   * pitchLayout and speedLayout share one binding class; only the view each one wraps tells them
   * apart.
   */
  @NonNull public final LayoutAeSpeedPitchBinding pitchLayout;
  @NonNull public final LayoutAeAudioPlayBinding playLayout;
  @NonNull public final LayoutAeSpeedPitchBinding speedLayout;

  public FragmentAePitchSpeedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: 0 is never read, then the player, speed and pitch views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private FragmentAePitchSpeedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    playLayout = new LayoutAeAudioPlayBinding(bindingComponent, (View) bindings[1]);
    speedLayout = new LayoutAeSpeedPitchBinding(bindingComponent, (View) bindings[2]);
    pitchLayout = new LayoutAeSpeedPitchBinding(bindingComponent, (View) bindings[3]);
    setRootTag(root);
  }
}
