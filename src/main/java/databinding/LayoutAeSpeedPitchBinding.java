/*
 * Binds one speed or pitch control by finding its title, minus, seek bar, plus and value views by
 * id. FragmentAePitchSpeedBinding builds two of these, one for each control.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.spot.sheng.R;

/**
 * Binds one speed or pitch control.
 */
public class LayoutAeSpeedPitchBinding extends ViewDataBinding {
  /**
   * Slots 1 to 5. Each instance maps only within the view it was given, so the two controls on the
   * pitch-speed screen keep separate views even though they share ids.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tvTitle, 1);
    sViewsWithIds.put(R.id.minusView, 2);
    sViewsWithIds.put(R.id.seekBar, 3);
    sViewsWithIds.put(R.id.plusView, 4);
    sViewsWithIds.put(R.id.tvValue, 5);
  }

  /**
   * minusView and plusView are plain Views, so any view type fits under those ids.
   */
  @NonNull public final View minusView;
  @NonNull public final View plusView;
  @NonNull public final SeekBar seekBar;
  @NonNull public final TextView tvTitle;
  @NonNull public final TextView tvValue;

  public LayoutAeSpeedPitchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private LayoutAeSpeedPitchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    tvTitle = (TextView) bindings[1];
    minusView = (View) bindings[2];
    seekBar = (SeekBar) bindings[3];
    plusView = (View) bindings[4];
    tvValue = (TextView) bindings[5];
    setRootTag(root);
  }
}
