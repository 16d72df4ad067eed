/*
 * Holds typed references to four views of an inflated layout. The public constructor asks
 * mapBindings for a five-slot array, filled from the id-to-slot table below. The private
 * constructor then casts slots 1 to 4 into the final fields and tags the root with this binding.
 */
package f5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.spot.sheng.R;

import stark.common.basic.view.container.StkRecycleView;

/**
 * Binds the resource list by tag: back, title and the refreshable list.
 */
public class ActivityHomeMoreBinding extends ViewDataBinding {
  /**
   * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is left out of the
   * table, so the highest slot, 4, needs an array of 5.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ivHomeMoreBack, 1);
    sViewsWithIds.put(R.id.tvHomeMoreTitle, 2);
    sViewsWithIds.put(R.id.srlHomeMore, 3);
    sViewsWithIds.put(R.id.rvHomeMore, 4);
  }

  @NonNull public final ImageView ivHomeMoreBack;
  @NonNull public final StkRecycleView rvHomeMore;
  @NonNull public final SmartRefreshLayout srlHomeMore;
  @NonNull public final TextView tvHomeMoreTitle;

  public ActivityHomeMoreBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ActivityHomeMoreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    ivHomeMoreBack = (ImageView) bindings[1];
    tvHomeMoreTitle = (TextView) bindings[2];
    srlHomeMore = (SmartRefreshLayout) bindings[3];
    rvHomeMore = (StkRecycleView) bindings[4];
    setRootTag(root);
  }
}
