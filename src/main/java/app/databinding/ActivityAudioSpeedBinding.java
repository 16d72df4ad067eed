/*
 * Finds the speed and pitch screen's views once by id and keeps them in typed fields. The static
 * table gives each id an array slot, and the private constructor casts each slot of the filled
 * array into its field. The speed and pitch rows each have a minus image, a seek bar, a plus image
 * and a value text.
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

import flc.ast.view.TrackView2;
import stark.common.basic.view.container.StkRelativeLayout;

/**
 * Binds the speed and pitch screen: track, play, and a seek bar with steps for each.
 */
public class ActivityAudioSpeedBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The slots run 1 to 13. Speed controls sit at 6 to 9 and pitch controls at 10 to 13, so a new
    // id needs a free slot and a larger array size.
    sViewsWithIds.put(R.id.ivBack, 1);
    sViewsWithIds.put(R.id.ivConfirm, 2);
    sViewsWithIds.put(R.id.container, 3);
    sViewsWithIds.put(R.id.trackView, 4);
    sViewsWithIds.put(R.id.ivPlay, 5);
    sViewsWithIds.put(R.id.ivMinus1, 6);
    sViewsWithIds.put(R.id.sbSpeed, 7);
    sViewsWithIds.put(R.id.ivPlus1, 8);
    sViewsWithIds.put(R.id.tvSpeed, 9);
    sViewsWithIds.put(R.id.ivMinus2, 10);
    sViewsWithIds.put(R.id.sbPitch, 11);
    sViewsWithIds.put(R.id.ivPlus2, 12);
    sViewsWithIds.put(R.id.tvPitch, 13);
  }

  /**
   * A StkRelativeLayout found by the id container.
   */
  @NonNull public final StkRelativeLayout container;
  @NonNull public final ImageView ivBack;
  @NonNull public final ImageView ivConfirm;
  @NonNull public final ImageView ivMinus1;
  @NonNull public final ImageView ivMinus2;
  @NonNull public final ImageView ivPlay;
  @NonNull public final ImageView ivPlus1;
  @NonNull public final ImageView ivPlus2;
  @NonNull public final SeekBar sbPitch;
  @NonNull public final SeekBar sbSpeed;
  /**
   * The track here is a TrackView2, so its cast must match that class in the layout.
   */
  @NonNull public final TrackView2 trackView;
  @NonNull public final TextView tvPitch;
  @NonNull public final TextView tvSpeed;

  public ActivityAudioSpeedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 14 is the array size: slot 0 plus the 13 ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
  }

  private ActivityAudioSpeedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable fields, so this binding tracks no variables.
    super(bindingComponent, root, 0);
    ivBack = (ImageView) bindings[1];
    ivConfirm = (ImageView) bindings[2];
    container = (StkRelativeLayout) bindings[3];
    trackView = (TrackView2) bindings[4];
    ivPlay = (ImageView) bindings[5];
    ivMinus1 = (ImageView) bindings[6];
    sbSpeed = (SeekBar) bindings[7];
    ivPlus1 = (ImageView) bindings[8];
    tvSpeed = (TextView) bindings[9];
    ivMinus2 = (ImageView) bindings[10];
    sbPitch = (SeekBar) bindings[11];
    ivPlus2 = (ImageView) bindings[12];
    tvPitch = (TextView) bindings[13];
    // Tags the root with this binding so it can be fetched from the view later.
    setRootTag(root);
  }
}
