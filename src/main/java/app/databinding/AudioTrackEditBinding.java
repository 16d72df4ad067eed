/*
 * Finds the views of one editing screen by id, hands them to the base class as typed fields, and
 * uses one dirty bit to track whether a rebind is pending. The public constructor fills an
 * eight-slot array through mapBindings. The private one casts the slots, tags the root and marks
 * everything dirty. No variables are bound, so executeBindings only clears the bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.spot.sheng.R;

import flc.ast.view.StkAudioTrackView1;

import stark.common.basic.view.container.StkRecycleView;

public class AudioTrackEditBinding extends AudioTrackEditBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Gives each id its slot in the bindings array. Slot 0 is the root, so the size passed to
   * mapBindings must be the highest slot plus one, here 7 + 1 = 8.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivBack, 1);
    sViewsWithIds.put(R.id.tvName, 2);
    sViewsWithIds.put(R.id.ivChange, 3);
    sViewsWithIds.put(R.id.trackView, 4);
    sViewsWithIds.put(R.id.rvList, 5);
    sViewsWithIds.put(R.id.ivPlay, 6);
    sViewsWithIds.put(R.id.ivConfirm, 7);
  }

  public long mDirtyFlags = -1L;

  public AudioTrackEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private AudioTrackEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the id names in alphabetical order, not slot order: ivConfirm from slot
    // 7 is the third. Each cast must match the view class used in the layout.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (ImageView) bindings[3]
        , (ImageView) bindings[7]
        , (ImageView) bindings[6]
        , (StkRecycleView) bindings[5]
        , (StkAudioTrackView1) bindings[4]
        , (TextView) bindings[2]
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
