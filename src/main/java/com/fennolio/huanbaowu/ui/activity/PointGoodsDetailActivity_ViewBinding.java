/*
 * Binds PointGoodsDetailActivity's layout into fifteen target fields, among them a
 * GoodsDetailBanner and a WebView. It attaches debounced listeners to six views, all forwarding
 * taps to target.onClick. The six private view fields remember those clickable views so unbind can
 * remove their listeners; four of them have no target field. unbind clears the target fields
 * first, then detaches and drops each listener view, and is meant to run once.
 */
package com.fennolio.huanbaowu.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.base.BaseActivity_ViewBinding;
import com.fennolio.huanbaowu.ui.adapter.GoodsDetailBanner;

public class PointGoodsDetailActivity_ViewBinding<T extends PointGoodsDetailActivity> extends BaseActivity_ViewBinding<T> {
  private View viewBtnExchange;
  private View viewLlytGoodsExchange;
  private View viewTvPointMarket;
  private View viewTvExchangeHistory;
  private View viewTvPlus;
  private View viewTvMinus;

  @UiThread
  public PointGoodsDetailActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // castView accepts GoodsDetailBanner or a subclass; any other class under R.id.banner makes
    // binding throw IllegalStateException.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", GoodsDetailBanner.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'mTvPoint'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvInventory = Utils.findRequiredViewAsType(source, R.id.tv_inventory, "field 'mTvInventory'", TextView.class);
    // btnExchange is both a field and a click source, so one lookup feeds the cast, the listener
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.btn_exchange, "field 'btnExchange' and method 'onClick'");
    target.btnExchange = Utils.castView(view, R.id.btn_exchange, "field 'btnExchange'", Button.class);
    viewBtnExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'mIvPoster'", ImageView.class);
    // Every lookup is required, so these views must exist in the inflated layout even while
    // hidden; otherwise binding throws IllegalStateException naming the field.
    target.mTvPopPoint = Utils.findRequiredViewAsType(source, R.id.tv_pop_point, "field 'mTvPopPoint'", TextView.class);
    target.mTvPopPrice = Utils.findRequiredViewAsType(source, R.id.tv_pop_price, "field 'mTvPopPrice'", TextView.class);
    target.mTvPopNumber = Utils.findRequiredViewAsType(source, R.id.tv_pop_number, "field 'mTvPopNumber'", TextView.class);
    target.mTvSelectPoint = Utils.findRequiredViewAsType(source, R.id.tv_select_point, "field 'mTvSelectPoint'", TextView.class);
    target.mTvInputNumber = Utils.findRequiredViewAsType(source, R.id.tv_input_number, "field 'mTvInputNumber'", TextView.class);
    target.mTvUsefulPoint = Utils.findRequiredViewAsType(source, R.id.tv_useful_point, "field 'mTvUsefulPoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llyt_goods_exchange, "field 'llytGoodsExchange' and method 'onClick'");
    target.llytGoodsExchange = Utils.castView(view, R.id.llyt_goods_exchange, "field 'llytGoodsExchange'", LinearLayout.class);
    viewLlytGoodsExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // tv_point_market, tv_exchange_history, tv_plus and tv_minus have no target field.
    // viewTvPointMarket and its three siblings are the only references unbind has for removing
    // their listeners.
    view = Utils.findRequiredView(source, R.id.tv_point_market, "method 'onClick'");
    viewTvPointMarket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange_history, "method 'onClick'");
    viewTvExchangeHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_plus and tv_minus share the debouncer with every other listener, so rapid taps arriving
    // before it re-enables are dropped rather than each reaching onClick.
    view = Utils.findRequiredView(source, R.id.tv_plus, "method 'onClick'");
    viewTvPlus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_minus, "method 'onClick'");
    viewTvMinus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Captured before super.unbind() so the field clears below still reach the activity, whatever
    // the base call does with this.target.
    T target = this.target;

    super.unbind();

    // Clearing the banner and WebView fields only drops references; it neither stops nor destroys
    // those views.
    target.mBanner = null;
    target.mTvName = null;
    target.mTvPoint = null;
    target.mTvPrice = null;
    target.mTvInventory = null;
    target.btnExchange = null;
    target.mIvPoster = null;
    target.mTvPopPoint = null;
    target.mTvPopPrice = null;
    target.mTvPopNumber = null;
    target.mTvSelectPoint = null;
    target.mTvInputNumber = null;
    target.mTvUsefulPoint = null;
    target.llytGoodsExchange = null;
    target.webView = null;

    // Each listener captures target, so it is removed before the view field is nulled. The nulled
    // fields make a repeat unbind throw NullPointerException here.
    viewBtnExchange.setOnClickListener(null);
    viewBtnExchange = null;
    viewLlytGoodsExchange.setOnClickListener(null);
    viewLlytGoodsExchange = null;
    viewTvPointMarket.setOnClickListener(null);
    viewTvPointMarket = null;
    viewTvExchangeHistory.setOnClickListener(null);
    viewTvExchangeHistory = null;
    viewTvPlus.setOnClickListener(null);
    viewTvPlus = null;
    viewTvMinus.setOnClickListener(null);
    viewTvMinus = null;
  }
}
