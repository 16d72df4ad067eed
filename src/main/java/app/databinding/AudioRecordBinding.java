/*
 * Finds the works list's views once by id and keeps them in typed fields. There are two header
 * rows, llTitle with back and manage and llModify with back and select all, plus a bottom row with
 * delete and export. The static table gives each id a slot, and the private constructor casts each
 * slot of the filled array.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.spot.sheng.R;

import stark.common.basic.view.container.StkRecycleView;

/**
 * Binds the works list with its manage mode: select all, delete and export.
 */
public class AudioRecordBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 1 to 11. The headers take 1 to 6, the list and empty text 7 and 8, and the bottom row
    // 9 to 11.
    sViewsWithIds.put(R.id.llTitle, 1);
    sViewsWithIds.put(R.id.ivBack, 2);
    sViewsWithIds.put(R.id.ivManager, 3);
    sViewsWithIds.put(R.id.llModify, 4);
    sViewsWithIds.put(R.id.ivModifyBack, 5);
    sViewsWithIds.put(R.id.ivSelectAll, 6);
    sViewsWithIds.put(R.id.rvRecord, 7);
    sViewsWithIds.put(R.id.tvNoData, 8);
    sViewsWithIds.put(R.id.llBottom, 9);
    sViewsWithIds.put(R.id.tvDelete, 10);
    sViewsWithIds.put(R.id.tvDownload, 11);
  }

  @NonNull public final ImageView ivBack;
  /**
   * ivManager is a TextView despite its name, so its cast needs a TextView in the layout.
   */
  @NonNull public final TextView ivManager;
  @NonNull public final ImageView ivModifyBack;
  @NonNull public final ImageView ivSelectAll;
  @NonNull public final LinearLayout llBottom;
  @NonNull public final LinearLayout llModify;
  @NonNull public final LinearLayout llTitle;
  @NonNull public final StkRecycleView rvRecord;
  @NonNull public final TextView tvDelete;
  @NonNull public final TextView tvDownload;
  @NonNull public final TextView tvNoData;

  public AudioRecordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 12 is the array size: slot 0 plus eleven ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }

  private AudioRecordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable fields, so nothing is observed.
    super(bindingComponent, root, 0);
    llTitle = (LinearLayout) bindings[1];
    ivBack = (ImageView) bindings[2];
    ivManager = (TextView) bindings[3];
    llModify = (LinearLayout) bindings[4];
    ivModifyBack = (ImageView) bindings[5];
    ivSelectAll = (ImageView) bindings[6];
    rvRecord = (StkRecycleView) bindings[7];
    tvNoData = (TextView) bindings[8];
    llBottom = (LinearLayout) bindings[9];
    tvDelete = (TextView) bindings[10];
    tvDownload = (TextView) bindings[11];
    // Tags the root with this binding so it can be found from the view.
    setRootTag(root);
  }
}
