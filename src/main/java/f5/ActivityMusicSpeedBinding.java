/*
 * Holds the speed screen's seventeen views in typed fields. Slots 1 to 8 cover back, cover, name,
 * size, progress, both times and play. Slots 9 to 12 and 13 to 16 each hold a minus button, a
 * SeekBar, a plus button and a value text, first for speed and then for tone. Slot 17 is start.
 * mapBindings fills an eighteen-slot array, and the private constructor casts each slot before
 * tagging the root.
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

import com.spot.sheng.R;

/**
 * Binds the music speed screen; fields follow the alphabetical order of their ids.
 */
public class ActivityMusicSpeedBinding extends ViewDataBinding {
  /**
   * The speed group and the tone group share one shape (minus, bar, add, value) four slots apart,
   * so slot n in one matches slot n+4 in the other.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ivMusicSpeedBack, 1);
    sViewsWithIds.put(R.id.ivMusicCover, 2);
    sViewsWithIds.put(R.id.tvMusicName, 3);
    sViewsWithIds.put(R.id.tvMusicSize, 4);
    sViewsWithIds.put(R.id.sbMusicProgress, 5);
    sViewsWithIds.put(R.id.tvMusicCurrentTime, 6);
    sViewsWithIds.put(R.id.tvMusicPlayTotal, 7);
    sViewsWithIds.put(R.id.ivMusicPlay, 8);
    sViewsWithIds.put(R.id.ivMusicSpeedMinus, 9);
    sViewsWithIds.put(R.id.sbMusicSpeed, 10);
    sViewsWithIds.put(R.id.ivMusicSpeedAdd, 11);
    sViewsWithIds.put(R.id.tvMusicSpeedValue, 12);
    sViewsWithIds.put(R.id.ivMusicToneMinus, 13);
    sViewsWithIds.put(R.id.sbMusicTone, 14);
    sViewsWithIds.put(R.id.ivMusicToneAdd, 15);
    sViewsWithIds.put(R.id.tvMusicToneValue, 16);
    sViewsWithIds.put(R.id.ivMusicSpeedStart, 17);
  }

  /**
   * Seven of the fields are declared as plain View, so any widget type fits them. The rest are
   * cast to SeekBar, TextView or ImageView and must match the layout.
   */
  @NonNull public final View ivMusicCover;
  @NonNull public final ImageView ivMusicPlay;
  @NonNull public final View ivMusicSpeedAdd;
  @NonNull public final View ivMusicSpeedBack;
  @NonNull public final View ivMusicSpeedMinus;
  @NonNull public final View ivMusicSpeedStart;
  @NonNull public final View ivMusicToneAdd;
  @NonNull public final View ivMusicToneMinus;
  @NonNull public final SeekBar sbMusicProgress;
  @NonNull public final SeekBar sbMusicSpeed;
  @NonNull public final SeekBar sbMusicTone;
  @NonNull public final TextView tvMusicCurrentTime;
  @NonNull public final TextView tvMusicName;
  @NonNull public final TextView tvMusicPlayTotal;
  @NonNull public final TextView tvMusicSize;
  @NonNull public final TextView tvMusicSpeedValue;
  @NonNull public final TextView tvMusicToneValue;

  public ActivityMusicSpeedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There are eighteen slots: slot 0 plus the seventeen ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
  }

  private ActivityMusicSpeedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    ivMusicSpeedBack = (View) bindings[1];
    ivMusicCover = (View) bindings[2];
    tvMusicName = (TextView) bindings[3];
    tvMusicSize = (TextView) bindings[4];
    sbMusicProgress = (SeekBar) bindings[5];
    tvMusicCurrentTime = (TextView) bindings[6];
    tvMusicPlayTotal = (TextView) bindings[7];
    ivMusicPlay = (ImageView) bindings[8];
    ivMusicSpeedMinus = (View) bindings[9];
    sbMusicSpeed = (SeekBar) bindings[10];
    ivMusicSpeedAdd = (View) bindings[11];
    tvMusicSpeedValue = (TextView) bindings[12];
    ivMusicToneMinus = (View) bindings[13];
    sbMusicTone = (SeekBar) bindings[14];
    ivMusicToneAdd = (View) bindings[15];
    tvMusicToneValue = (TextView) bindings[16];
    ivMusicSpeedStart = (View) bindings[17];
    // The root tag is set last, so a lookup of the binding from the root sees every field
    // assigned.
    setRootTag(root);
  }
}
