/*
 * Replaces the maker's framework base screen: binds the layout that onCreate() names, then
 * calls initView() and initData(); clicks and BRVAH item clicks reach the callbacks.
 */
package flc.ast;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import stark.common.basic.base.LoadingDialog;

/**
 * Each subclass names its binding type as DB and returns a layout id from onCreate(). That binding
 * is available only once onCreate(Bundle) has run setContentView.
 */
public abstract class BaseAc<DB extends ViewDataBinding> extends AppCompatActivity
        implements View.OnClickListener, OnItemClickListener, OnItemChildClickListener {
    public DB mDataBinding;
    public Context mContext;
    private LoadingDialog mLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // This has to come before initView() and initData(), since subclass setup such as
        // HomeActivity's reads mDataBinding. The returned binding is cast to DB without a check.
        mDataBinding = DataBindingUtil.setContentView(this, onCreate());
        initView();
        initData();
    }

    public abstract int onCreate();

    public abstract void initView();

    public abstract void initData();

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

    /**
     * Child clicks and whole-item clicks land in the same callback, so a subclass tells them apart
     * by the view it receives.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        onItemClickCallback(adapter, view, position);
    }

    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
    }

    public void showDialog(String msg) {
        // One dialog is created on first use and reused for every later message.
        if (mLoading == null) {
            mLoading = new LoadingDialog(this);
        }
        mLoading.show(msg);
    }

    public void dismissDialog() {
        // Does nothing if showDialog() was never called.
        if (mLoading != null) {
            mLoading.dismiss();
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /** Ad/statistics hook: does nothing here. */
    public void getStartEvent1(View container) {
    }

    /** Ad/statistics hook: does nothing here. */
    public void getStartEvent5(View container) {
    }

    @Override
    protected void onDestroy() {
        // Closing the dialog before the activity is torn down keeps it from outliving its window.
        dismissDialog();
        super.onDestroy();
    }
}
