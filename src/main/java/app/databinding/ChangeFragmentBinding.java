/*
 * Looks up five views of the format tab layout by id and exposes them as final fields. The public
 * constructor runs the library's mapBindings over the root with the id table below, which puts
 * each view it finds into an array at the slot that table gives. The private constructor then
 * casts each slot to its field and tags the root with this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.spot.sheng.R;

import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

/**
 * Binds the format tab: the audio and video entries and the list of converted files.
 */
public class ChangeFragmentBinding extends ViewDataBinding {
  /**
   * Sends each view id to an array slot for mapBindings. Slot 0 is not listed and never read here,
   * so the array needs 6 entries to reach slot 5.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.statView, 1);
    sViewsWithIds.put(R.id.ivAudioFormat, 2);
    sViewsWithIds.put(R.id.ivVideoFormat, 3);
    sViewsWithIds.put(R.id.rvChange, 4);
    sViewsWithIds.put(R.id.llEmpty, 5);
  }

  @NonNull public final TextView audioFormatIcon;
  @NonNull public final StkRecycleView changeList;
  @NonNull public final LinearLayout emptyLayout;
  @NonNull public final StkRelativeLayout statView;
  @NonNull public final TextView videoFormatIcon;

  public ChangeFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 is the highest slot plus one, and null means no included layouts are expected.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private ChangeFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // A view of another type under statView's id makes this cast throw ClassCastException; an id
    // missing from the layout leaves the slot, and so this field, null.
    statView = (StkRelativeLayout) bindings[1];
    audioFormatIcon = (TextView) bindings[2];
    videoFormatIcon = (TextView) bindings[3];
    changeList = (StkRecycleView) bindings[4];
    emptyLayout = (LinearLayout) bindings[5];
    // Stores this binding on the root view so the binding library can find it from the view later;
    // it runs after every field is set.
    setRootTag(root);
  }
}
