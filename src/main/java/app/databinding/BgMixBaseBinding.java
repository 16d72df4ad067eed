/*
 * Holds the container view of a layout that also has an icon and a name view. The constructor
 * receives all three views but stores only the container as a field, after the base class has been
 * built.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkLinearLayout;

public abstract class BgMixBaseBinding extends ViewDataBinding {
  @NonNull
  public final StkLinearLayout container;

  public BgMixBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bgMixIcon, StkLinearLayout container, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}
