/*
 * Gives the player screen typed references to nine views. The public constructor builds a ten-slot
 * array with mapBindings and the id table. The private constructor copies slots 1 to 9 into the
 * fields, casting each to its declared type, then sets the root tag.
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
 * Binds the music player: cover, name, size, progress, play and share.
 */
public class ActivityMusicPlayBinding extends ViewDataBinding {
  /**
   * Share sits in slot 2, right after back, and the progress group follows the name and size in
   * slots 6 to 9.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ivBack, 1);
    sViewsWithIds.put(R.id.ivMusicPlayShare, 2);
    sViewsWithIds.put(R.id.ivMusicCover, 3);
    sViewsWithIds.put(R.id.tvMusicName, 4);
    sViewsWithIds.put(R.id.tvMusicSize, 5);
    sViewsWithIds.put(R.id.sbMusicProgress, 6);
    sViewsWithIds.put(R.id.tvMusicCurrentTime, 7);
    sViewsWithIds.put(R.id.tvMusicTotalTime, 8);
    sViewsWithIds.put(R.id.ivMusicPlay, 9);
  }

  @NonNull public final ImageView ivBack;
  @NonNull public final ImageView ivMusicCover;
  @NonNull public final ImageView ivMusicPlay;
  /**
   * This is declared TextView, so the share view in the layout has to be a TextView.
   */
  @NonNull public final TextView ivMusicPlayShare;
  @NonNull public final SeekBar sbMusicProgress;
  @NonNull public final TextView tvMusicCurrentTime;
  @NonNull public final TextView tvMusicName;
  @NonNull public final TextView tvMusicSize;
  @NonNull public final TextView tvMusicTotalTime;

  public ActivityMusicPlayBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten is one more than the highest slot, 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  private ActivityMusicPlayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    ivBack = (ImageView) bindings[1];
    ivMusicPlayShare = (TextView) bindings[2];
    ivMusicCover = (ImageView) bindings[3];
    tvMusicName = (TextView) bindings[4];
    tvMusicSize = (TextView) bindings[5];
    sbMusicProgress = (SeekBar) bindings[6];
    tvMusicCurrentTime = (TextView) bindings[7];
    tvMusicTotalTime = (TextView) bindings[8];
    ivMusicPlay = (ImageView) bindings[9];
    // The binding is tagged on the root only after every field is set.
    setRootTag(root);
  }
}
