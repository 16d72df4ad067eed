/*
 * Finds the mix screen's views once by id and keeps them in typed fields. The static table gives
 * each id an array slot, and the private constructor casts the slots of the array mapBindings
 * fills.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.spot.sheng.R;

import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

/**
 * Binds the mix screen: back, output, the track list and the add row.
 */
public class AudioMixBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 1 to 5, one per id.
    sViewsWithIds.put(R.id.ivBack, 1);
    sViewsWithIds.put(R.id.ivOutPut, 2);
    sViewsWithIds.put(R.id.container, 3);
    sViewsWithIds.put(R.id.rvAudio, 4);
    sViewsWithIds.put(R.id.llAdd, 5);
  }

  @NonNull public final StkRelativeLayout container;
  @NonNull public final ImageView ivBack;
  @NonNull public final ImageView ivOutPut;
  /**
   * The add row is a LinearLayout, so its cast needs that type in the layout.
   */
  @NonNull public final LinearLayout llAdd;
  @NonNull public final StkRecycleView rvAudio;

  public AudioMixBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 6 is the array size: slot 0 plus five ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private AudioMixBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable fields, so nothing is watched.
    super(bindingComponent, root, 0);
    ivBack = (ImageView) bindings[1];
    ivOutPut = (ImageView) bindings[2];
    container = (StkRelativeLayout) bindings[3];
    rvAudio = (StkRecycleView) bindings[4];
    llAdd = (LinearLayout) bindings[5];
    // Tags the root with this binding so it can be found from the view.
    setRootTag(root);
  }
}
