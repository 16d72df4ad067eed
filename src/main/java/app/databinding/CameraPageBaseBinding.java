/*
 * Holds final references to four icon views, an event layout and a recycler list, each set once
 * from the constructor arguments. Subclasses must pass the views in this parameter order: the
 * char, record, shoot and voice icons, then the event layout and the package list. Swapping two of
 * the same-typed icons would still compile but would wire each field to the wrong view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

public abstract class CameraPageBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView charIcon;

  @NonNull
  public final ImageView recordIcon;

  @NonNull
  public final ImageView shootIcon;

  @NonNull
  public final ImageView voiceIcon;

  @NonNull
  public final StkRelativeLayout eventLayout;

  @NonNull
  public final StkRecycleView packageList;

  public CameraPageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView charIcon, ImageView recordIcon, ImageView shootIcon, ImageView voiceIcon,
      StkRelativeLayout eventLayout, StkRecycleView packageList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.charIcon = charIcon;
    this.recordIcon = recordIcon;
    this.shootIcon = shootIcon;
    this.voiceIcon = voiceIcon;
    this.eventLayout = eventLayout;
    this.packageList = packageList;
  }
}
