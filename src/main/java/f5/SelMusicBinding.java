/*
 * Binds seven views of the music picker to fields. mapBindings fills an eight-slot array from the
 * id table. The private constructor casts slots 1 to 7 in layout order (search bar before its text
 * field and button, list before the empty view), then tags the root.
 */
package f5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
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
 * Binds the music picker: title, search bar, the list and the empty view.
 */
public class SelMusicBinding extends ViewDataBinding {
  /**
   * Each id maps to one slot from 1 to 7. Slot 0 stays out of the table, so eight slots are
   * needed.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ivTitleBack, 1);
    sViewsWithIds.put(R.id.tvSelMusicTitle, 2);
    sViewsWithIds.put(R.id.llSelMusicSearchBar, 3);
    sViewsWithIds.put(R.id.etSelMusicSearch, 4);
    sViewsWithIds.put(R.id.ivSelMusicSearch, 5);
    sViewsWithIds.put(R.id.rvSelMusic, 6);
    sViewsWithIds.put(R.id.llSelMusicEmpty, 7);
  }

  @NonNull public final EditText etSelMusicSearch;
  /**
   * This is cast to TextView below, so the layout view under this id must be a TextView.
   */
  @NonNull public final TextView ivSelMusicSearch;
  @NonNull public final ImageView ivTitleBack;
  @NonNull public final LinearLayout llSelMusicEmpty;
  @NonNull public final LinearLayout llSelMusicSearchBar;
  @NonNull public final StkRecycleView rvSelMusic;
  @NonNull public final TextView tvSelMusicTitle;

  public SelMusicBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private SelMusicBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    ivTitleBack = (ImageView) bindings[1];
    tvSelMusicTitle = (TextView) bindings[2];
    llSelMusicSearchBar = (LinearLayout) bindings[3];
    // The cast to EditText gives callers its editable text without a further cast.
    etSelMusicSearch = (EditText) bindings[4];
    ivSelMusicSearch = (TextView) bindings[5];
    rvSelMusic = (StkRecycleView) bindings[6];
    llSelMusicEmpty = (LinearLayout) bindings[7];
    setRootTag(root);
  }
}
