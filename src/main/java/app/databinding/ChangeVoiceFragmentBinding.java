/*
 * Binds the voice-effect tab's five views, an effect list and two SeekBar and TextView pairs, in
 * two steps: mapBindings fills an array from the root by the slot table, then the private
 * constructor casts each slot to its field.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.spot.sheng.R;

import stark.common.basic.view.container.StkRecycleView;

/**
 * Binds the voice-effect tab: effect list, speed and pitch.
 */
public class ChangeVoiceFragmentBinding extends ViewDataBinding {
  /**
   * Each SeekBar sits just before its TextView, speed at slots 2 and 3 and tone at 4 and 5. Slot 0
   * is unused, hence the array size of 6 below.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.rvVocalSound, 1);
    sViewsWithIds.put(R.id.sbSpeed, 2);
    sViewsWithIds.put(R.id.tvSpeed, 3);
    sViewsWithIds.put(R.id.sbTone, 4);
    sViewsWithIds.put(R.id.tvTone, 5);
  }

  @NonNull public final StkRecycleView rvVocalSound;
  @NonNull public final SeekBar sbSpeed;
  @NonNull public final SeekBar sbTone;
  @NonNull public final TextView tvSpeed;
  @NonNull public final TextView tvTone;

  public ChangeVoiceFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private ChangeVoiceFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero is passed as the local field count, so no observable data is tracked and the fields
    // only hold views.
    super(bindingComponent, root, 0);
    rvVocalSound = (StkRecycleView) bindings[1];
    sbSpeed = (SeekBar) bindings[2];
    tvSpeed = (TextView) bindings[3];
    sbTone = (SeekBar) bindings[4];
    tvTone = (TextView) bindings[5];
    // Tags the root last, once all five fields are assigned.
    setRootTag(root);
  }
}
