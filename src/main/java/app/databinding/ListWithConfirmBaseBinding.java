/*
 * Keeps final references to a back icon, a bottom bar, a recycler list, a confirm text and a
 * no-data text. The constructor assigns them once, in that order, after the base class receives
 * the root and the field count. The fields are public and final, so subclasses and callers read
 * them directly and cannot reassign them.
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

public abstract class ListWithConfirmBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final StkRecycleView list;

  @NonNull
  public final StkTextView confirmText;

  @NonNull
  public final TextView noDataText;

  public ListWithConfirmBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIcon, RelativeLayout bottomBar, StkRecycleView list, StkTextView confirmText,
      TextView noDataText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.bottomBar = bottomBar;
    this.list = list;
    this.confirmText = confirmText;
    this.noDataText = noDataText;
  }
}
