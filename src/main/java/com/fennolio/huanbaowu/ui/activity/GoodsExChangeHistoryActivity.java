/*
 * Exchange history screen: three tabs in a view pager, each a FragmentExchangeHistory created with
 * a type code. The codes are -1 for all, 1 for pick-up and 0 for delivery. No data is requested
 * here, and login is empty because the view contract requires it.
 */
package com.fennolio.huanbaowu.ui.activity;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.base.BaseNormalActivity;
import com.fennolio.huanbaowu.mvp.model.BaseModel;
import com.fennolio.huanbaowu.mvp.model.UserDetail;
import com.fennolio.huanbaowu.ui.adapter.ViewPagerAdapter;
import com.fennolio.huanbaowu.ui.fragment.FragmentExchangeHistory;
import com.flyco.tablayout.SlidingTabLayout;
import com.ralsarex.corelibrary.app.LauncherHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 兑换记录: one tab per exchange type (all -1, pick-up 1, delivery 0).
 */
public class GoodsExChangeHistoryActivity extends BaseNormalActivity {

    @BindView(R.id.tabLayout)
    SlidingTabLayout mToolbarTab;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    public static void launcher(Context context) {
        LauncherHelper.getInstance().launcherActivity(context, GoodsExChangeHistoryActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_exchange_history;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void setUpView() {
        setUpToolbar("兑换记录");
        // Titles and fragments are matched by index, so both lists must keep the same order: 全部
        // with -1, 自提 with 1, 快递 with 0.
        List<String> titles = Arrays.asList("全部", "自提", "快递");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(FragmentExchangeHistory.newInstance(-1));
        fragments.add(FragmentExchangeHistory.newInstance(1));
        fragments.add(FragmentExchangeHistory.newInstance(0));
        mViewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), titles, fragments));
        // The tab strip is attached only after setAdapter, because it builds its tabs from the
        // pager's adapter.
        mToolbarTab.setViewPager(mViewPager);
    }

    @Override
    public void login(BaseModel<UserDetail> data) {
    }
}
