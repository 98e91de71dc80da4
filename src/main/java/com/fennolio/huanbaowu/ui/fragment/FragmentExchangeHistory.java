/*
 * Lists exchange history entries for one type in a paged RecyclerView. setUpView builds the
 * adapter over the shared mHistoryItems list and asks the presenter for the user, and a login
 * result with code 0 calls setUpData. Page requests come from first visibility, pull-to-refresh
 * and load-more; each sets the inherited currentPage and then calls getExchangeHistory. Every
 * response lands in setExchangeHistory, which decides whether to clear, append, show the empty
 * view or stop paging.
 */
package com.fennolio.huanbaowu.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.base.BaseLazyFragment;
import com.fennolio.huanbaowu.mvp.contract.ExchangeContract;
import com.fennolio.huanbaowu.mvp.model.BaseModel;
import com.fennolio.huanbaowu.mvp.model.Content;
import com.fennolio.huanbaowu.mvp.model.ExchangeHistoryItem;
import com.fennolio.huanbaowu.mvp.model.UserDetail;
import com.fennolio.huanbaowu.mvp.presenter.ExchangePresenter;
import com.fennolio.huanbaowu.ui.activity.PointGoodsExchangeDetailActivity;
import com.fennolio.huanbaowu.ui.adapter.ExchangeHistoryAdapter;
import com.fennolio.huanbaowu.utils.itemDecoration.CSpacingItemDecoration;
import com.ralsarex.corelibrary.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class FragmentExchangeHistory extends BaseLazyFragment<ExchangePresenter> implements ExchangeContract.View {

    /**
     * Backs the adapter directly, and its emptiness decides whether becoming visible triggers a
     * first load.
     */
    private List<ExchangeHistoryItem> mHistoryItems = new ArrayList<>();
    private int type = 0;
    ExchangeHistoryAdapter mHistoryAdapter;
    public static FragmentExchangeHistory newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type",type);
        FragmentExchangeHistory fragment = new FragmentExchangeHistory();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_content;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        type = getArguments().getInt("type");
    }

    @Override
    protected void setUpView(View view) {

        setLayoutManager();

        mRecyclerView.addItemDecoration(new CSpacingItemDecoration(0, DisplayUtil.dp2px(10)));

        mHistoryAdapter = new ExchangeHistoryAdapter(mHistoryItems);
        mRecyclerView.setAdapter(mHistoryAdapter);

        mPresenter.getUserDetail();//设置登录

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Only a visible fragment with no items loads page 1, so returning to a filled fragment
        // keeps its rows and current page.
        if(isVisible && mHistoryItems.isEmpty()){
            currentPage = 1;
            mPresenter.getExchangeHistory(type,currentPage);
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                mPresenter.getExchangeHistory(type,currentPage);
            }
        });
        mHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PointGoodsExchangeDetailActivity.launcher(mActivity,mHistoryAdapter.getItem(position));
            }
        });
        mHistoryAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request, so the response handler compares
                // against the page that was asked for. For example, after page 2 loads, the next
                // request is for page 3.
                currentPage ++;
                mPresenter.getExchangeHistory(type,currentPage);
            }
        },mRecyclerView);
    }

    @Override
    public void setExchangeHistory(BaseModel<Content<ExchangeHistoryItem>> model) {
        mSwipeRefreshLayout.setRefreshing(false);
        // Page 1 replaces the list, whether it came from a refresh or the first load; later pages
        // append to it.
        if(currentPage == 1){
            mHistoryItems.clear();
        }
        showContent();
        mHistoryItems.addAll(model.getData().getContent());
        mHistoryAdapter.setNewData(mHistoryItems);
        // The empty view is shown only when page 1 returned nothing; an empty later page leaves
        // the existing rows in place.
        if(mHistoryItems.isEmpty() && currentPage == 1){
            showEmpty();
        }
        // Load more stays enabled while pages remain. With totalPages 3 and currentPage 3, loading
        // is ended instead.
        if(model.getData().getTotalPages() > currentPage){
            mHistoryAdapter.setEnableLoadMore(true);
        }else {
            mHistoryAdapter.loadMoreEnd(false);
        }
    }

    @Override
    public void login(BaseModel<UserDetail> t) {
        if(t.getCode() == 0){
            setUpData();
        }
    }
}
