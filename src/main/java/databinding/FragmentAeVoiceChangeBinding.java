package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The binding the module mapper creates for layout/fragment_ae_voice_change; AudioVoiceChangeFragmentBinding holds its views.
 */
public class FragmentAeVoiceChangeBinding extends AudioVoiceChangeFragmentBinding {
  public FragmentAeVoiceChangeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Adds nothing; AudioVoiceChangeFragmentBinding maps and casts the voice change layout's
    // views.
    super(bindingComponent, root);
  }
}
