/*
 * Holds two final ImageView references, ivBack and ivSwitch, each assigned once by the
 * constructor. Because both have the same type, a subclass that swaps its arguments still compiles
 * but wires each field to the other view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TwoIconBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSwitch;

  public TwoIconBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    // The fields take the parameters in order: ivBack first, then ivSwitch.
    this.ivBack = ivBack;
    this.ivSwitch = ivSwitch;
  }
}
