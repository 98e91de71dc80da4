/*
 * Home screen showing a goods list with an inflated header: a banner, four shortcut tiles and a
 * summary panel that toggles between a weight view and a points view. setUpView must build the
 * adapter and the header before setListener and setHomeData run, since both read mGoodsAdapter and
 * mHeaderView. setUpData asks the presenter for home data, which comes back through setHomeData or
 * setHomeDataFail, and pull-to-refresh repeats the same request. mGoodsItems is shared with the
 * adapter and is cleared only when currentPage is 1. Scrolling fades in the title bar according to
 * how far the banner has scrolled under it.
 */
package com.fennolio.huanbaowu.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.roundview.RoundLinearLayout;
import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.base.BaseFragment;
import com.fennolio.huanbaowu.mvp.contract.HomeContract;
import com.fennolio.huanbaowu.mvp.model.BaseModel;
import com.fennolio.huanbaowu.mvp.model.Content;
import com.fennolio.huanbaowu.mvp.model.GoodsItem;
import com.fennolio.huanbaowu.mvp.model.HomeBannerModel;
import com.fennolio.huanbaowu.mvp.model.HomeData;
import com.fennolio.huanbaowu.mvp.model.HomePoint;
import com.fennolio.huanbaowu.mvp.model.HomeWeight;
import com.fennolio.huanbaowu.mvp.model.UserDetail;
import com.fennolio.huanbaowu.mvp.presenter.HomePresenter;
import com.fennolio.huanbaowu.ui.activity.InformationActivity;
import com.fennolio.huanbaowu.ui.activity.MainActivity;
import com.fennolio.huanbaowu.ui.activity.MyPointActivity;
import com.fennolio.huanbaowu.ui.activity.PointGoodsDetailActivity;
import com.fennolio.huanbaowu.ui.activity.PointMarketActivity;
import com.fennolio.huanbaowu.ui.adapter.HomeAdBanner;
import com.fennolio.huanbaowu.ui.adapter.HomeGoodsAdapter;
import com.fennolio.huanbaowu.utils.WeightUtil;
import com.socks.library.KLog;
import com.ralsarex.corelibrary.utils.DisplayUtil;
import com.ralsarex.corelibrary.utils.SystemBarHelper;

import java.util.ArrayList;
import java.util.List;

public class FragmentHome extends BaseFragment<HomePresenter> implements HomeContract.View {

    /**
     * Inflated from header_home and attached to the adapter as its list header.
     */
    View header;
    @BindView(R.id.flyt_title)
    FrameLayout flytTitle;
    HeaderView mHeaderView;
    @BindView(R.id.viewBg)
    View mViewBg;
    @BindView(R.id.rlyt_title)
    RelativeLayout rlytTitle;

    HomeGoodsAdapter mGoodsAdapter;
    MainActivity mMainActivity;

    /**
     * The same list instance is passed to the adapter and again to setNewData. Page loads mutate
     * it in place.
     */
    private List<GoodsItem> mGoodsItems = new ArrayList<>();

