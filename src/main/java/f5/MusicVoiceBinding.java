/*
 * Binds the voice effect screen's seventeen views to typed fields. Slots 1 to 8 hold the player
 * views, slots 9 to 16 the eight effect texts in order, and slot 17 the start view. The public
 * constructor has mapBindings fill an eighteen-slot array from the id table. The private
 * constructor casts each slot into its field, then tags the root so the binding can be found from
 * it.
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
 * Binds the music voice screen: player, the eight effects and apply.
 */
public class MusicVoiceBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ivTitleBack, 1);
    sViewsWithIds.put(R.id.ivMusicDisc, 2);
    sViewsWithIds.put(R.id.tvMusicName, 3);
    sViewsWithIds.put(R.id.tvMusicSize, 4);
    sViewsWithIds.put(R.id.sbMusicProgress, 5);
    sViewsWithIds.put(R.id.tvMusicTime, 6);
    sViewsWithIds.put(R.id.tvMusicDuration, 7);
    sViewsWithIds.put(R.id.ivMusicPlay, 8);
    // The effect texts are numbered 1 to 8 and sit in slots 9 to 16, so effect k is always in slot
    // k plus 8; for example, effect 3 is in slot 11.
    sViewsWithIds.put(R.id.tvMusicVoiceKind1, 9);
    sViewsWithIds.put(R.id.tvMusicVoiceKind2, 10);
    sViewsWithIds.put(R.id.tvMusicVoiceKind3, 11);
    sViewsWithIds.put(R.id.tvMusicVoiceKind4, 12);
    sViewsWithIds.put(R.id.tvMusicVoiceKind5, 13);
    sViewsWithIds.put(R.id.tvMusicVoiceKind6, 14);
    sViewsWithIds.put(R.id.tvMusicVoiceKind7, 15);
    sViewsWithIds.put(R.id.tvMusicVoiceKind8, 16);
    sViewsWithIds.put(R.id.ivMusicVoiceStart, 17);
  }

  @NonNull public final ImageView ivMusicDisc;
  @NonNull public final ImageView ivMusicPlay;
  /**
   * This is declared as TextView, so the layout view with this id must be a TextView for the cast
   * below to succeed.
   */
  @NonNull public final TextView ivMusicVoiceStart;
  @NonNull public final ImageView ivTitleBack;
  @NonNull public final SeekBar sbMusicProgress;
  @NonNull public final TextView tvMusicDuration;
  @NonNull public final TextView tvMusicName;
  @NonNull public final TextView tvMusicSize;
  @NonNull public final TextView tvMusicTime;
  @NonNull public final TextView tvMusicVoiceKind1;
  @NonNull public final TextView tvMusicVoiceKind2;
  @NonNull public final TextView tvMusicVoiceKind3;
  @NonNull public final TextView tvMusicVoiceKind4;
  @NonNull public final TextView tvMusicVoiceKind5;
  @NonNull public final TextView tvMusicVoiceKind6;
  @NonNull public final TextView tvMusicVoiceKind7;
  @NonNull public final TextView tvMusicVoiceKind8;

  public MusicVoiceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eighteen slots cover slot 0 and the seventeen mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
  }

  private MusicVoiceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No local fields are registered, so the binding tracks no observable data.
    super(bindingComponent, root, 0);
    ivTitleBack = (ImageView) bindings[1];
    ivMusicDisc = (ImageView) bindings[2];
    tvMusicName = (TextView) bindings[3];
    tvMusicSize = (TextView) bindings[4];
    sbMusicProgress = (SeekBar) bindings[5];
    tvMusicTime = (TextView) bindings[6];
    tvMusicDuration = (TextView) bindings[7];
    ivMusicPlay = (ImageView) bindings[8];
    tvMusicVoiceKind1 = (TextView) bindings[9];
    tvMusicVoiceKind2 = (TextView) bindings[10];
    tvMusicVoiceKind3 = (TextView) bindings[11];
    tvMusicVoiceKind4 = (TextView) bindings[12];
    tvMusicVoiceKind5 = (TextView) bindings[13];
    tvMusicVoiceKind6 = (TextView) bindings[14];
    tvMusicVoiceKind7 = (TextView) bindings[15];
    tvMusicVoiceKind8 = (TextView) bindings[16];
    ivMusicVoiceStart = (TextView) bindings[17];
    // This is set after the last field so the tagged binding is fully built.
    setRootTag(root);
  }
}
