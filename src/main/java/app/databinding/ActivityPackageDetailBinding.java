/*
 * Finds activity_package_detail's views once by id and keeps them in typed fields. The public
 * static table gives each id a slot, mapBindings fills an array from the layout, and the private
 * constructor casts each slot.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.spot.sheng.R;

/**
 * Binds activity_package_detail: back, cover, listen count, the resource list and its empty text.
 */
public class ActivityPackageDetailBinding extends ViewDataBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 5, one per id, in the order the constructor reads them.
    sViewsWithIds.put(R.id.tvBack, 1);
    sViewsWithIds.put(R.id.ivCover, 2);
    sViewsWithIds.put(R.id.tvCount, 3);
    sViewsWithIds.put(R.id.rvList, 4);
    sViewsWithIds.put(R.id.tvNoData, 5);
  }

  @NonNull
  public final TextView tvBack;
  @NonNull
  public final ImageView ivCover;
  @NonNull
  public final TextView tvCount;
  @NonNull
  public final RecyclerView rvList;
  @NonNull
  public final TextView tvNoData;

  public ActivityPackageDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 6 is the array size: slot 0 plus five ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private ActivityPackageDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable fields, so nothing is watched.
    super(bindingComponent, root, 0);
    tvBack = (TextView) bindings[1];
    ivCover = (ImageView) bindings[2];
    tvCount = (TextView) bindings[3];
    rvList = (RecyclerView) bindings[4];
    tvNoData = (TextView) bindings[5];
    // Tags the root with this binding so it can be looked up from the view.
    setRootTag(root);
  }
}
