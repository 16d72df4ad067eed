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
 * Binds the music speed screen; fields a to q follow the alphabetical order of their ids.
 */
public class ActivityMusicSpeedBinding extends ViewDataBinding {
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

  @NonNull public final View a;
  @NonNull public final ImageView b;
  @NonNull public final View c;
  @NonNull public final View d;
  @NonNull public final View e;
  @NonNull public final View f;
  @NonNull public final View g;
  @NonNull public final View h;
  @NonNull public final SeekBar i;
  @NonNull public final SeekBar j;
  @NonNull public final SeekBar k;
  @NonNull public final TextView l;
  @NonNull public final TextView m;
  @NonNull public final TextView n;
  @NonNull public final TextView o;
  @NonNull public final TextView p;
  @NonNull public final TextView q;

  public ActivityMusicSpeedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
  }

  private ActivityMusicSpeedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    d = (View) bindings[1];
    a = (View) bindings[2];
    m = (TextView) bindings[3];
    o = (TextView) bindings[4];
    i = (SeekBar) bindings[5];
    l = (TextView) bindings[6];
    n = (TextView) bindings[7];
    b = (ImageView) bindings[8];
    e = (View) bindings[9];
    j = (SeekBar) bindings[10];
    c = (View) bindings[11];
    p = (TextView) bindings[12];
    h = (View) bindings[13];
    k = (SeekBar) bindings[14];
    g = (View) bindings[15];
    q = (TextView) bindings[16];
    f = (View) bindings[17];
    setRootTag(root);
  }
}
