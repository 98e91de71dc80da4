/*
 * Shows the points-market goods as one swipeable tab per category, each tab a
 * FragmentPointGoodsList built for that category. The screen can be opened plain or with a
 * category to preselect, which it reads from the intent extras. When the presenter returns the
 * category list, the pager and tab strip are rebuilt and moved to that category. A tab listener
 * and a page listener keep the strip and the pager on the same index. The screen shares the
 * presenter contract with the home screen, leaves its goods and banner callbacks empty, and raises
 * the same logout dialog while in front.
 */
package com.fennolio.huanbaowu.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.app.App;
import com.fennolio.huanbaowu.base.BaseActivity;
import com.fennolio.huanbaowu.constants.Constant;
import com.fennolio.huanbaowu.event.EventUserName;
import com.fennolio.huanbaowu.mvp.contract.PointMarketContract;
import com.fennolio.huanbaowu.mvp.model.BaseModel;
import com.fennolio.huanbaowu.mvp.model.Content;
import com.fennolio.huanbaowu.mvp.model.GoodsItem;
import com.fennolio.huanbaowu.mvp.model.HomeBannerModel;
import com.fennolio.huanbaowu.mvp.model.PointMarketCategory;
import com.fennolio.huanbaowu.mvp.model.UserDetail;
import com.fennolio.huanbaowu.mvp.presenter.PointMarketPresenter;
import com.fennolio.huanbaowu.ui.adapter.ViewPagerAdapter;
import com.fennolio.huanbaowu.ui.fragment.FragmentPointGoodsList;
import com.ralsarex.corelibrary.app.LauncherHelper;
import com.ralsarex.corelibrary.utils.CacheUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class PointMarketGoodsListActivity extends BaseActivity<PointMarketPresenter> implements PointMarketContract.View {

    /**
     * The category to open on, or null to start on the first tab; setPointMarketCategory may
     * replace it with the matching instance from the server list.
     */
    PointMarketCategory mCategory;
    @BindView(R.id.tabLayout)
    SlidingTabLayout mToolbarTab;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * Tab titles, parallel by index to mFragments.
     */
    List<String> titles = new ArrayList<>();
    List<Fragment> mFragments = new ArrayList<>();
    private MaterialDialog dialog;
    /**
     * True between onResume and onPause; the logout dialog is raised only while this is true.
     */
    private boolean isFront = false;

    /**
     * Opens without a category.
     */
    public static void launcher(Context context) {
        LauncherHelper.getInstance().launcherActivity(context, PointMarketGoodsListActivity.class);
    }

    public static void launcher(Context context, PointMarketCategory category) {
        // The category is stored as a Serializable under the key "category", which getIntentData
        // reads back.
        Bundle bundle = new Bundle();
        bundle.putSerializable("category", category);
        LauncherHelper.getInstance().launcherActivity(context, PointMarketGoodsListActivity.class, bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_point_market_goods_list;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Without extras, or without that key, mCategory stays null.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("category")) {
                mCategory = (PointMarketCategory) getIntent().getExtras().getSerializable("category");
            }
        }
    }

    @Override
    protected void setUpView() {
        setUpToolbar("积分商城");
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        // The category list comes back through setPointMarketCategory, which builds the tabs.
        mPresenter.getCategory();
        mPresenter.getUserDetail();
    }

    @Override
    protected void setListener() {
        super.setListener();
        // A tab tap moves the pager; reselecting the current tab does nothing.
        mToolbarTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // A swipe moves the tab indicator, so the strip and the pager stay on the same index
        // whichever one the user touches.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mToolbarTab.setCurrentTab(position);
            }
        });
    }

    /**
     * Required by the shared view contract; this screen leaves it empty.
     */
    @Override
    public void setGoodsList(BaseModel<Content<GoodsItem>> data) {

    }

    @Override
    public void setPointMarketCategory(BaseModel<List<PointMarketCategory>> data) {

        // Each category adds one title and one fragment, so titles and mFragments stay parallel by
        // index. A reload after a re-login starts them afresh.
        titles.clear();
        mFragments.clear();
        List<PointMarketCategory> tags = data.getData();
        // Categories are matched by uuid, not by reference.
        for (PointMarketCategory tag : tags) {
            // swap in the list's instance so indexOf below finds the preselected category
            if (mCategory != null && mCategory.getUuid().equals(tag.getUuid())) {
                mCategory = tag;
            }
            titles.add(tag.getName());
            mFragments.add(FragmentPointGoodsList.newInstance(tag));
        }
        // A new adapter is set on each result. setViewPager must come after it because the tab
        // strip builds its tabs from the pager's adapter.
        mViewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), titles, mFragments));
        mToolbarTab.setViewPager(mViewPager);
        if (mCategory != null) {
            // For example, tabs A, B and C opened with B give index 1, so the pager shows the
            // second tab. If nothing matched, indexOf can return -1, which ViewPager clamps to the
            // first page.
            mViewPager.setCurrentItem(tags.indexOf(mCategory));
        }
    }

    /**
     * Also required by the contract and left empty here.
     */
    @Override
    public void setBanner(BaseModel<List<HomeBannerModel>> model) {

    }

    @Override
    public void login(BaseModel<UserDetail> t) {
        if (t.getCode() == 0) {
            // On a successful re-login only the categories and user detail reload, and the tabs
            // are rebuilt from scratch.
            setUpData();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with onStop, so bus events arrive only while the screen is started.
        App.getInstance().getEventBus().register(this);
    }

    @Override
    public void onStop() {
        App.getInstance().getEventBus().unregister(this);
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        isFront = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isFront = false;
        // A closed dialog is dropped; one still showing is kept so that noUserName does not open a
        // second one.
        if (dialog != null && !dialog.isShowing()) {
            dialog = null;
        }
    }

    /**
     * Same forced-logout dialog as on the market home screen. It shows only while resumed, and
     * never twice at once.
     */
    @Subscribe
    public void noUserName(EventUserName eventNoUser) {
        if (eventNoUser.isComplete() && isFront) {
            if (dialog == null || !dialog.isShowing()) {
                dialog = new MaterialDialog.Builder(mActivity)
                        .title("下线通知")
                        .content(eventNoUser.getMsg())
                        .positiveText("退出")
                        .negativeText("重新登录")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Exit clears the whole cache, saved credentials included, before
                                // opening the login screen.
                                CacheUtils.getInstance().clear();
                                UserLoginActivity.launcher(mActivity);
                            }
                        })
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Re-login sends the cached credentials to the presenter, whose
                                // answer arrives in login().
                                String username = CacheUtils.getInstance().getString(Constant.KEY_USER_NAME);
                                String password = CacheUtils.getInstance().getString(Constant.KEY_USER_PASSWORD);
                                mPresenter.login(username, password);
                            }
                        })
                        .show();
                // Not cancelable, so the user must pick one of the two buttons.
                dialog.setCancelable(false);
            }
        }
    }
}
