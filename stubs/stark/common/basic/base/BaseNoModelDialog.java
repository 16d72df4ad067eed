/*
 * Replaces the maker's framework (stark.common.basic.base): the same bound dialog as
 * BaseSmartDialog, under the name the audio-edit module uses.
 */
package stark.common.basic.base;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

public abstract class BaseNoModelDialog<DB extends ViewDataBinding> extends BaseSmartDialog<DB> {
  public BaseNoModelDialog(Context context) {
    super(context);
  }
}
