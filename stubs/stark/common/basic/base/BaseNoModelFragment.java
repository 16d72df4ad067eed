/*
 * Replaces the maker's framework (stark.common.basic.base): a fragment that binds the layout
 * onCreate() names, then calls initView() and initData(); clicks reach the callbacks.
 */
package stark.common.basic.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public abstract class BaseNoModelFragment<DB extends ViewDataBinding> extends Fragment
    implements View.OnClickListener, OnItemClickListener, OnItemChildClickListener {
  public DB mDataBinding;
  public Context mContext;
  public Activity mActivity;
  private LoadingDialog mLoading;

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    mActivity = getActivity();
    mContext = mActivity != null ? mActivity : context;
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    mDataBinding = DataBindingUtil.inflate(inflater, onCreate(), container, false);
    return mDataBinding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initView();
    initData();
  }

  public abstract int onCreate();

  public abstract void initView();

  public abstract void initData();

  /** Page tag of the original framework's statistics; unused here. */
  public int getPageType() {
    return 0;
  }

  @Override
  public void onClick(View v) {
    onClickCallback(v);
  }

  public void onClickCallback(View v) {
  }

  @Override
  public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
    onItemClickCallback(adapter, view, position);
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
    onItemClickCallback(adapter, view, position);
  }

  public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
  }

  public void showDialog(String msg) {
    if (mLoading == null) {
      mLoading = new LoadingDialog(mContext);
    }
    mLoading.show(msg);
  }

  public void dismissDialog() {
    if (mLoading != null) {
      mLoading.dismiss();
    }
  }

  public void startActivity(Class<?> cls) {
    startActivity(new Intent(mContext, cls));
  }

  @Override
  public void onDestroyView() {
    dismissDialog();
    super.onDestroyView();
  }
}
