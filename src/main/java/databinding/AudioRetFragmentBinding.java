/*
 * Maps the result screen's views by id into typed fields. The included player block is wrapped in
 * its own LayoutAeAudioPlayBinding, so callers reach its controls through playLayout.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.spot.sheng.R;

/**
 * Holds the result views: player, the name (tap to rename) and save.
 */
public abstract class AudioRetFragmentBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.playLayout, 1);
    sViewsWithIds.put(R.id.tvName, 2);
    sViewsWithIds.put(R.id.btnSave, 3);
  }

  @NonNull public final TextView btnSave;
  @NonNull public final LayoutAeAudioPlayBinding playLayout;
  @NonNull public final TextView tvName;

  protected AudioRetFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 4 is one past the highest index in sViewsWithIds; slot 0 is never read.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private AudioRetFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // The view found under R.id.playLayout is bound again by its own class, which maps its
    // children with its own id table.
    playLayout = new LayoutAeAudioPlayBinding(bindingComponent, (View) bindings[1]);
    tvName = (TextView) bindings[2];
    btnSave = (TextView) bindings[3];
    setRootTag(root);
  }
}
