/*
 * Binds the rename dialog's title, name field and two action texts. mapBindings fills a 5-entry
 * array by the public id table, and the private constructor casts slots 1 to 4.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.spot.sheng.R;

/**
 * Binds dialog_rename_style: the title, the name field and the cancel and confirm actions.
 */
public class RenameDialogBinding extends ViewDataBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Filled once when the class loads. Slots run title 1, name 2, cancel 3, confirm 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvTitle, 1);
    sViewsWithIds.put(R.id.etName, 2);
    sViewsWithIds.put(R.id.tvCancel, 3);
    sViewsWithIds.put(R.id.tvConfirm, 4);
  }

  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final EditText etName;
  @NonNull
  public final TextView tvCancel;
  @NonNull
  public final TextView tvConfirm;

  public RenameDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 is one more than the highest slot, 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private RenameDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    tvTitle = (TextView) bindings[1];
    // The name view must be an EditText, or this cast throws.
    etName = (EditText) bindings[2];
    tvCancel = (TextView) bindings[3];
    tvConfirm = (TextView) bindings[4];
    // Tags the root last, so a binding found from the view has every field set.
    setRootTag(root);
  }
}
