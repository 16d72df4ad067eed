/*
 * Binds the music tab by finding sixteen views by id and keeping them as typed fields. There are
 * two group headers, each with a label and an indicator, and two content panels with their
 * entries: four in the first panel and three in the second. The binding only holds references;
 * showing a panel or moving an indicator is up to the code that uses it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.spot.sheng.R;

import stark.common.basic.view.container.StkRelativeLayout;

/**
 * Binds the music tab: its two article groups and their seven entries.
 */
public class MusicBinding extends ViewDataBinding {
  /**
   * Each header comes first with its label and indicator (2 to 4, then 5 to 7). Each content panel
   * then comes before its entries (8 before 9 to 12, then 13 before 14 to 16).
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.event1Container, 1);
    sViewsWithIds.put(R.id.llMusicKind1, 2);
    sViewsWithIds.put(R.id.tvMusicKind1, 3);
    sViewsWithIds.put(R.id.musicKind1Indicator, 4);
    sViewsWithIds.put(R.id.llMusicKind2, 5);
    sViewsWithIds.put(R.id.tvMusicKind2, 6);
    sViewsWithIds.put(R.id.musicKind2Indicator, 7);
    sViewsWithIds.put(R.id.llMusicKind1Content, 8);
    sViewsWithIds.put(R.id.llMusicKind1View1, 9);
    sViewsWithIds.put(R.id.llMusicKind1View2, 10);
    sViewsWithIds.put(R.id.llMusicKind1View3, 11);
    sViewsWithIds.put(R.id.llMusicKind1View4, 12);
    sViewsWithIds.put(R.id.llMusicKind2Content, 13);
    sViewsWithIds.put(R.id.llMusicKind2View1, 14);
    sViewsWithIds.put(R.id.llMusicKind2View2, 15);
    sViewsWithIds.put(R.id.llMusicKind2View3, 16);
  }

  @NonNull public final StkRelativeLayout event1Container;
  @NonNull public final LinearLayout llMusicKind1;
  @NonNull public final LinearLayout llMusicKind1Content;
  @NonNull public final LinearLayout llMusicKind1View1;
  @NonNull public final LinearLayout llMusicKind1View2;
  @NonNull public final LinearLayout llMusicKind1View3;
  @NonNull public final LinearLayout llMusicKind1View4;
  @NonNull public final LinearLayout llMusicKind2;
  @NonNull public final LinearLayout llMusicKind2Content;
  @NonNull public final LinearLayout llMusicKind2View1;
  @NonNull public final LinearLayout llMusicKind2View2;
  @NonNull public final LinearLayout llMusicKind2View3;
  /**
   * The indicators are held as plain Views, so their exact type does not matter.
   */
  @NonNull public final View musicKind1Indicator;
  @NonNull public final View musicKind2Indicator;
  @NonNull public final TextView tvMusicKind1;
  @NonNull public final TextView tvMusicKind2;

  public MusicBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seventeen slots, one past index 16; slot 0 is never read.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
  }

  private MusicBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Casts run in index order, and a view of another type under any of these ids throws
    // ClassCastException here.
    event1Container = (StkRelativeLayout) bindings[1];
    llMusicKind1 = (LinearLayout) bindings[2];
    tvMusicKind1 = (TextView) bindings[3];
    musicKind1Indicator = (View) bindings[4];
    llMusicKind2 = (LinearLayout) bindings[5];
    tvMusicKind2 = (TextView) bindings[6];
    musicKind2Indicator = (View) bindings[7];
    llMusicKind1Content = (LinearLayout) bindings[8];
    llMusicKind1View1 = (LinearLayout) bindings[9];
    llMusicKind1View2 = (LinearLayout) bindings[10];
    llMusicKind1View3 = (LinearLayout) bindings[11];
    llMusicKind1View4 = (LinearLayout) bindings[12];
    llMusicKind2Content = (LinearLayout) bindings[13];
    llMusicKind2View1 = (LinearLayout) bindings[14];
    llMusicKind2View2 = (LinearLayout) bindings[15];
    llMusicKind2View3 = (LinearLayout) bindings[16];
    // Tags the root with this binding so the binding can be fetched from the view.
    setRootTag(root);
  }
}
