/*
 * Finds the video format screen's views once by id and keeps them in typed fields. The static
 * table maps ids to slots, mapBindings fills an array from the layout, and the private constructor
 * casts each slot.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.spot.sheng.R;

import stark.common.basic.view.container.StkRecycleView;

/**
 * Binds the video format screen: the video with play and pause, time, formats and convert.
 */
public class ActivityVideoFormatBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 1 to 8. Slot 0 is not assigned by this table.
    sViewsWithIds.put(R.id.ivBack, 1);
    sViewsWithIds.put(R.id.tvConfirm, 2);
    sViewsWithIds.put(R.id.videoView, 3);
    sViewsWithIds.put(R.id.vCover, 4);
    sViewsWithIds.put(R.id.ivPlay, 5);
    sViewsWithIds.put(R.id.ivPause, 6);
    sViewsWithIds.put(R.id.tvTime, 7);
    sViewsWithIds.put(R.id.rvFormat, 8);
  }

  @NonNull public final ImageView ivBack;
  @NonNull public final ImageView ivPause;
  @NonNull public final ImageView ivPlay;
  @NonNull public final StkRecycleView rvFormat;
  @NonNull public final TextView tvConfirm;
  @NonNull public final TextView tvTime;
  /**
   * Typed as a plain View, so any view class in the layout passes the cast.
   */
  @NonNull public final View vCover;
  /**
   * The platform VideoView, so the cast needs that class or a subclass of it.
   */
  @NonNull public final VideoView videoView;

  public ActivityVideoFormatBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 9 is the array size: slot 0 plus eight ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private ActivityVideoFormatBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable fields, so nothing is watched.
    super(bindingComponent, root, 0);
    ivBack = (ImageView) bindings[1];
    tvConfirm = (TextView) bindings[2];
    videoView = (VideoView) bindings[3];
    vCover = (View) bindings[4];
    ivPlay = (ImageView) bindings[5];
    ivPause = (ImageView) bindings[6];
    tvTime = (TextView) bindings[7];
    rvFormat = (StkRecycleView) bindings[8];
    // Tags the root with this binding so it can be looked up from the view.
    setRootTag(root);
  }
}
