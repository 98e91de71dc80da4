package com.fennolio.huanbaowu.ui.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.base.BaseActivity_ViewBinding;

/**
 * Binds the tab strip and pager of PointMarketGoodsListActivity. Both ids are required in the
 * layout, or binding throws.
 */
public class PointMarketGoodsListActivity_ViewBinding<T extends PointMarketGoodsListActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public PointMarketGoodsListActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mToolbarTab = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mToolbarTab'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    // The base unbind runs first, then the two bound views are nulled.
    super.unbind();
    target.mToolbarTab = null;
    target.mViewPager = null;
  }
}
