/*
 * Binds the player block that the crop, format, pitch-speed, voice-change and result bindings each
 * wrap in this class. It finds the eight player views by id and keeps them as typed fields.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.spot.sheng.R;

import stark.common.basic.view.container.StkRelativeLayout;

/**
 * Binds the player block of the audio-edit screens.
 */
public class LayoutAeAudioPlayBinding extends ViewDataBinding {
  /**
   * These indices are local to this class. Index 1 here is eventContainer, while the parent
   * bindings use 1 for the included block itself.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.eventContainer, 1);
    sViewsWithIds.put(R.id.tvAudioName, 2);
    sViewsWithIds.put(R.id.ivPlayAnim, 3);
    sViewsWithIds.put(R.id.ivPlayPause, 4);
    sViewsWithIds.put(R.id.playTimeLayout, 5);
    sViewsWithIds.put(R.id.tvPlayTime, 6);
    sViewsWithIds.put(R.id.sbPlayTime, 7);
    sViewsWithIds.put(R.id.tvDuration, 8);
  }

  @NonNull public final StkRelativeLayout eventContainer;
  @NonNull public final ImageView ivPlayAnim;
  @NonNull public final ImageView ivPlayPause;
  @NonNull public final LinearLayout playTimeLayout;
  @NonNull public final SeekBar sbPlayTime;
  @NonNull public final TextView tvAudioName;
  @NonNull public final TextView tvDuration;
  @NonNull public final TextView tvPlayTime;

  public LayoutAeAudioPlayBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots, one past index 8; slot 0 is never read.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private LayoutAeAudioPlayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // The casts follow the index order, not the order the fields are declared in.
    eventContainer = (StkRelativeLayout) bindings[1];
    tvAudioName = (TextView) bindings[2];
    ivPlayAnim = (ImageView) bindings[3];
    ivPlayPause = (ImageView) bindings[4];
    playTimeLayout = (LinearLayout) bindings[5];
    tvPlayTime = (TextView) bindings[6];
    sbPlayTime = (SeekBar) bindings[7];
    tvDuration = (TextView) bindings[8];
    // A nested instance tags the included view it was given, not the parent screen's root.
    setRootTag(root);
  }
}
