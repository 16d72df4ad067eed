/*
 * Finds eight views of a video editing screen by id in a nine-slot array, casts them to their
 * classes and passes them to TrackEditBaseBinding. The root is then tagged with this binding, and
 * invalidateAll sets the single dirty bit. executeBindings, reached through the scheduled rebind,
 * clears that bit without setting any view value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.banshengyanyu.bottomtrackviewlib.clip.ScrollClipVideoTrackView;
import com.spot.sheng.R;

public class VideoTrackEditBinding extends TrackEditBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Uses slots 1 to 8, one per id. Slot 0 is the root, so mapBindings is asked for 9 slots.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivBack, 1);
    sViewsWithIds.put(R.id.videoView, 2);
    sViewsWithIds.put(R.id.tvDuration, 3);
    sViewsWithIds.put(R.id.vCover, 4);
    sViewsWithIds.put(R.id.ivPlay, 5);
    sViewsWithIds.put(R.id.ivPause, 6);
    sViewsWithIds.put(R.id.bottomTrackView, 7);
    sViewsWithIds.put(R.id.ivConfirm, 8);
  }

  public long mDirtyFlags = -1L;

  public VideoTrackEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private VideoTrackEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order follows the id names alphabetically, not the slots: bottomTrackView (7) comes
    // first, then ivBack (1), ivConfirm (8), ivPause (6), ivPlay (5), tvDuration (3), vCover (4)
    // and videoView (2). This matches the base fields from trackView to videoView.
    super(bindingComponent, root, 0
        , (ScrollClipVideoTrackView) bindings[7]
        , (ImageView) bindings[1]
        , (ImageView) bindings[8]
        , (ImageView) bindings[6]
        , (ImageView) bindings[5]
        , (TextView) bindings[3]
        , (View) bindings[4]
        , (VideoView) bindings[2]
        );
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
