/*
 * Holds seven views of the settings page as final fields. It does no lookup itself: a subclass
 * finds the views and hands them to this constructor, which passes the component, root and field
 * count on to ViewDataBinding and stores each view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkRelativeLayout;

/**
 * Holds the settings page views: its six entry icons and the event container.
 */
public abstract class SettingsBaseBinding extends ViewDataBinding {
  @NonNull public final ImageView ivAbout;
  @NonNull public final ImageView ivCollect;
  @NonNull public final ImageView ivFeedback;
  @NonNull public final ImageView ivPolicy;
  @NonNull public final ImageView ivSetting;
  @NonNull public final ImageView ivUseDeal;
  @NonNull public final StkRelativeLayout rlEvent1;

  /**
   * Arguments are stored under the same names, so a subclass must pass them in this order: about,
   * collect, feedback, policy, setting, use deal, event container.
   */
  public SettingsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAbout, ImageView ivCollect, ImageView ivFeedback, ImageView ivPolicy,
      ImageView ivSetting, ImageView ivUseDeal, StkRelativeLayout rlEvent1) {
    // The superclass must be built first; the stored views come after it.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAbout = ivAbout;
    this.ivCollect = ivCollect;
    this.ivFeedback = ivFeedback;
    this.ivPolicy = ivPolicy;
    this.ivSetting = ivSetting;
    this.ivUseDeal = ivUseDeal;
    this.rlEvent1 = rlEvent1;
  }
}
