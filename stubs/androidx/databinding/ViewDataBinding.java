/*
 * Stand-in for the androidx data-binding runtime (not served by any registry here):
 * the base of the hand-written binding classes. mapBindings walks the inflated views and puts
 * each view whose id the binding maps into its slot (slot 0 is the root); the generated
 * overrides get plain defaults.
 */
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewDataBinding {
  private static final Map<View, ViewDataBinding> sBindings = new WeakHashMap<>();

  private final View mRoot;

  protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
    mRoot = root;
  }

  /** Included layouts of a binding; kept for the generated code's signature (none are included here). */
  public static class IncludedLayouts {
  }

  protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
      IncludedLayouts includes, SparseIntArray viewsWithIds) {
    Object[] bindings = new Object[numBindings];
    bindings[0] = root;
    mapViews(root, bindings, viewsWithIds);
    return bindings;
  }

  private static void mapViews(View view, Object[] bindings, SparseIntArray viewsWithIds) {
    int id = view.getId();
    if (viewsWithIds != null && id != View.NO_ID) {
      int index = viewsWithIds.get(id, -1);
      if (index > 0 && index < bindings.length && bindings[index] == null) {
        bindings[index] = view;
      }
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        mapViews(group.getChildAt(i), bindings, viewsWithIds);
      }
    }
  }

  static ViewDataBinding getBinding(View view) {
    synchronized (sBindings) {
      return view == null ? null : sBindings.get(view);
    }
  }

  protected void setRootTag(View view) {
    synchronized (sBindings) {
      sBindings.put(view, this);
    }
  }

  /**
   * Empty here, while the library schedules the pending bindings for the next frame; with
   * hasPendingBindings always false, executeBindings never runs.
   */
  protected void requestRebind() {
  }

  public View getRoot() {
    return mRoot;
  }

  public void executePendingBindings() {
    if (hasPendingBindings()) {
      executeBindings();
    }
  }

  public void invalidateAll() {
  }

  public boolean hasPendingBindings() {
    return false;
  }

  public boolean setVariable(int variableId, Object value) {
    return false;
  }

  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  protected void executeBindings() {
  }
}
