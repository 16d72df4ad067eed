/*
 * Finds the four rename-dialog views once and keeps them as typed final fields. The protected
 * constructor maps the view tree by id and the private one casts each slot, so only a subclass
 * such as DialogAeAudioRenameBinding can create it.
 */
package databinding;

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
 * Holds the rename dialog views: name field, clear, cancel and confirm.
 */
public abstract class AudioRenameDialogBinding extends ViewDataBinding {
  /**
   * These indices must match the slots the private constructor reads; a mismatch would cast the
   * wrong view.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.etName, 1);
    sViewsWithIds.put(R.id.btnClear, 2);
    sViewsWithIds.put(R.id.btnCancel, 3);
    sViewsWithIds.put(R.id.btnConfirm, 4);
  }

  @NonNull public final TextView btnCancel;
  @NonNull public final TextView btnClear;
  @NonNull public final TextView btnConfirm;
  @NonNull public final EditText etName;

  protected AudioRenameDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private AudioRenameDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means the binding tracks no observable variables.
    super(bindingComponent, root, 0);
    etName = (EditText) bindings[1];
    btnClear = (TextView) bindings[2];
    btnCancel = (TextView) bindings[3];
    btnConfirm = (TextView) bindings[4];
    setRootTag(root);
  }
}
