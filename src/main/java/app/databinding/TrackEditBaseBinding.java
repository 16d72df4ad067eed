/*
 * Holds final references to the views of a video editing screen: a scrollable clip track, back,
 * confirm, pause and play icons, a duration text, a cover view and a video view. The constructor
 * builds the base class with the root and the local field count, then assigns each field from its
 * argument in declaration order. The four icon arguments are all ImageView, so callers must keep
 * them in order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.banshengyanyu.bottomtrackviewlib.clip.ScrollClipVideoTrackView;

public abstract class TrackEditBaseBinding extends ViewDataBinding {
  @NonNull
  public final ScrollClipVideoTrackView trackView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView confirmIcon;

  @NonNull
  public final ImageView pauseIcon;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final View coverView;

  @NonNull
  public final VideoView videoView;

  public TrackEditBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScrollClipVideoTrackView trackView, ImageView backIcon, ImageView confirmIcon,
      ImageView pauseIcon, ImageView playIcon, TextView durationText, View coverView,
      VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.trackView = trackView;
    this.backIcon = backIcon;
    this.confirmIcon = confirmIcon;
    this.pauseIcon = pauseIcon;
    this.playIcon = playIcon;
    this.durationText = durationText;
    this.coverView = coverView;
    this.videoView = videoView;
  }
}
