/*
 * Maps four views of the join screen to fields through a five-slot mapBindings array, then tags
 * the root with this binding.
 */
package f5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.spot.sheng.R;

import stark.common.basic.view.container.StkRecycleView;

/**
 * Binds the join screen; fields follow the alphabetical order of their ids.
 */
public class ActivityMusicRemixBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ivMusicRemixBack, 1);
    sViewsWithIds.put(R.id.rvMusicRemix, 2);
    sViewsWithIds.put(R.id.llMusicRemixAdd, 3);
    sViewsWithIds.put(R.id.ivMusicRemixStart, 4);
  }

  /**
   * Three of the fields are plain View, so the layout may use any widget type for them without the
   * casts below failing. Callers get only View methods on them.
   */
  @NonNull public final View ivMusicRemixBack;
  @NonNull public final View ivMusicRemixStart;
  @NonNull public final View llMusicRemixAdd;
  @NonNull public final StkRecycleView rvMusicRemix;

  public ActivityMusicRemixBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ActivityMusicRemixBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    ivMusicRemixBack = (View) bindings[1];
    // The list is the one slot cast to a concrete type, so only this view's class has to match the
    // layout.
    rvMusicRemix = (StkRecycleView) bindings[2];
    llMusicRemixAdd = (View) bindings[3];
    ivMusicRemixStart = (View) bindings[4];
    setRootTag(root);
  }
}
