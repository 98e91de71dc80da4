/*
 * Hosts the subscription screen: a collapsing header with an ad banner and a four-column menu
 * grid, above a tab strip and a pager holding one FragmentSubscribeItem per tab from
 * Datas.getTabs(). setUpView builds these views and asks the presenter for user detail, setUpData
 * requests the banner, and setListener wires the tabs, pager, menu, pull-to-refresh and app-bar
 * offset together. The shared currentTab index decides which page a pull-to-refresh reloads. An
 * EventRefresh from the event bus, received only between onStart and onStop, stops the spinner,
 * and a login callback with code 0 reruns setUpData.
 */
package com.fennolio.huanbaowu.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.app.App;
import com.fennolio.huanbaowu.base.BaseFragment;
import com.fennolio.huanbaowu.constants.Datas;
import com.fennolio.huanbaowu.event.EventRefresh;
import com.fennolio.huanbaowu.mvp.contract.SubscribeContract;
import com.fennolio.huanbaowu.mvp.model.BaseModel;
import com.fennolio.huanbaowu.mvp.model.Content;
import com.fennolio.huanbaowu.mvp.model.HomeBannerModel;
import com.fennolio.huanbaowu.mvp.model.SubscribeItem;
import com.fennolio.huanbaowu.mvp.model.SubscribeMenu;
import com.fennolio.huanbaowu.mvp.model.SubscribeTab;
import com.fennolio.huanbaowu.mvp.model.UserDetail;
import com.fennolio.huanbaowu.mvp.presenter.SubscribePresenter;
import com.fennolio.huanbaowu.ui.activity.SubscribeAddActivity;
import com.fennolio.huanbaowu.ui.adapter.HomeAdBanner;
import com.fennolio.huanbaowu.ui.adapter.SubscribeMenuAdapter;
import com.fennolio.huanbaowu.ui.adapter.ViewPagerSubscribeAdapter;
import com.ralsarex.corelibrary.utils.DisplayUtil;
import com.ralsarex.corelibrary.utils.SystemBarHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class FragmentSubscribe extends BaseFragment<SubscribePresenter> implements SubscribeContract.View{

    @BindView(R.id.recyclerViewMenu)
    RecyclerView mRecyclerViewMenu;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.tabLayout)
    SlidingTabLayout mToolbarTab;
    @BindView(R.id.app_bar)
    AppBarLayout mAppBar;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.banner)
    HomeAdBanner mBanner;
    @BindView(R.id.flyt_title)
    FrameLayout flytTitle;
    @BindView(R.id.rlyt_title)
    RelativeLayout rlytTitle;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.viewBg)
    View mViewBg;

    /**
     * Tab titles and their pages are filled in the same order in setUpView, so titles at index i
     * labels mFragments at index i, and the pager adapter receives both lists.
     */
    List<String> titles = new ArrayList<>();
    List<FragmentSubscribeItem> mFragments = new ArrayList<>();
    /**
     * Replaced by Datas.getMenus() in setUpView, so the empty list here is only held until then.
     */
    List<SubscribeMenu> mMenus = new ArrayList<>();
    SubscribeMenuAdapter mMenuAdapter;

    /**
     * Index into mFragments of the page on screen. It starts at 0, the first tab, and is kept in
     * step by both the tab-select and the page-change listeners because pull-to-refresh reloads
     * exactly this page.
     */
    private int currentTab = 0;

    public static FragmentSubscribe newInstance(){
        // The Bundle carries nothing; it is attached only so getArguments() is non-null.
        Bundle args = new Bundle();
        FragmentSubscribe fragment = new FragmentSubscribe();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_subscribe;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void setUpView(View view) {

        // 跟换状态栏
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            // The status-bar adjustment runs only when isMIUI6Later or isFlyme4Later reports true,
            // or on API 23 (M) and above; other devices from KitKat on keep the layout's own
            // heights.
            boolean isTranslucent = SystemBarHelper.isMIUI6Later() || SystemBarHelper.isFlyme4Later() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;

            if (isTranslucent) {

                SystemBarHelper.setHeightAndPadding(mActivity, rlytTitle);

                // The background view and the title frame both get full width and a height of
                // dp2px(44) plus the status bar height, so the title area also covers the status
                // bar strip; e.g. dp2px(44) = 132 and a 72 px status bar give 204 px.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DisplayUtil.width(),
                        DisplayUtil.dp2px(44) + SystemBarHelper.getStatusBarHeight(mActivity));
                mViewBg.setLayoutParams(layoutParams);

                LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(DisplayUtil.width(),
                        DisplayUtil.dp2px(44) + SystemBarHelper.getStatusBarHeight(mActivity));
                flytTitle.setLayoutParams(titleLayoutParams);

            }
        }


        // 设置Banner高度为宽的 40%
        int width = DisplayUtil.width();
        // Worked example: a 1080 px wide screen gives a 432 px tall banner, and the cast truncates
        // any fraction.
        int height = (int) (width * 0.4F);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        mBanner.setLayoutParams(params);

        // 菜单
        mMenus = Datas.getMenus();
        // Four columns, so eight menus lay out as two rows of four.
        mRecyclerViewMenu.setLayoutManager(new GridLayoutManager(mActivity, 4));
        mMenuAdapter = new SubscribeMenuAdapter(mMenus);
        mRecyclerViewMenu.setAdapter(mMenuAdapter);

        // 视图
        List<SubscribeTab> tabs = Datas.getTabs();
        // One title and one page per tab, kept in tab order.
        for (SubscribeTab tab:tabs){
            titles.add(tab.getTitle());
            mFragments.add(FragmentSubscribeItem.newInstance(tab));
        }
        // The child fragment manager is used because the pages are nested inside this fragment.
        ViewPagerSubscribeAdapter vpAdapter = new ViewPagerSubscribeAdapter(getChildFragmentManager(),titles,mFragments);

        mViewPager.setAdapter(vpAdapter);
        // The adapter is set on the pager first because the tab strip reads its titles and page
        // count from it.
        mToolbarTab.setViewPager(mViewPager);

        // This is the only place in this class that requests the user detail; it runs once per
        // view setup.
        mPresenter.getUserDetail();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        // The argument 3 is passed to the presenter as is, and setBanner later shows the returned
        // list.
        mPresenter.getBanner(3);
    }

    @Override
    protected void setListener() {
        super.setListener();

        mToolbarTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Selecting a tab moves the pager. The pager's own listener then also sets
                // currentTab and the strip's current tab, so either path leaves both in sync.
                mViewPager.setCurrentItem(position);
                currentTab = position;
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // This covers swipes between pages, which never go through the tab listener.
                currentTab = position;
                mToolbarTab.setCurrentTab(position);
            }
        });

        mMenuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SubscribeMenu menu = mMenuAdapter.getItem(position);
                // A menu whose name equals this literal only shows a warning and does not open the
                // add screen. A menu with a null name would throw here.
                if(menu.getName().equals("有害垃圾")){
                    showMessage(TYPE_WARN, "有害垃圾预约即将开放，尽情期待....");
                    return;
                }
               // Every other menu item opens SubscribeAddActivity with that menu.
               SubscribeAddActivity.launcher(mActivity,mMenuAdapter.getItem(position));
            }
        });


        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only the visible page reloads. The spinner is stopped later by refreshComplete,
                // when that page posts EventRefresh after receiving its first page.
                mFragments.get(currentTab).refresh();
            }
        });

        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

               if(verticalOffset <= -(mCollapsingToolbarLayout.getHeight() - (DisplayUtil.dp2px(44) + SystemBarHelper.getStatusBarHeight(mActivity)))){
               }

                // 仅在完全展开时允许下拉刷新
                if (verticalOffset >= 0) {
                    mSwipeRefreshLayout.setEnabled(true);
                } else {
                    mSwipeRefreshLayout.setEnabled(false);
                }
            }
        });
    }

    @Subscribe
    public void refreshComplete(EventRefresh refresh) {
        // The null check guards against an event arriving after the views are released. An event
        // whose isComplete() is false leaves the spinner running.
        if (refresh.isComplete() && mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void setBanner(BaseModel<List<HomeBannerModel>> model) {
        // The data list is handed straight to the banner, and scrolling starts in the same chained
        // call.
        mBanner.setSource(model.getData()).startScroll();
    }

    /**
     * Left empty, because the tab pages, not this host, display the subscription lists.
     */
    @Override
    public void setSubscribes(BaseModel<Content<SubscribeItem>> model) {

    }

    @Override
    public void setSubscribeDetail(BaseModel<SubscribeItem> model) {

    }

    @Override
    public void upload(BaseModel<List<String>> model) {

    }

    @Override
    public void save(BaseModel<SubscribeItem> model) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so refreshComplete misses any EventRefresh posted while
        // this fragment is stopped.
        App.getInstance().getEventBus().register(this);

    }

    @Override
    public void onStop() {
        // Unregistering happens before super.onStop(), so no event is delivered once the base
        // class begins stopping.
        App.getInstance().getEventBus().unregister(this);
        super.onStop();
    }

    @Override
    public void login(BaseModel<UserDetail> t) {
        // Code 0 reruns setUpData, which requests the banner again; any other code is ignored.
        if(t.getCode() == 0) {
            setUpData();
        }
    }
}
