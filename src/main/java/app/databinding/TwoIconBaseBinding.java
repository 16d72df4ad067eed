package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds a back icon and a switch icon. Both are required and non-null.
 */
public abstract class TwoIconBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView switchIcon;

  public TwoIconBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIcon, ImageView switchIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    // The fields take the parameters in order: backIcon first, then switchIcon.
    this.backIcon = backIcon;
    this.switchIcon = switchIcon;
  }
}
