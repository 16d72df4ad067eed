/*
 * Finds activity_char2voice's views once by id and keeps them in typed fields. The public static
 * table maps each id to a slot, mapBindings fills an array from it, and the private constructor
 * casts each slot.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.spot.sheng.R;

/**
 * Binds activity_char2voice: back and save, the text, the play button and the tab row; the tab
 * fragments go into flContainer.
 */
public class ActivityChar2VoiceBinding extends ViewDataBinding {
  /**
   * Built once in the static block, before any binding is constructed.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 5, one per id.
    sViewsWithIds.put(R.id.tvBack, 1);
    sViewsWithIds.put(R.id.tvConfirm, 2);
    sViewsWithIds.put(R.id.tvContent, 3);
    sViewsWithIds.put(R.id.ivPlay, 4);
    sViewsWithIds.put(R.id.rvTab, 5);
  }

  @NonNull
  public final TextView tvBack;
  @NonNull
  public final TextView tvConfirm;
  @NonNull
  public final TextView tvContent;
  @NonNull
  public final ImageView ivPlay;
  @NonNull
  public final RecyclerView rvTab;

  public ActivityChar2VoiceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 6 is the array size: slot 0 plus five ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private ActivityChar2VoiceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable fields, so no variables are watched.
    super(bindingComponent, root, 0);
    tvBack = (TextView) bindings[1];
    tvConfirm = (TextView) bindings[2];
    tvContent = (TextView) bindings[3];
    ivPlay = (ImageView) bindings[4];
    rvTab = (RecyclerView) bindings[5];
    // Tags the root with this binding so it can be looked up from the view.
    setRootTag(root);
  }
}
