/*
 * Stand-in for the androidx data-binding runtime (not served by any registry here):
 * inflates or finds a layout and hands its views to the binding class that the app's
 * mapper (com.spot.sheng.DataBinderMapperImpl) names for it.
 */
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
  private static final String APP_MAPPER = "com.spot.sheng.DataBinderMapperImpl";
  private static MergedDataBinderMapper sMapper;

  private DataBindingUtil() {
  }

  private static synchronized DataBinderMapper mapper() {
    if (sMapper == null) {
      sMapper = new MergedDataBinderMapper();
      try {
        sMapper.addMapper((DataBinderMapper) Class.forName(APP_MAPPER).getDeclaredConstructor().newInstance());
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException("no binding mapper " + APP_MAPPER, e);
      }
    }
    return sMapper;
  }

  public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
      boolean attachToParent) {
    View view = inflater.inflate(layoutId, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(view);
    }
    return bind(null, view, layoutId);
  }

  public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
    activity.setContentView(layoutId);
    ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
    // Only the content view's first child is bound in this stub, while the library's
    // setContentView also binds a layout that adds several root views.
    return bind(null, content.getChildAt(0), layoutId);
  }

  public static <T extends ViewDataBinding> T bind(View root) {
    T binding = getBinding(root);
    if (binding != null) {
      return binding;
    }
    Object tag = root.getTag();
    int layoutId = tag instanceof String ? mapper().getLayoutId((String) tag) : 0;
    if (layoutId == 0) {
      throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
    }
    return bind(null, root, layoutId);
  }

  @SuppressWarnings("unchecked")
  public static <T extends ViewDataBinding> T getBinding(View view) {
    return (T) ViewDataBinding.getBinding(view);
  }

  @SuppressWarnings("unchecked")
  static <T extends ViewDataBinding> T bind(DataBindingComponent component, View root, int layoutId) {
    return (T) mapper().getDataBinder(component, root, layoutId);
  }
}
