/*
 * Exposes the format screen's twenty-one views as typed fields. The id table puts the player views
 * in slots 1 to 8. Then come four groups of three for the format rows, each a RelativeLayout, its
 * ImageView and its TextView, with the start view last at slot 21. mapBindings fills a 22-slot
 * array from that table, and the private constructor casts each slot into its field before tagging
 * the root with this binding.
 */
package f5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.spot.sheng.R;

/**
 * Binds the music format screen: player, the four format rows and convert.
 */
public class ActivityMusicFormatBinding extends ViewDataBinding {
  /**
   * Each format row takes three consecutive slots in the same order, container then image then
   * text: AAC 9 to 11, FLAC 12 to 14, MP3 15 to 17, WAV 18 to 20.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ivBack, 1);
    sViewsWithIds.put(R.id.ivMusicCover, 2);
    sViewsWithIds.put(R.id.tvMusicName, 3);
    sViewsWithIds.put(R.id.tvMusicSize, 4);
    sViewsWithIds.put(R.id.sbMusicProgress, 5);
    sViewsWithIds.put(R.id.tvMusicCurrentTime, 6);
    sViewsWithIds.put(R.id.tvMusicTotalTime, 7);
    sViewsWithIds.put(R.id.ivMusicPlay, 8);
    sViewsWithIds.put(R.id.rlMusicFormatAac, 9);
    sViewsWithIds.put(R.id.ivMusicFormatAac, 10);
    sViewsWithIds.put(R.id.tvMusicFormatAac, 11);
    sViewsWithIds.put(R.id.rlMusicFormatFlac, 12);
    sViewsWithIds.put(R.id.ivMusicFormatFlac, 13);
    sViewsWithIds.put(R.id.tvMusicFormatFlac, 14);
    sViewsWithIds.put(R.id.rlMusicFormatMp3, 15);
    sViewsWithIds.put(R.id.ivMusicFormatMp3, 16);
    sViewsWithIds.put(R.id.tvMusicFormatMp3, 17);
    sViewsWithIds.put(R.id.rlMusicFormatWav, 18);
    sViewsWithIds.put(R.id.ivMusicFormatWav, 19);
    sViewsWithIds.put(R.id.tvMusicFormatWav, 20);
    // Slot 21 is the highest, which is why the array below is sized 22.
    sViewsWithIds.put(R.id.ivMusicFormatStart, 21);
  }

  @NonNull public final ImageView ivBack;
  @NonNull public final ImageView ivMusicCover;
  @NonNull public final ImageView ivMusicFormatAac;
  @NonNull public final ImageView ivMusicFormatFlac;
  @NonNull public final ImageView ivMusicFormatMp3;
  /**
   * This is declared as TextView, so the view with this id must be a TextView.
   */
  @NonNull public final TextView ivMusicFormatStart;
  @NonNull public final ImageView ivMusicFormatWav;
  @NonNull public final ImageView ivMusicPlay;
  @NonNull public final RelativeLayout rlMusicFormatAac;
  @NonNull public final RelativeLayout rlMusicFormatFlac;
  @NonNull public final RelativeLayout rlMusicFormatMp3;
  @NonNull public final RelativeLayout rlMusicFormatWav;
  @NonNull public final SeekBar sbMusicProgress;
  @NonNull public final TextView tvMusicCurrentTime;
  @NonNull public final TextView tvMusicFormatAac;
  @NonNull public final TextView tvMusicFormatFlac;
  @NonNull public final TextView tvMusicFormatMp3;
  @NonNull public final TextView tvMusicFormatWav;
  @NonNull public final TextView tvMusicName;
  @NonNull public final TextView tvMusicSize;
  @NonNull public final TextView tvMusicTotalTime;

  public ActivityMusicFormatBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
  }

  private ActivityMusicFormatBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // With zero local fields, nothing here is observed for data changes, so the binding only
    // carries view references.
    super(bindingComponent, root, 0);
    ivBack = (ImageView) bindings[1];
    ivMusicCover = (ImageView) bindings[2];
    tvMusicName = (TextView) bindings[3];
    tvMusicSize = (TextView) bindings[4];
    sbMusicProgress = (SeekBar) bindings[5];
    tvMusicCurrentTime = (TextView) bindings[6];
    tvMusicTotalTime = (TextView) bindings[7];
    ivMusicPlay = (ImageView) bindings[8];
    // Each row container is cast to RelativeLayout. A different container type in the layout makes
    // construction throw ClassCastException before any later field is set.
    rlMusicFormatAac = (RelativeLayout) bindings[9];
    ivMusicFormatAac = (ImageView) bindings[10];
    tvMusicFormatAac = (TextView) bindings[11];
    rlMusicFormatFlac = (RelativeLayout) bindings[12];
    ivMusicFormatFlac = (ImageView) bindings[13];
    tvMusicFormatFlac = (TextView) bindings[14];
    rlMusicFormatMp3 = (RelativeLayout) bindings[15];
    ivMusicFormatMp3 = (ImageView) bindings[16];
    tvMusicFormatMp3 = (TextView) bindings[17];
    rlMusicFormatWav = (RelativeLayout) bindings[18];
    ivMusicFormatWav = (ImageView) bindings[19];
    tvMusicFormatWav = (TextView) bindings[20];
    ivMusicFormatStart = (TextView) bindings[21];
    // Stores this binding on the root's tag, where DataBindingUtil.getBinding can find it again.
    setRootTag(root);
  }
}
