/*
 * News screen whose tabs come from the server. setUpData asks the presenter for the categories.
 * setInformationData turns each InformationTab into a title and a FragmentInformation, then hands
 * both lists to the pager and the tab strip. The list and banner callbacks of the contract are
 * empty here, and so is login.
 */
package com.fennolio.huanbaowu.ui.activity;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.base.BaseActivity;
import com.fennolio.huanbaowu.mvp.contract.InformationContract;
import com.fennolio.huanbaowu.mvp.model.BaseModel;
import com.fennolio.huanbaowu.mvp.model.Content;
import com.fennolio.huanbaowu.mvp.model.HomeBannerModel;
import com.fennolio.huanbaowu.mvp.model.InformationList;
import com.fennolio.huanbaowu.mvp.model.InformationTab;
import com.fennolio.huanbaowu.mvp.model.UserDetail;
import com.fennolio.huanbaowu.mvp.presenter.InformationPresenter;
import com.fennolio.huanbaowu.ui.adapter.ViewPagerAdapter;
import com.fennolio.huanbaowu.ui.fragment.FragmentInformation;
import com.flyco.tablayout.SlidingTabLayout;
import com.ralsarex.corelibrary.app.LauncherHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 环保资讯: one tab per news type from the server, each a FragmentInformation list.
 */
public class InformationActivity extends BaseActivity<InformationPresenter> implements InformationContract.View {

    @BindView(R.id.tabLayout)
    SlidingTabLayout mToolbarTab;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * Filled in step with mFragments, index for index, and only by the first usable category
     * reply.
     */
    List<String> titles = new ArrayList<>();
    List<Fragment> mFragments = new ArrayList<>();

    public static void launcher(Context context) {
        LauncherHelper.getInstance().launcherActivity(context, InformationActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_information;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void setUpView() {
        setUpToolbar("环保资讯");
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        mPresenter.getInformationCategory();
    }

    @Override
    public void setInformationData(List<InformationTab> data) {
        // A failed reply arrives here too; it may carry no list.
        if (data == null || !mFragments.isEmpty()) {
            return;
        }
        // This point is reached only while mFragments is empty, so a repeated reply cannot add
        // duplicate tabs.
        for (InformationTab tab : data) {
            titles.add(tab.getName());
            mFragments.add(FragmentInformation.newInstance(tab));
        }
        // An empty category list leaves the pager without an adapter, and the lists stay empty so
        // a later reply can still build the tabs.
        if (mFragments.isEmpty()) {
            return;
        }
        // The tab strip is attached after the adapter is set, because it reads its tabs from the
        // adapter.
        mViewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), titles, mFragments));
        mToolbarTab.setViewPager(mViewPager);
    }

    @Override
    public void setInformationList(BaseModel<Content<InformationList>> result) {
    }

    @Override
    public void setBanner(BaseModel<List<HomeBannerModel>> result) {
    }

    @Override
    public void login(BaseModel<UserDetail> data) {
    }
}
