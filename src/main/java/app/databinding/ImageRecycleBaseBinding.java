/*
 * Keeps final references to a top icon, a bottom icon, an action bar and a recycler list, each
 * assigned once from the constructor arguments in that order. A subclass must pass the two icons
 * in the right order, because both are ImageView and the compiler cannot tell them apart.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkRecycleView;

public abstract class ImageRecycleBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView topIcon;

  @NonNull
  public final ImageView bottomIcon;

  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final StkRecycleView list;

  public ImageRecycleBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView topIcon, ImageView bottomIcon, LinearLayout actionBar, StkRecycleView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topIcon = topIcon;
    this.bottomIcon = bottomIcon;
    this.actionBar = actionBar;
    this.list = list;
  }
}
