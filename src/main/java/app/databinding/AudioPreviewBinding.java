/*
 * Finds the preview player's views once by id and keeps them in typed fields. The static table
 * maps each id to an array slot, mapBindings fills the array from the layout, and the private
 * constructor casts each slot into its field.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.spot.sheng.R;

/**
 * Binds the preview player: cover, playing animation, progress, restart, play and save.
 */
public class AudioPreviewBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 1 to 9. Slot 0 is not assigned by this table.
    sViewsWithIds.put(R.id.ivBack, 1);
    sViewsWithIds.put(R.id.ivSave, 2);
    sViewsWithIds.put(R.id.ivRotate, 3);
    sViewsWithIds.put(R.id.ivPlayAnim, 4);
    sViewsWithIds.put(R.id.sbProgress, 5);
    sViewsWithIds.put(R.id.tvCurrentTime, 6);
    sViewsWithIds.put(R.id.tvDuration, 7);
    sViewsWithIds.put(R.id.ivRestart, 8);
    sViewsWithIds.put(R.id.ivPlay, 9);
  }

  @NonNull public final ImageView ivBack;
  @NonNull public final ImageView ivPlay;
  @NonNull public final ImageView ivPlayAnim;
  /**
   * ivRestart and ivSave are TextViews. Their casts must match the layout, or binding throws
   * ClassCastException.
   */
  @NonNull public final TextView ivRestart;
  @NonNull public final ImageView ivRotate;
  @NonNull public final TextView ivSave;
  @NonNull public final SeekBar sbProgress;
  @NonNull public final TextView tvCurrentTime;
  @NonNull public final TextView tvDuration;

  public AudioPreviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 10 is the array size: slot 0 plus nine ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  private AudioPreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable fields, so this binding watches no variables.
    super(bindingComponent, root, 0);
    ivBack = (ImageView) bindings[1];
    ivSave = (TextView) bindings[2];
    ivRotate = (ImageView) bindings[3];
    ivPlayAnim = (ImageView) bindings[4];
    sbProgress = (SeekBar) bindings[5];
    tvCurrentTime = (TextView) bindings[6];
    tvDuration = (TextView) bindings[7];
    ivRestart = (TextView) bindings[8];
    ivPlay = (ImageView) bindings[9];
    // Tags the root with this binding so it can be looked up from the view.
    setRootTag(root);
  }
}
