/*
 * Holds the audio picker's views in typed fields but finds none itself. It has no id table, so a
 * subclass must locate each view and pass it to the constructor, which stores them as given.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.StkTextView;
import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

/**
 * Holds the audio picker views under the names its screen reads: back, the confirm bar, the event
 * container, the list, the two confirm texts and the no-data text.
 */
public abstract class ActivitySelectAudioBinding extends ViewDataBinding {
  @NonNull public final ImageView ivBack;
  @NonNull public final RelativeLayout confirmSelBar;
  @NonNull public final StkRelativeLayout eventContainer;
  @NonNull public final StkRecycleView rvAudio;
  @NonNull public final StkTextView tvConfirm;
  @NonNull public final StkTextView tvConfirmSel;
  @NonNull public final TextView tvNoData;

  /**
   * The parameter order is the order a subclass must pass the views in, and the first three
   * arguments go unchanged to ViewDataBinding.
   */
  public ActivitySelectAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, RelativeLayout confirmSelBar, StkRelativeLayout eventContainer,
      StkRecycleView rvAudio, StkTextView tvConfirm, StkTextView tvConfirmSel, TextView tvNoData) {
    // The count of observable fields comes from the subclass rather than being fixed at zero here.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.confirmSelBar = confirmSelBar;
    this.eventContainer = eventContainer;
    this.rvAudio = rvAudio;
    this.tvConfirm = tvConfirm;
    this.tvConfirmSel = tvConfirmSel;
    this.tvNoData = tvNoData;
  }
}
