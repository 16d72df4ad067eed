/*
 * Finds ten views of a voice setting screen by id, including two seek bars and their value texts,
 * and puts them into an eleven-slot array. They are passed to the base class in its parameter
 * order. A single dirty bit records pending rebinds: invalidateAll sets it in the constructor and
 * executeBindings clears it. No values are bound to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.spot.sheng.R;

import stark.common.basic.view.container.StkRecycleView;

public class VoiceSettingBinding extends VoiceSettingBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The ten ids take slots 1 to 10 and the root takes slot 0, which gives the 11 passed to
   * mapBindings.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivBack, 1);
    sViewsWithIds.put(R.id.ivCopy, 2);
    sViewsWithIds.put(R.id.tvContent, 3);
    sViewsWithIds.put(R.id.rvAudio, 4);
    sViewsWithIds.put(R.id.sbTone, 5);
    sViewsWithIds.put(R.id.tvToneValue, 6);
    sViewsWithIds.put(R.id.sbSpeed, 7);
    sViewsWithIds.put(R.id.tvSpeedValue, 8);
    sViewsWithIds.put(R.id.ivPlay, 9);
    sViewsWithIds.put(R.id.ivConfirm, 10);
  }

  public long mDirtyFlags = -1L;

  public VoiceSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private VoiceSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the id names alphabetically. For example, sbTone from slot 5 is the
    // seventh argument, after sbSpeed from slot 7. Slot 2 is cast to TextView, so the view with id
    // ivCopy must be a TextView or a subclass of it.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (ImageView) bindings[10]
        , (TextView) bindings[2]
        , (ImageView) bindings[9]
        , (StkRecycleView) bindings[4]
        , (SeekBar) bindings[7]
        , (SeekBar) bindings[5]
        , (TextView) bindings[3]
        , (TextView) bindings[8]
        , (TextView) bindings[6]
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
