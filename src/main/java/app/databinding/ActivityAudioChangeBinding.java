/*
 * Finds the voice changer's views once by id and keeps them in typed fields, so the screen never
 * looks them up. The static table maps each id to a slot in the array that mapBindings fills, and
 * the private constructor casts each slot into its field.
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

import flc.ast.view.TrackView;
import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

/**
 * Binds the voice changer: title bar, track, play icon, tab list and the tab container.
 */
public class ActivityAudioChangeBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Each number is the array slot that view lands in. The ids take slots 1 to 6, so this table
    // leaves slot 0 unused.
    sViewsWithIds.put(R.id.titleBar, 1);
    sViewsWithIds.put(R.id.ivBack, 2);
    sViewsWithIds.put(R.id.ivConfirm, 3);
    sViewsWithIds.put(R.id.trackView, 4);
    sViewsWithIds.put(R.id.ivPlay, 5);
    sViewsWithIds.put(R.id.rvTab, 6);
  }

  @NonNull public final ImageView ivBack;
  @NonNull public final ImageView ivConfirm;
  @NonNull public final ImageView ivPlay;
  @NonNull public final StkRecycleView rvTab;
  @NonNull public final StkRelativeLayout titleBar;
  @NonNull public final TrackView trackView;

  public ActivityAudioChangeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 7 is the array size: one unused slot plus the six ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private ActivityAudioChangeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable fields, so this binding watches no variables.
    super(bindingComponent, root, 0);
    titleBar = (StkRelativeLayout) bindings[1];
    ivBack = (ImageView) bindings[2];
    ivConfirm = (ImageView) bindings[3];
    trackView = (TrackView) bindings[4];
    ivPlay = (ImageView) bindings[5];
    rvTab = (StkRecycleView) bindings[6];
    // Tags the root with this binding so the data binding library can later find it from the view.
    setRootTag(root);
  }
}
