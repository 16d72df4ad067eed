package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds activity_photo_recognize, a plain page shown while the camera app is open; it maps no
 * views.
 */
public class ActivityPhotoRecognizeBinding extends ViewDataBinding {
  public ActivityPhotoRecognizeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // No views are looked up, so the root is the only view this binding holds.
    super(bindingComponent, root, 0);
    setRootTag(root);
  }
}
