/*
 * Binds the edit tab by finding its eight views by id in one pass and storing them as typed final
 * fields. Unlike the abstract bindings, this class is concrete with a public constructor, so code
 * can build it straight from an inflated root.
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

import stark.common.basic.view.container.StkRecycleView;

/**
 * Binds the edit tab: the five tool entries, clear and the list of saved music.
 */
public class EditBinding extends ViewDataBinding {
  /**
   * The five tool entries take indices 1 to 5; the clear text, the record list and noDataView take
   * 6 to 8.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.llEditKind1, 1);
    sViewsWithIds.put(R.id.llEditKind2, 2);
    sViewsWithIds.put(R.id.llEditKind3, 3);
    sViewsWithIds.put(R.id.llEditKind4, 4);
    sViewsWithIds.put(R.id.llEditKind5, 5);
    sViewsWithIds.put(R.id.tvEditClear, 6);
    sViewsWithIds.put(R.id.rvEditRecord, 7);
    sViewsWithIds.put(R.id.noDataView, 8);
  }

  @NonNull public final LinearLayout llEditKind1;
  @NonNull public final LinearLayout llEditKind2;
  @NonNull public final LinearLayout llEditKind3;
  @NonNull public final LinearLayout llEditKind4;
  @NonNull public final LinearLayout llEditKind5;
  @NonNull public final View noDataView;
  @NonNull public final StkRecycleView rvEditRecord;
  @NonNull public final TextView tvEditClear;

  public EditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots, one past index 8; slot 0 is never read.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private EditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    llEditKind1 = (LinearLayout) bindings[1];
    llEditKind2 = (LinearLayout) bindings[2];
    llEditKind3 = (LinearLayout) bindings[3];
    llEditKind4 = (LinearLayout) bindings[4];
    llEditKind5 = (LinearLayout) bindings[5];
    tvEditClear = (TextView) bindings[6];
    rvEditRecord = (StkRecycleView) bindings[7];
    // noDataView is kept as a plain View, so any view type fits under that id.
    noDataView = (View) bindings[8];
    setRootTag(root);
  }
}
