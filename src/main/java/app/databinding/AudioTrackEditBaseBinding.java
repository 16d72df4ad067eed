package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import flc.ast.view.StkAudioTrackView1;
import stark.common.basic.view.container.StkRecycleView;

/**
 * Holds the format page views under the names its screen reads: back, change file, confirm, play,
 * the format list, the track and the file name.
 */
public abstract class AudioTrackEditBaseBinding extends ViewDataBinding {
  @NonNull public final ImageView ivBack;
  @NonNull public final ImageView ivChange;
  @NonNull public final ImageView ivConfirm;
  @NonNull public final ImageView ivPlay;
  @NonNull public final StkRecycleView rvFormat;
  @NonNull public final StkAudioTrackView1 trackView;
  @NonNull public final TextView tvName;

  public AudioTrackEditBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivChange, ImageView ivConfirm, ImageView ivPlay,
      StkRecycleView rvFormat, StkAudioTrackView1 trackView, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivChange = ivChange;
    this.ivConfirm = ivConfirm;
    this.ivPlay = ivPlay;
    this.rvFormat = rvFormat;
    this.trackView = trackView;
    this.tvName = tvName;
  }
}
