/*
 * Holds the shared views of the concat and mix screens, found once by id. FragmentAeConcatBinding
 * is a concrete subclass, and the protected constructor limits creation to subclasses.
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
import stark.common.basic.view.container.StkRelativeLayout;

/**
 * Holds the concat and mix views: the track list and add.
 */
public abstract class BaseAudioConcatMixFragmentBinding extends ViewDataBinding {
  /**
   * Ids map to indices 1 to 3, and the private constructor reads the same numbers. Adding a view
   * means adding it here, raising the array size and adding its cast.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.eventContainer, 1);
    sViewsWithIds.put(R.id.rvAudio, 2);
    sViewsWithIds.put(R.id.btnAdd, 3);
  }

  @NonNull public final TextView btnAdd;
  @NonNull public final StkRelativeLayout eventContainer;
  @NonNull public final StkRecycleView rvAudio;

  protected BaseAudioConcatMixFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private BaseAudioConcatMixFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Each cast throws ClassCastException if the layout uses another view type under that id.
    eventContainer = (StkRelativeLayout) bindings[1];
    rvAudio = (StkRecycleView) bindings[2];
    btnAdd = (TextView) bindings[3];
    setRootTag(root);
  }
}
