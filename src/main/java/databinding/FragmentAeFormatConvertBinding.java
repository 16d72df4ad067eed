/*
 * Finds the format screen's player block, format list and convert button by id in one pass and
 * keeps them as typed fields. The player block gets its own nested binding.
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

import stark.common.basic.view.container.StkRecycleView;

/**
 * Binds the format screen: player, formats and convert.
 */
public class FragmentAeFormatConvertBinding extends ViewDataBinding {
  /**
   * Ids map to slots 1 to 3, and the private constructor reads them back by the same numbers.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.playLayout, 1);
    sViewsWithIds.put(R.id.rvFormat, 2);
    sViewsWithIds.put(R.id.btnConvert, 3);
  }

  @NonNull public final TextView btnConvert;
  @NonNull public final LayoutAeAudioPlayBinding playLayout;
  @NonNull public final StkRecycleView rvFormat;

  public FragmentAeFormatConvertBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Array size 4 is the highest index plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private FragmentAeFormatConvertBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Wrapping the player view gives this screen the same player fields as the other bindings that
    // hold a LayoutAeAudioPlayBinding.
    playLayout = new LayoutAeAudioPlayBinding(bindingComponent, (View) bindings[1]);
    rvFormat = (StkRecycleView) bindings[2];
    btnConvert = (TextView) bindings[3];
    setRootTag(root);
  }
}
