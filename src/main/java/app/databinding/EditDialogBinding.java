/*
 * Binds the edit sheet's three action views as TextView fields. mapBindings fills a 4-entry array
 * by the id table, and the private constructor casts slots 1 to 3.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.spot.sheng.R;

/**
 * Binds the file action sheet: rename, save and delete.
 */
public class EditDialogBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Rename is slot 1, save slot 2 and delete slot 3, which sets the slot each cast below reads.
    sViewsWithIds.put(R.id.ivRename, 1);
    sViewsWithIds.put(R.id.ivSave, 2);
    sViewsWithIds.put(R.id.ivDelete, 3);
  }

  @NonNull public final TextView deleteIcon;
  @NonNull public final TextView renameIcon;
  @NonNull public final TextView saveIcon;

  public EditDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 covers slots 0 to 3; slot 0 is not read.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private EditDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    renameIcon = (TextView) bindings[1];
    saveIcon = (TextView) bindings[2];
    deleteIcon = (TextView) bindings[3];
    // Tags the root so the binding can be recovered from the view.
    setRootTag(root);
  }
}
