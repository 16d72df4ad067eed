/*
 * Finds activity_home's views once by id and keeps them in typed fields. The public static table
 * maps each id to a slot, and the private constructor casts each slot of the array mapBindings
 * fills.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.spot.sheng.R;

/**
 * Binds activity_home: the fragment container and the four tab labels.
 */
public class ActivityHomeBinding extends ViewDataBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The container takes slot 1 and the four tab labels take 2 to 5.
    sViewsWithIds.put(R.id.flContainer, 1);
    sViewsWithIds.put(R.id.tvTabEdit, 2);
    sViewsWithIds.put(R.id.tvTabMusic, 3);
    sViewsWithIds.put(R.id.tvTabVoice, 4);
    sViewsWithIds.put(R.id.tvTabChange, 5);
  }

  @NonNull
  public final FrameLayout flContainer;
  @NonNull
  public final TextView tvTabEdit;
  @NonNull
  public final TextView tvTabMusic;
  @NonNull
  public final TextView tvTabVoice;
  @NonNull
  public final TextView tvTabChange;

  public ActivityHomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 6 is the array size: slot 0 plus five ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private ActivityHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable fields, so this binding observes nothing.
    super(bindingComponent, root, 0);
    flContainer = (FrameLayout) bindings[1];
    tvTabEdit = (TextView) bindings[2];
    tvTabMusic = (TextView) bindings[3];
    tvTabVoice = (TextView) bindings[4];
    tvTabChange = (TextView) bindings[5];
    // Tags the root with this binding so it can be found from the view.
    setRootTag(root);
  }
}
