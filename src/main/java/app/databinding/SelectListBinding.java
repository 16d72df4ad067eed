/*
 * Binds seven views of a list screen that has a bottom bar and two confirm texts. mapBindings puts
 * them into an eight-slot array, and the constructor casts them to their view classes and passes
 * them to the base class. The binding holds no variables and watches no fields. Its only state is
 * a dirty bit, set by invalidateAll during construction and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.spot.sheng.R;

import stark.common.basic.view.StkTextView;
import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

public class SelectListBinding extends ActivitySelectAudioBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot 0 is the root, so the seven ids use slots 1 to 7 and mapBindings needs an array of 8.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivBack, 1);
    sViewsWithIds.put(R.id.tvConfirm, 2);
    sViewsWithIds.put(R.id.rvList, 3);
    sViewsWithIds.put(R.id.tvNoData, 4);
    sViewsWithIds.put(R.id.rlEvent5, 5);
    sViewsWithIds.put(R.id.rlBottom, 6);
    sViewsWithIds.put(R.id.tvConfirmSel, 7);
  }

  public long mDirtyFlags = -1L;

  public SelectListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private SelectListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order follows the id names alphabetically. rlBottom from slot 6 comes before rlEvent5
    // from slot 5, and tvConfirm from slot 2 comes before tvConfirmSel from slot 7. A layout view
    // of a different class would throw ClassCastException here.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (RelativeLayout) bindings[6]
        , (StkRelativeLayout) bindings[5]
        , (StkRecycleView) bindings[3]
        , (StkTextView) bindings[2]
        , (StkTextView) bindings[7]
        , (TextView) bindings[4]
        );
    ((LinearLayout) bindings[0]).setTag(null);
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
