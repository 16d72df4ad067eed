/*
 * Maps the voice-change screen's player block and voice list by id. The player block gets its own
 * LayoutAeAudioPlayBinding and the list is cast to StkRecycleView.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.spot.sheng.R;

import stark.common.basic.view.container.StkRecycleView;

/**
 * Holds the voice change views: player and the voice list.
 */
public abstract class AudioVoiceChangeFragmentBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.playLayout, 1);
    sViewsWithIds.put(R.id.rvVoiceType, 2);
  }

  @NonNull public final LayoutAeAudioPlayBinding playLayout;
  @NonNull public final StkRecycleView rvVoiceType;

  protected AudioVoiceChangeFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: index 0 is never read, 1 holds the player and 2 the list, matching
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private AudioVoiceChangeFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    playLayout = new LayoutAeAudioPlayBinding(bindingComponent, (View) bindings[1]);
    rvVoiceType = (StkRecycleView) bindings[2];
    // Tags the root view with this binding so the binding can be looked up from the view later.
    setRootTag(root);
  }
}
