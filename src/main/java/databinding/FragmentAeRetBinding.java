package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The binding the module mapper creates for layout/fragment_ae_ret; AudioRetFragmentBinding holds its views.
 */
public class FragmentAeRetBinding extends AudioRetFragmentBinding {
  public FragmentAeRetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Adds nothing; AudioRetFragmentBinding maps and casts the result layout's views.
    super(bindingComponent, root);
  }
}
