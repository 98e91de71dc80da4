/*
 * Wires PointMarketActivity's banner and two recycler views to its fields when the layout is
 * bound, and routes both "more" links to its onClick. unbind undoes all of this. Every lookup is
 * required, so a layout missing any of these ids fails at bind time instead of later.
 */
package com.fennolio.huanbaowu.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.base.BaseActivity_ViewBinding;
import com.fennolio.huanbaowu.ui.adapter.HomeAdBanner;

public class PointMarketActivity_ViewBinding<T extends PointMarketActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so that unbind can detach the listeners set here.
   */
  private View viewMoreCategory;
  private View viewMoreGoods;

  @UiThread
  public PointMarketActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", HomeAdBanner.class);
    target.mRecyclerViewCategory = Utils.findRequiredViewAsType(source, R.id.recyclerViewCategory, "field 'mRecyclerViewCategory'", RecyclerView.class);
    target.mRecyclerViewGoods = Utils.findRequiredViewAsType(source, R.id.recyclerViewGoods, "field 'mRecyclerViewGoods'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_more_category, "method 'onClick'");
    viewMoreCategory = view;
    // Debounced, so a second tap that lands right after the first is dropped instead of opening
    // the list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_goods, "method 'onClick'");
    viewMoreGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();
    // Clearing the fields and detaching the listeners means neither the views nor the activity
    // stay referenced through this binding after unbind.
    target.mBanner = null;
    target.mRecyclerViewCategory = null;
    target.mRecyclerViewGoods = null;

    viewMoreCategory.setOnClickListener(null);
    viewMoreCategory = null;
    viewMoreGoods.setOnClickListener(null);
    viewMoreGoods = null;
  }
}
