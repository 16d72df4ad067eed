/*
 * Looks up six views of a scrollable screen by id into a seven-slot array, passes them to the base
 * class as typed fields and marks the binding dirty. invalidateAll sets the dirty bit,
 * hasPendingBindings reads it and executeBindings clears it, each under the instance lock. No data
 * is bound to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.spot.sheng.R;

import stark.common.basic.view.container.StkNestedScrollView;
import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

public class CameraPageBinding extends CameraPageBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Gives each id its array slot. The root takes slot 0, which is why mapBindings is told to use 7
   * slots when the highest slot is 6.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivShoot, 1);
    sViewsWithIds.put(R.id.ivVoice, 2);
    sViewsWithIds.put(R.id.ivChar, 3);
    sViewsWithIds.put(R.id.ivRecord, 4);
    sViewsWithIds.put(R.id.rvPackageList, 5);
    sViewsWithIds.put(R.id.rlEvent5, 6);
  }

  public long mDirtyFlags = -1L;

  public CameraPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private CameraPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order follows the id names alphabetically: ivChar from slot 3 comes first and
    // ivShoot from slot 1 comes third, matching the base parameters charIcon and shootIcon.
    super(bindingComponent, root, 0
        , (ImageView) bindings[3]
        , (ImageView) bindings[4]
        , (ImageView) bindings[1]
        , (ImageView) bindings[2]
        , (StkRelativeLayout) bindings[6]
        , (StkRecycleView) bindings[5]
        );
    ((StkNestedScrollView) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
