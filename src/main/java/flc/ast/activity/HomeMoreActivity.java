/*
 * Shows a paged list of resources for one of six categories and opens a tapped item in a web view.
 * The static kind chooses the screen title and request URL in initData, and it chooses the adapter
 * that initView attaches: kind 5 uses the tag adapter and every other value uses the resource
 * adapter. getData requests the current page. The shared page field decides whether the result
 * replaces the list (page 1) or is appended to it. The pull-down and pull-up handlers reset or
 * advance page before calling getData.
 */
package flc.ast.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.spot.sheng.R;

import e5.HomeResAdapter;
import e5.HomeTagAdapter;

import f5.ActivityHomeMoreBinding;

import flc.ast.BaseAc;

import com.chad.library.adapter.base.BaseQuickAdapter;

import stark.common.basic.retrofit.IReqRetCallback;

import java.util.List;

import stark.common.api.StkApi;
import stark.common.api.StkResApi;
import stark.common.basic.base.BaseWebviewActivity;
import stark.common.bean.StkResBean;

public class HomeMoreActivity extends BaseAc<ActivityHomeMoreBinding> {
    /**
     * Static, so it must be set before this activity is created. Values 0 to 5 have a title and
     * URL in initData; any other value leaves both null.
     */
    public static int kind;
    /**
     * Milliseconds passed to finishRefresh and finishLoadMore, so the header or footer closes 200
     * ms after the request is sent, whether or not the response has arrived.
     */
    private int refreshTime = 200;
    private String url, title;
    /**
     * 1-based page index shared by getData and both refresh handlers; a value of 1 makes the
     * callback replace the list instead of appending.
     */
    private int page = 1;
    private HomeResAdapter home1Adapter;
    private HomeTagAdapter home2Adapter;

    @Override
    public int onCreate() {
        return R.layout.activity_home_more;
    }

    @Override
    public void initData() {
        // Each case pairs a title string with the tag list endpoint whose results fill this
        // screen; kind 5 also switches to the tag adapter in initView and getData.
        switch (kind) {
            case 0:
                title = getString(R.string.home_text1);
                url = "http://biteapi.starkos.cn/api/tag/getTagResourceList/671YXxt3ECn";
                break;
            case 1:
                title = getString(R.string.home_kine_title1);
                url = "http://biteapi.starkos.cn/api/tag/getTagResourceList/YOOAPwHrKJO";
                break;
            case 2:
                title = getString(R.string.home_kine_title2);
                url = "http://biteapi.starkos.cn/api/tag/getTagResourceList/GzxsP8kdPT5";
                break;
            case 3:
                title = getString(R.string.home_kine_title3);
                url = "http://biteapi.starkos.cn/api/tag/getTagResourceList/rbSF3rYfO9p";
                break;
            case 4:
                title = getString(R.string.home_kine_title4);
                url = "http://biteapi.starkos.cn/api/tag/getTagResourceList/eMIcqEv6FYB";
                break;
            case 5:
                title = getString(R.string.home_subtitle);
                url = "http://biteapi.starkos.cn/api/tag/getTagResourceList/0528DE8crFj";
                break;
        }
        mDataBinding.tvHomeMoreTitle.setText(title);
        // The first page is loaded straight away because page starts at 1, before the refresh
        // listener is attached.
        getData();
        mDataBinding.srlHomeMore.setRefreshHeader(new ClassicsHeader(mContext));
        mDataBinding.srlHomeMore.setRefreshFooter(new ClassicsFooter(mContext));
        // one listener handles both refresh and load more
        mDataBinding.srlHomeMore.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    // Resetting to 1 makes the callback call setList, so the refreshed page
                    // replaces everything shown.
                    page = 1;
                    getData();
                    mDataBinding.srlHomeMore.finishRefresh(refreshTime, true, false);
                }

                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // Advances before the request, so after the first load page 2 is asked for and
                    // its 8 items are appended with addData.
                    page++;
                    getData();
                    mDataBinding.srlHomeMore.finishLoadMore(refreshTime);
                }
            });
    }

    private void getData() {
        // Each request asks for 8 items of the current page: page 1 on refresh, the next one on
        // load more.
        StkResApi.getTagResourceList(null, url, StkApi.createParamMap(page, 8), new IReqRetCallback<List<StkResBean>>() {
            @Override
            public void onResult(boolean success, String msg, List<StkResBean> stkResBeans) {
                // A failed, null or empty result leaves the shown list as it is.
                if (success && stkResBeans != null && stkResBeans.size() != 0) {
                    // Must match the kind test in initView, because only the adapter created there
                    // is non-null.
                    if (kind == 5) {
                        if (page == 1) {
                            home2Adapter.setList(stkResBeans);
                        } else {
                            home2Adapter.addData(stkResBeans);
                        }
                    }
                    else {
                        if (page == 1) {
                            home1Adapter.setList(stkResBeans);
                        } else {
                            home1Adapter.addData(stkResBeans);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initView() {
        mDataBinding.ivHomeMoreBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both branches use a vertical list; only the adapter type differs.
        if (kind == 5) {
            mDataBinding.rvHomeMore.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            home2Adapter = new HomeTagAdapter();
            mDataBinding.rvHomeMore.setAdapter(home2Adapter);
            home2Adapter.setOnItemClickListener(this);
        }
        else {
            mDataBinding.rvHomeMore.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            home1Adapter = new HomeResAdapter();
            mDataBinding.rvHomeMore.setAdapter(home1Adapter);
            home1Adapter.setOnItemClickListener(this);
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Both adapters hold StkResBean items, so the cast works for either; the bean's url is
        // opened and its name becomes the page title.
        StkResBean bean = (StkResBean) adapter.getItem(position);
        BaseWebviewActivity.open(mContext, bean.getUrl(), bean.getName());
    }
}
