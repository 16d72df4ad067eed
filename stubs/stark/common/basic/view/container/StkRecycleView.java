/*
 * Replaces the maker's framework (stark.common.basic.view.container): a plain RecyclerView.
 */
package stark.common.basic.view.container;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class StkRecycleView extends RecyclerView {
  public StkRecycleView(Context context) {
    super(context);
  }

  public StkRecycleView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public StkRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
