/*
 * Gives the music trim screen typed access to thirteen of its views. The public constructor has
 * mapBindings walk the root and drop each listed view into the slot its id maps to. The private
 * constructor then casts slots 1 to 13 into fields and stores this binding on the root tag. The
 * array must exist before any field is set, so the two constructors run in that order.
 */
package f5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.banshengyanyu.bottomtrackviewlib.widget.StkAudioTrackView;
import com.spot.sheng.R;

/**
 * Binds the music trim screen: player, range track with its times, and trim.
 */
public class ActivityMusicCropBinding extends ViewDataBinding {
  /**
   * Slots run from 1 to 13 in the order the views are listed, and slot 0 is not in the table.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ivMusicCropBack, 1);
    sViewsWithIds.put(R.id.ivMusicRotate, 2);
    sViewsWithIds.put(R.id.tvMusicName, 3);
    sViewsWithIds.put(R.id.tvMusicSize, 4);
    sViewsWithIds.put(R.id.sbMusicProgress, 5);
    sViewsWithIds.put(R.id.tvMusicPlayTime, 6);
    sViewsWithIds.put(R.id.tvMusicTotalTime, 7);
    sViewsWithIds.put(R.id.ivMusicPlay, 8);
    sViewsWithIds.put(R.id.trackView, 9);
    sViewsWithIds.put(R.id.tvMusicStartTime, 10);
    sViewsWithIds.put(R.id.tvMusicCropDuration, 11);
    sViewsWithIds.put(R.id.tvMusicEndTime, 12);
    sViewsWithIds.put(R.id.ivMusicCropStart, 13);
  }

  @NonNull public final ImageView ivMusicCropBack;
  @NonNull public final TextView ivMusicCropStart;
  @NonNull public final ImageView ivMusicPlay;
  @NonNull public final ImageView ivMusicRotate;
  @NonNull public final SeekBar sbMusicProgress;
  @NonNull public final StkAudioTrackView trackView;
  @NonNull public final TextView tvMusicCropDuration;
  @NonNull public final TextView tvMusicEndTime;
  @NonNull public final TextView tvMusicName;
  @NonNull public final TextView tvMusicPlayTime;
  @NonNull public final TextView tvMusicSize;
  @NonNull public final TextView tvMusicStartTime;
  @NonNull public final TextView tvMusicTotalTime;

  public ActivityMusicCropBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 14 is one past the highest slot, 13, so every mapped view has a place in the
    // array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
  }

  private ActivityMusicCropBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means this binding observes no data variables.
    super(bindingComponent, root, 0);
    ivMusicCropBack = (ImageView) bindings[1];
    ivMusicRotate = (ImageView) bindings[2];
    tvMusicName = (TextView) bindings[3];
    tvMusicSize = (TextView) bindings[4];
    sbMusicProgress = (SeekBar) bindings[5];
    tvMusicPlayTime = (TextView) bindings[6];
    tvMusicTotalTime = (TextView) bindings[7];
    ivMusicPlay = (ImageView) bindings[8];
    trackView = (StkAudioTrackView) bindings[9];
    tvMusicStartTime = (TextView) bindings[10];
    tvMusicCropDuration = (TextView) bindings[11];
    tvMusicEndTime = (TextView) bindings[12];
    // This is cast to TextView, so the view under this id in the layout must be a TextView or the
    // cast throws ClassCastException.
    ivMusicCropStart = (TextView) bindings[13];
    setRootTag(root);
  }
}
