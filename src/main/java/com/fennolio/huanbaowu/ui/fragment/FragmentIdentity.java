/*
 * Shows the signed-in user's identity card (avatar, name, card number, and unit plus address)
 * above a tab strip whose pages are FragmentErweima instances, each built with a different
 * integer. initInject fills the presenter and a UserDetail. setUpView then fills the text views
 * from that UserDetail, builds the pages and asks the presenter for user detail, whose reply
 * arrives in login. onResume swaps mUserDetail for App.getUserDetail() and reloads the avatar from
 * it. Listeners added in setListener keep the tab strip and the pager selecting the same index in
 * both directions.
 */
package com.fennolio.huanbaowu.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.app.App;
import com.fennolio.huanbaowu.base.BaseFragment;
import com.fennolio.huanbaowu.mvp.contract.IdentityContract;
import com.fennolio.huanbaowu.mvp.model.BaseModel;
import com.fennolio.huanbaowu.mvp.model.UserDetail;
import com.fennolio.huanbaowu.mvp.presenter.IdentityPresenter;
import com.fennolio.huanbaowu.ui.activity.UserProfileActivity;
import com.fennolio.huanbaowu.ui.adapter.ViewPagerAdapter;
import com.fennolio.huanbaowu.utils.GlideUtils;
import com.ralsarex.corelibrary.utils.DisplayUtil;
import com.ralsarex.corelibrary.utils.SystemBarHelper;
import com.ralsarex.corelibrary.widget.imageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FragmentIdentity extends BaseFragment<IdentityPresenter> implements IdentityContract.View {

    /*用户信息*/
    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    @BindView(R.id.tv_name)
    TextView        mTvName;
    @BindView(R.id.tv_userId)
    TextView        mTvUserId;
    @BindView(R.id.tv_user_hourse)
    TextView mTvUserHourse;
    /**
     * Filled by FragmentIdentity_MembersInjector before setUpView reads it; onResume later
     * overwrites it with the copy held by App.
     */
    @Inject
    UserDetail       mUserDetail;
    @BindView(R.id.tabLayout)
    SlidingTabLayout mToolbarTab;
    @BindView(R.id.viewPager)
    ViewPager        mViewPager;
    @BindView(R.id.rlyt_title)
    RelativeLayout rlytTitle;
    @BindView(R.id.flyt_title)
    FrameLayout    flytTitle;
    @BindView(R.id.viewBg)
    View           mViewBg;

    /**
     * titles and mFragments are paired by index: titles entry i labels page i of mFragments, so
     * both must be appended together.
     */
    List<String>   titles   = new ArrayList<>();
    List<Integer>  types    = new ArrayList<>();
    List<Fragment> mFragments = new ArrayList<>();

    /**
     * The arguments bundle is empty; the fragment gets its data from injection and App rather than
     * from arguments.
     */
    public static FragmentIdentity newInstance() {
        Bundle args = new Bundle();
        FragmentIdentity fragment = new FragmentIdentity();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_identity;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void setUpView(View view) {
        // Extend the title area under the status bar where it can be made translucent
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Both the background view and the title frame are given a height of 44dp plus the
            // status bar height: if dp2px(44) gives 132px and the status bar is 72px, each becomes
            // 204px tall.
            if (SystemBarHelper.isMIUI6Later() || SystemBarHelper.isFlyme4Later() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                SystemBarHelper.setHeightAndPadding(mActivity, rlytTitle);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DisplayUtil.width(), DisplayUtil.dp2px(44) + SystemBarHelper.getStatusBarHeight(mActivity));
                mViewBg.setLayoutParams(layoutParams);
                LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(DisplayUtil.width(), DisplayUtil.dp2px(44) + SystemBarHelper.getStatusBarHeight(mActivity));
                flytTitle.setLayoutParams(titleParams);
            }
        }
        mTvName.setText(mUserDetail.getName());
        mTvUserId.setText(mUserDetail.getCardNo());
        // Unit name and address are joined directly, with no separator between them.
        mTvUserHourse.setText(mUserDetail.getUnitName() + mUserDetail.getAddress());

        // Six pages in a fixed order; the integer passed to each FragmentErweima is the only thing
        // that sets one page apart from another.
        titles.add("会员");
        mFragments.add(FragmentErweima.newInstance(-1));
        titles.add("纸张");
        mFragments.add(FragmentErweima.newInstance(1));
        titles.add("金属");
        mFragments.add(FragmentErweima.newInstance(2));
        titles.add("塑料");
        mFragments.add(FragmentErweima.newInstance(3));
        titles.add("衣物");
        mFragments.add(FragmentErweima.newInstance(8));
        titles.add("其他");
        mFragments.add(FragmentErweima.newInstance(5));

        // The child fragment manager is used because the pages live inside this fragment rather
        // than directly in the activity.
        ViewPagerAdapter vpAdapter = new ViewPagerAdapter(getChildFragmentManager(), titles, mFragments);
        mViewPager.setAdapter(vpAdapter);

        // The tab strip builds its tabs from the pager's adapter, so the adapter must be set
        // first.
        mToolbarTab.setViewPager(mViewPager);
        // The result comes back through login, which calls setUpData only on success.
        mPresenter.getUserDetail();
    }

    @Override
    public void onResume() {
        super.onResume();
        mUserDetail = App.getUserDetail();
        // Runs on every resume, so the avatar reflects the latest App copy after returning from
        // the profile screen.
        GlideUtils.display(mActivity, mUserDetail.getHeadImg(), mIvAvatar, R.drawable.ic_avatar);
    }

    @OnClick(R.id.rlyt_header)
    public void onClick(View view) {
        UserProfileActivity.launcher(mActivity);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Tapping a tab moves the pager; reselecting the current tab does nothing.
        mToolbarTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        // The reverse link: swiping the pager updates the highlighted tab.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mToolbarTab.setCurrentTab(position);
            }
        });
    }

    @Override
    public void login(BaseModel<UserDetail> t) {
        // Only a code of 0 leads to setUpData; any other code is ignored here.
        if (t.getCode() == 0) {
            setUpData();
        }
    }
}
