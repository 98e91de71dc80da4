/*
 * Shows one market category's goods in a two-column paged grid inside a lazily loaded fragment.
 * The category travels in the arguments under "tab". The first page is requested the first time
 * the fragment becomes visible with no items, pull-to-refresh restarts at page 1, and the
 * adapter's load-more asks for the next page. setGoodsList() merges each returned page into the
 * list shared with the adapter and decides whether more pages can load; tapping an item opens its
 * detail screen by uuid.
 */
package com.fennolio.huanbaowu.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.base.BaseLazyFragment;
import com.fennolio.huanbaowu.mvp.contract.PointMarketContract;
import com.fennolio.huanbaowu.mvp.model.BaseModel;
import com.fennolio.huanbaowu.mvp.model.Content;
import com.fennolio.huanbaowu.mvp.model.GoodsItem;
import com.fennolio.huanbaowu.mvp.model.HomeBannerModel;
import com.fennolio.huanbaowu.mvp.model.PointMarketCategory;
import com.fennolio.huanbaowu.mvp.model.UserDetail;
import com.fennolio.huanbaowu.mvp.presenter.PointMarketPresenter;
import com.fennolio.huanbaowu.ui.activity.PointGoodsDetailActivity;
import com.fennolio.huanbaowu.ui.adapter.PointGoodsAdapter;
import com.fennolio.huanbaowu.utils.itemDecoration.GridSpacingDecoration;
import com.ralsarex.corelibrary.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class FragmentPointGoodsList extends BaseLazyFragment<PointMarketPresenter> implements PointMarketContract.View {


    PointMarketCategory mCategory;

    PointGoodsAdapter mPointGoodsAdapter;
    /**
     * The same list object is handed to the adapter and to setNewData(), so clearing or appending
     * here changes what the grid holds.
     */
    private List<GoodsItem> mGoodsItems = new ArrayList<>();


    public static FragmentPointGoodsList newInstance(PointMarketCategory category) {
        Bundle args = new Bundle();
        args.putSerializable("tab", category);
        FragmentPointGoodsList fragment = new FragmentPointGoodsList();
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

    /**
     * Reads back the category stored by newInstance(); it must use the same "tab" key.
     */
    @Override
    protected void getIntentData() {
        super.getIntentData();
        mCategory = (PointMarketCategory) getArguments().getSerializable("tab");
    }


    /**
     * Two columns with 10dp gaps in both directions, backed by the shared item list.
     */
    @Override
    protected void setUpView(View view) {

        setLayoutManager(2);
        mRecyclerView.addItemDecoration(new GridSpacingDecoration(DisplayUtil.dp2px(10), DisplayUtil.dp2px(10)));
        mPointGoodsAdapter = new PointGoodsAdapter(mGoodsItems);
        mRecyclerView.setAdapter(mPointGoodsAdapter);
    }


    /**
     * Loads page 1 only when the fragment turns visible with nothing loaded, so returning to this
     * tab does not refetch.
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible && mGoodsItems.isEmpty()) {
            mPresenter.getPointMarketGoods(mCategory.getUuid(), 1);
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets to the first page so setGoodsList() clears the old items before adding
                // the new ones.
                currentPage = 1;
                mPresenter.getPointMarketGoods(mCategory.getUuid(), currentPage);
            }
        });
        mPointGoodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advances the shared page counter before requesting; setGoodsList() reads the
                // same counter to decide whether to clear.
                currentPage++;
                mPresenter.getPointMarketGoods(mCategory.getUuid(), currentPage);
            }
        }, mRecyclerView);


        mPointGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks up the tapped item by adapter position and opens its detail screen with
                // that item's uuid.
                PointGoodsDetailActivity.launcher(mActivity, mPointGoodsAdapter.getItem(position).getUuid());
            }
        });

    }

    @Override
    public void setPointMarketCategory(BaseModel<List<PointMarketCategory>> data) {

    }


    /**
     * Stops the refresh spinner, clears the list when the page is 1 and otherwise appends to what
     * is already shown.
     */
    @Override
    public void setGoodsList(BaseModel<Content<GoodsItem>> data) {
        mSwipeRefreshLayout.setRefreshing(false);
        if (currentPage == 1) {
            mGoodsItems.clear();
        }
        showContent();
        mGoodsItems.addAll(data.getData().getContent());

        mPointGoodsAdapter.setNewData(mGoodsItems);


        // The empty view appears only when the first page itself came back with nothing.
        if (mGoodsItems.isEmpty() && currentPage == 1) {
            showEmpty();
        }
        // 判断是否还有更多数据
        if (data.getData().getTotalPages() > currentPage) {
            // More pages remain when totalPages exceeds the current page, for example 3 pages
            // while on page 2, so load-more stays on.
            mPointGoodsAdapter.setEnableLoadMore(true);
        } else if (data.getData().getTotalElements() > 10) {
            // Reached on the last page. With more than 10 elements in all, for example 25 on page
            // 3, the adapter shows its end-of-list footer, since false keeps that footer visible.
            mPointGoodsAdapter.loadMoreEnd(false);
        } else {
            // A short result, for example 8 elements on one page, just turns load-more off with no
            // footer.
            mPointGoodsAdapter.setEnableLoadMore(false);
        }


    }

    @Override
    public void setBanner(BaseModel<List<HomeBannerModel>> model) {

    }


    /**
     * Code 0 from a login reruns setUpData().
     */
    @Override
    public void login(BaseModel<UserDetail> loginModel) {
        if (loginModel.getCode() == 0) {
            setUpData();
        }
    }
}
