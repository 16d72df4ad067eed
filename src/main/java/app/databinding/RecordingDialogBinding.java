/*
 * Binds the recording sheet's six views: a timer text, four action TextViews and the LinearLayout
 * around the controls. mapBindings fills a 7-entry array from the root, and the private
 * constructor casts slots 1 to 6.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.spot.sheng.R;

/**
 * Binds the recording sheet: timer, record, restart, finish and cancel.
 */
public class RecordingDialogBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The ids map to fields of other names: tvTimer fills timerText, ivRestart restartIcon,
    // ivStart startIcon, llControl controlLayout, ivPause pauseIcon and ivCancel cancelIcon.
    sViewsWithIds.put(R.id.tvTimer, 1);
    sViewsWithIds.put(R.id.ivRestart, 2);
    sViewsWithIds.put(R.id.ivStart, 3);
    sViewsWithIds.put(R.id.llControl, 4);
    sViewsWithIds.put(R.id.ivPause, 5);
    sViewsWithIds.put(R.id.ivCancel, 6);
  }

  @NonNull public final TextView cancelIcon;
  @NonNull public final LinearLayout controlLayout;
  @NonNull public final TextView pauseIcon;
  @NonNull public final TextView restartIcon;
  @NonNull public final TextView startIcon;
  @NonNull public final TextView timerText;

  public RecordingDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 is one more than the highest slot, 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private RecordingDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    timerText = (TextView) bindings[1];
    restartIcon = (TextView) bindings[2];
    startIcon = (TextView) bindings[3];
    // Slot 4 is the only container here; it must be a LinearLayout, or the cast throws.
    controlLayout = (LinearLayout) bindings[4];
    pauseIcon = (TextView) bindings[5];
    cancelIcon = (TextView) bindings[6];
    // Tags the root after all six fields are set.
    setRootTag(root);
  }
}