    public static FragmentHome newInstance() {
        Bundle args = new Bundle();
        FragmentHome fragment = new FragmentHome();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void setUpView(View view) {
        // The cast assumes the host activity is a MainActivity; any other host throws
        // ClassCastException here.
        mMainActivity = (MainActivity) getActivity();
        // On KitKat and later, and only when the helper reports MIUI 6+, Flyme 4+ or API 23+, the
        // title is padded for the status bar. The background view and the title frame are resized
        // to 44dp plus the status bar height so they extend underneath it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            if (SystemBarHelper.isMIUI6Later() ||
                    SystemBarHelper.isFlyme4Later() ||
                    android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                SystemBarHelper.setHeightAndPadding(mActivity, rlytTitle);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DisplayUtil.width(), DisplayUtil.dp2px(44) + SystemBarHelper.getStatusBarHeight(mActivity));
                mViewBg.setLayoutParams(layoutParams);
                FrameLayout.LayoutParams titleLayoutParams = new FrameLayout.LayoutParams(DisplayUtil.width(), DisplayUtil.dp2px(44) + SystemBarHelper.getStatusBarHeight(mActivity));
                flytTitle.setLayoutParams(titleLayoutParams);
            }
        }
        setLayoutManager(2);

        mGoodsAdapter = new HomeGoodsAdapter(mGoodsItems);
        header = View.inflate(mActivity, R.layout.header_home, null);
        // Binding happens inside the HeaderView constructor, so its fields are usable from this
        // point on.
        mHeaderView = new HeaderView(header);

        mGoodsAdapter.addHeaderView(header);
        mRecyclerView.setAdapter(mGoodsAdapter);

    }

    @Override
    protected void setUpData() {
        super.setUpData();
        mPresenter.getHomeData();


    }

    @Override
    protected void setListener() {
        super.setListener();

        // Fade the title bar in as the banner scrolls out from under it
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Running sum of vertical scroll. Scrolling back up adds negative dy, so the title
            // fades out again.
            private int totalDy = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalDy += dy;
                // The threshold is banner height minus title height. For example, with a 432px
                // banner and a 120px title the threshold is 312: a totalDy of 156 gives alpha 0.5,
                // and 312 or more gives 1. The * 1f forces float division.
                if (totalDy >= (mHeaderView.mBanner.getHeight() - flytTitle.getHeight())) {
                    mViewBg.setAlpha(1);
                } else {
                    mViewBg.setAlpha(totalDy / ((mHeaderView.mBanner.getHeight() - flytTitle.getHeight()) * 1f));
                }

                // Same rule for the title content, so the title and its background fade together.
                if (totalDy >= (mHeaderView.mBanner.getHeight() - flytTitle.getHeight())) {
                    rlytTitle.setAlpha(1);
                } else {
                    rlytTitle.setAlpha(totalDy / ((mHeaderView.mBanner.getHeight() - flytTitle.getHeight()) * 1f));
                }

            }
        });


        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getHomeData();
            }
        });
        mGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                KLog.e("当前位置" + position);
                // Opens the detail screen for the tapped goods item, identified by its uuid.
                PointGoodsDetailActivity.launcher(mActivity, mGoodsAdapter.getItem(position).getUuid());
            }
        });
    }


    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void setHomeData(HomeData homeData) {
        // Stops the refresh spinner before anything else, whether the call came from the first
        // load or from pull-to-refresh.
        mSwipeRefreshLayout.setRefreshing(false);
        // When the banner list is null the banner keeps whatever source it had before.
        if (homeData.getBannerList() != null) {
            mHeaderView.mBanner.setSource(homeData.getBannerList()).startScroll();
        }
        // Page 1 replaces the list and later pages append to it. The empty state is shown only
        // when page 1 returns no items.
        if (currentPage == 1) {
            mGoodsItems.clear();
        }
        showContent();
        mGoodsItems.addAll(homeData.getGoodsList().getContent());
        mGoodsAdapter.setNewData(mGoodsItems);
        if (mGoodsItems.isEmpty() && currentPage == 1) {
            showEmpty();
        }

        // The points figures go into the "Weight"-named views inside mLlytWholeWeight. onClick
        // shows that block when tv_point is selected.
        HomePoint homePoint = homeData.getIntegralInfo();
        mHeaderView.mTvCategoryWeight.setText(homePoint.toString());
        mHeaderView.mTvWholeWeight.setText(homePoint.getTotal() + "");

        // The weight figures go into mTvCategory and mTvWhole inside mLlytWhole, which is shown
        // while tv_delivery is selected. The total is formatted by WeightUtil.getWeight.
        HomeWeight homeWeight = homeData.getWeightInfo();
        mHeaderView.mTvCategory.setText(homeWeight.toString());
        mHeaderView.mTvWhole.setText(WeightUtil.getWeight(homeWeight.getTotal(), true));

    }


    @Override
    public void setHomeDataFail() {
        // Only stops the spinner. Items already in the list stay as they are.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void setBanner(BaseModel<List<HomeBannerModel>> t) {

    }

    @Override
    public void setGoods(BaseModel<Content<GoodsItem>> t) {

    }

    @Override
    public void login(BaseModel<UserDetail> t) {
        // A code of 0 counts as a successful login and triggers a full reload of the home data.
        if (t.getCode() == 0) {
            setUpData();
        }
    }

    /**
     * Holds the header's views, bound against the header view passed in. Its click handler uses
     * the fragment's mMainActivity and mActivity.
     */
    class HeaderView {
        @BindView(R.id.banner)
        HomeAdBanner mBanner;
        @BindView(R.id.llyt_order)
        RoundLinearLayout mLlytOrder;
        @BindView(R.id.llyt_point_market)
        RoundLinearLayout mLlytPointMarket;
        @BindView(R.id.llyt_information)
        RoundLinearLayout mLlytInformation;
        @BindView(R.id.llyt_point_center)
        RoundLinearLayout mLlytPointCenter;
        @BindView(R.id.tv_delivery)
        TextView mTvDelivery;
        @BindView(R.id.tv_point)
        TextView mTvPoint;
        @BindView(R.id.tv_whole)
        TextView mTvWhole;
        @BindView(R.id.tv_category)
        TextView mTvCategory;
        @BindView(R.id.llyt_whole)
        LinearLayout mLlytWhole;
        @BindView(R.id.tv_whole_weight)
        TextView mTvWholeWeight;
        @BindView(R.id.tv_category_weight)
        TextView mTvCategoryWeight;
        @BindView(R.id.llyt_whole_weight)
        LinearLayout mLlytWholeWeight;


        HeaderView(View view) {
            ButterKnife.bind(this, view);
            int width = DisplayUtil.width();
            // The banner's height is 40% of the screen width. For example, a width of 1080 gives a
            // height of 432.
            int height = (int) (width * 0.4f);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            mBanner.setLayoutParams(layoutParams);
            // The delivery tab starts out selected.
            mTvDelivery.setSelected(true);
        }


        @OnClick({R.id.llyt_order, R.id.llyt_point_market, R.id.llyt_information, R.id.llyt_point_center, R.id.tv_delivery, R.id.tv_point})
        public void onClick(View view) {
            // The four tiles open another screen or switch MainActivity to its subscribe tab. The
            // two text tabs swap the summary panel between the weight block and the points block.
            switch (view.getId()) {
                case R.id.llyt_order:
                    mMainActivity.selectSubscribeTab();
                    break;
                case R.id.llyt_point_market:
                    PointMarketActivity.launcher(mActivity);
                    break;
                case R.id.llyt_information:
                    InformationActivity.launcher(mActivity);
                    break;
                case R.id.llyt_point_center:
                    MyPointActivity.launcher(mActivity);
                    break;
                case R.id.tv_delivery:
                    // Selecting delivery shows mLlytWhole and hides mLlytWholeWeight. tv_point
                    // below does the reverse.
                    mTvDelivery.setSelected(true);
                    mTvPoint.setSelected(false);
                    mLlytWholeWeight.setVisibility(View.GONE);
                    mLlytWhole.setVisibility(View.VISIBLE);
                    break;
                case R.id.tv_point:
                    mTvDelivery.setSelected(false);
                    mTvPoint.setSelected(true);
                    mLlytWholeWeight.setVisibility(View.VISIBLE);
                    mLlytWhole.setVisibility(View.GONE);

                    break;
                default:
                    break;
            }
        }
    }

}
