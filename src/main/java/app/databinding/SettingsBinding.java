/*
 * Finds six icons and one relative layout of a scrollable settings screen by id, passes them in a
 * fixed order to the base class and keeps a one-bit dirty flag. Construction ends with
 * invalidateAll, so a rebind is pending until executeBindings runs and clears the flag. No values
 * are ever pushed to the views.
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
import stark.common.basic.view.container.StkRelativeLayout;

public class SettingsBinding extends SettingsBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the ids to slots 1 to 7 of the array that mapBindings fills. The root nested scroll view
   * takes slot 0.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivCollect, 1);
    sViewsWithIds.put(R.id.ivSetting, 2);
    sViewsWithIds.put(R.id.ivUseDeal, 3);
    sViewsWithIds.put(R.id.ivPolicy, 4);
    sViewsWithIds.put(R.id.ivFeedback, 5);
    sViewsWithIds.put(R.id.ivAbout, 6);
    sViewsWithIds.put(R.id.rlEvent1, 7);
  }

  public long mDirtyFlags = -1L;

  public SettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the id names in alphabetical order: ivAbout (slot 6), ivCollect (1),
    // ivFeedback (5), ivPolicy (4), ivSetting (2), ivUseDeal (3), then rlEvent1 (7).
    super(bindingComponent, root, 0
        , (ImageView) bindings[6]
        , (ImageView) bindings[1]
        , (ImageView) bindings[5]
        , (ImageView) bindings[4]
        , (ImageView) bindings[2]
        , (ImageView) bindings[3]
        , (StkRelativeLayout) bindings[7]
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
