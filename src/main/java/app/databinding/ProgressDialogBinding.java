/*
 * Binds the progress dialog's title text and SeekBar. mapBindings fills a 3-entry array by the id
 * table, then the private constructor casts slots 1 and 2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.spot.sheng.R;

/**
 * Binds the progress dialog: its title and progress bar.
 */
public class ProgressDialogBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // tvTitle fills titleText and sbProgress fills seekBar.
    sViewsWithIds.put(R.id.tvTitle, 1);
    sViewsWithIds.put(R.id.sbProgress, 2);
  }

  @NonNull public final SeekBar seekBar;
  @NonNull public final TextView titleText;

  public ProgressDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 is one more than the highest slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private ProgressDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    titleText = (TextView) bindings[1];
    // The progress view must be a SeekBar, or this cast throws ClassCastException.
    seekBar = (SeekBar) bindings[2];
    setRootTag(root);
  }
}
