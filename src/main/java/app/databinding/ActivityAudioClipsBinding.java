/*
 * Finds the trim screen's views once by id and keeps them in typed fields. The static table gives
 * each id an array slot, mapBindings fills that array from the layout, and the private constructor
 * casts each slot into the matching field.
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

import com.spot.sheng.R;

import flc.ast.view.TrackView;
import stark.common.basic.view.container.StkRelativeLayout;

/**
 * Binds the trim screen: range track, start and end times with their one-second steps, play.
 */
public class ActivityAudioClipsBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The slots run 1 to 14, one per id, and slot 0 is not assigned by this table.
    sViewsWithIds.put(R.id.titleBar, 1);
    sViewsWithIds.put(R.id.ivBack, 2);
    sViewsWithIds.put(R.id.ivConfirm, 3);
    sViewsWithIds.put(R.id.tvStartLeft, 4);
    sViewsWithIds.put(R.id.tvDuration, 5);
    sViewsWithIds.put(R.id.tvEndLeft, 6);
    sViewsWithIds.put(R.id.trackView, 7);
    sViewsWithIds.put(R.id.ivSReduce, 8);
    sViewsWithIds.put(R.id.tvStartRight, 9);
    sViewsWithIds.put(R.id.ivSAdd, 10);
    sViewsWithIds.put(R.id.ivEReduce, 11);
    sViewsWithIds.put(R.id.tvEndRight, 12);
    sViewsWithIds.put(R.id.ivEAdd, 13);
    sViewsWithIds.put(R.id.ivPlay, 14);
  }

  @NonNull public final ImageView ivBack;
  @NonNull public final ImageView ivConfirm;
  /**
   * These four step controls are TextViews despite their iv names. Each cast below must match the
   * view type in the layout, or building the binding throws ClassCastException.
   */
  @NonNull public final TextView ivEAdd;
  @NonNull public final TextView ivEReduce;
  @NonNull public final ImageView ivPlay;
  @NonNull public final TextView ivSAdd;
  @NonNull public final TextView ivSReduce;
  @NonNull public final StkRelativeLayout titleBar;
  @NonNull public final TrackView trackView;
  @NonNull public final TextView tvDuration;
  @NonNull public final TextView tvEndLeft;
  @NonNull public final TextView tvEndRight;
  @NonNull public final TextView tvStartLeft;
  @NonNull public final TextView tvStartRight;

  public ActivityAudioClipsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 15 is the array size: slot 0 plus the 14 ids, so the highest index read below is 14.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
  }

  private ActivityAudioClipsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable fields, so nothing is watched for changes.
    super(bindingComponent, root, 0);
    titleBar = (StkRelativeLayout) bindings[1];
    ivBack = (ImageView) bindings[2];
    ivConfirm = (ImageView) bindings[3];
    tvStartLeft = (TextView) bindings[4];
    tvDuration = (TextView) bindings[5];
    tvEndLeft = (TextView) bindings[6];
    trackView = (TrackView) bindings[7];
    ivSReduce = (TextView) bindings[8];
    tvStartRight = (TextView) bindings[9];
    ivSAdd = (TextView) bindings[10];
    ivEReduce = (TextView) bindings[11];
    tvEndRight = (TextView) bindings[12];
    ivEAdd = (TextView) bindings[13];
    ivPlay = (ImageView) bindings[14];
    // Tags the root with this binding so the data binding library can look it up from the view.
    setRootTag(root);
  }
}
