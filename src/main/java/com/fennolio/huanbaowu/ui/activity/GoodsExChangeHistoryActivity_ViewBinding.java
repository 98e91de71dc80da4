/*
 * Binds the tab strip and the view pager of GoodsExChangeHistoryActivity by id after the parent
 * binding has run. A missing or wrongly typed view throws when the binding is made.
 */
package com.fennolio.huanbaowu.ui.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.base.BaseNormalActivity_ViewBinding;
import com.flyco.tablayout.SlidingTabLayout;

public class GoodsExChangeHistoryActivity_ViewBinding<T extends GoodsExChangeHistoryActivity> extends BaseNormalActivity_ViewBinding<T> {
  @UiThread
  public GoodsExChangeHistoryActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mToolbarTab = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mToolbarTab'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    // The parent's unbind runs first, then both fields are cleared so the activity keeps no view
    // references.
    super.unbind();

    target.mToolbarTab = null;
    target.mViewPager = null;
  }
}
