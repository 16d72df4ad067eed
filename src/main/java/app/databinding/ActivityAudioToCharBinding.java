/*
 * Finds the audio-to-text screen's views once by id and keeps them in typed fields. mapBindings
 * fills an array using the static id-to-slot table, and the private constructor casts each slot
 * into its field.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.spot.sheng.R;

import flc.ast.view.TrackView2;

/**
 * Binds the audio-to-text screen: file name, track, play, recognize, the text and copy.
 */
public class ActivityAudioToCharBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 1 to 8, one per id. Slot 0 is not assigned by this table.
    sViewsWithIds.put(R.id.ivBack, 1);
    sViewsWithIds.put(R.id.ivChange, 2);
    sViewsWithIds.put(R.id.tvName, 3);
    sViewsWithIds.put(R.id.trackView, 4);
    sViewsWithIds.put(R.id.ivRestart, 5);
    sViewsWithIds.put(R.id.ivPlay, 6);
    sViewsWithIds.put(R.id.tvContent, 7);
    sViewsWithIds.put(R.id.ivCopy, 8);
  }

  @NonNull public final ImageView ivBack;
  /**
   * ivChange, ivRestart and ivCopy are TextViews. Their casts must match the layout's view types,
   * or binding throws ClassCastException.
   */
  @NonNull public final TextView ivChange;
  @NonNull public final TextView ivCopy;
  @NonNull public final ImageView ivPlay;
  @NonNull public final TextView ivRestart;
  @NonNull public final TrackView2 trackView;
  @NonNull public final TextView tvContent;
  @NonNull public final TextView tvName;

  public ActivityAudioToCharBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 9 is the array size: slot 0 plus eight ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private ActivityAudioToCharBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No observable fields are declared.
    super(bindingComponent, root, 0);
    ivBack = (ImageView) bindings[1];
    ivChange = (TextView) bindings[2];
    tvName = (TextView) bindings[3];
    trackView = (TrackView2) bindings[4];
    ivRestart = (TextView) bindings[5];
    ivPlay = (ImageView) bindings[6];
    tvContent = (TextView) bindings[7];
    ivCopy = (TextView) bindings[8];
    // Tags the root so the binding can be looked up from the view.
    setRootTag(root);
  }
}
