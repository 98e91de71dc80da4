/*
 * Binds the views of FragmentSubscribe's layout to its fields by id, after the parent binding has
 * done its own binding. Each lookup uses ButterKnife's required-view helpers, which throw when the
 * id is missing or the view has another type, naming the quoted field in the message. unbind
 * reverses this by clearing every field, so the fragment no longer holds the views.
 */
package com.fennolio.huanbaowu.ui.fragment;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.base.BaseFragment_ViewBinding;
import com.fennolio.huanbaowu.ui.adapter.HomeAdBanner;

public class FragmentSubscribe_ViewBinding<T extends FragmentSubscribe> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public FragmentSubscribe_ViewBinding(T target, View source) {
    super(target, source);

    target.flytTitle = Utils.findRequiredViewAsType(source, R.id.flyt_title, "field 'flytTitle'", FrameLayout.class);
    // mViewBg is a plain View, so it is looked up without a type check.
    target.mViewBg = Utils.findRequiredView(source, R.id.viewBg, "field 'mViewBg'");
    target.rlytTitle = Utils.findRequiredViewAsType(source, R.id.rlyt_title, "field 'rlytTitle'", RelativeLayout.class);
    target.mRecyclerViewMenu = Utils.findRequiredViewAsType(source, R.id.recyclerViewMenu, "field 'mRecyclerViewMenu'", RecyclerView.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mToolbarTab = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mToolbarTab'", SlidingTabLayout.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", HomeAdBanner.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind(), so the fields can still be cleared even if the
    // parent binding drops its own reference.
    T target = this.target;

    super.unbind();

    // Each field bound in the constructor is set to null here, so a newly bound field needs a line
    // in both places.
    target.flytTitle = null;
    target.mViewBg = null;
    target.rlytTitle = null;
    target.mRecyclerViewMenu = null;
    target.mCollapsingToolbarLayout = null;
    target.mToolbarTab = null;
    target.mAppBar = null;
    target.mViewPager = null;
    target.mBanner = null;
    target.mCoordinatorLayout = null;
  }
}
