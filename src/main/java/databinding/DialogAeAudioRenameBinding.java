package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The binding the module mapper creates for layout/dialog_ae_audio_rename; AudioRenameDialogBinding holds its views.
 */
public class DialogAeAudioRenameBinding extends AudioRenameDialogBinding {
  public DialogAeAudioRenameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Adds nothing; the parent maps and casts every view of the dialog layout.
    super(bindingComponent, root);
  }
}
