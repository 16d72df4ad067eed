/*
 * Holds ten views of the recognized-text page as final fields. It does no lookup itself: a
 * subclass finds the views and passes them to this constructor, which hands the component, root
 * and field count to ViewDataBinding and then stores each view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkRecycleView;

/**
 * Holds the recognized-text page views under the names its screen reads: the text, copy, play,
 * the voice list and the speed and pitch controls.
 */
public abstract class VoiceSettingBaseBinding extends ViewDataBinding {
  @NonNull public final ImageView ivBack;
  @NonNull public final ImageView ivConfirm;
  /**
   * A TextView although its name starts with iv, so code reading it gets TextView methods.
   */
  @NonNull public final TextView ivCopy;
  @NonNull public final ImageView ivPlay;
  @NonNull public final StkRecycleView rvVocalSound;
  @NonNull public final SeekBar sbSpeed;
  @NonNull public final SeekBar sbTone;
  @NonNull public final TextView tvContent;
  @NonNull public final TextView tvSpeed;
  @NonNull public final TextView tvTone;

  /**
   * The parameters are positional, so a subclass passing two views of the same type in swapped
   * order would compile but fill the wrong fields.
   */
  public VoiceSettingBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivConfirm, TextView ivCopy, ImageView ivPlay,
      StkRecycleView rvVocalSound, SeekBar sbSpeed, SeekBar sbTone, TextView tvContent,
      TextView tvSpeed, TextView tvTone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivConfirm = ivConfirm;
    this.ivCopy = ivCopy;
    this.ivPlay = ivPlay;
    this.rvVocalSound = rvVocalSound;
    this.sbSpeed = sbSpeed;
    this.sbTone = sbTone;
    this.tvContent = tvContent;
    this.tvSpeed = tvSpeed;
    this.tvTone = tvTone;
  }
}
