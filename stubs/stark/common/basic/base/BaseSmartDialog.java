/*
 * Replaces the maker's framework (stark.common.basic.base): a dialog that binds the layout
 * getLayoutId() names and calls initView(root) inside its first show().
 */
package stark.common.basic.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BaseSmartDialog<DB extends ViewDataBinding> extends Dialog {
  public DB mDataBinding;

  public BaseSmartDialog(Context context) {
    super(context);
  }

  public abstract int getLayoutId();

  public abstract void initView(View root);

  public int getGravity() {
    return Gravity.CENTER;
  }

  public boolean canceledOnTouchOutside() {
    return false;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    mDataBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), getLayoutId(), null, false);
    View root = mDataBinding.getRoot();
    setContentView(root);
    Window window = getWindow();
    if (window != null) {
      window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      window.setGravity(getGravity());
      window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    setCanceledOnTouchOutside(canceledOnTouchOutside());
    initView(root);
  }
}
