/*
 * Connects a FragmentHome.HeaderView to the views under a source view: each field is found by
 * resource id and cast to its declared type, and the six tappable views also get a debouncing
 * click listener that forwards to the header's onClick. The binder keeps its own reference to each
 * of those six views so unbind can detach their listeners. unbind clears every target field, then
 * the listeners, then the target itself. A second unbind throws IllegalStateException because
 * target is already null.
 */
package com.fennolio.huanbaowu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundLinearLayout;
import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.ui.adapter.HomeAdBanner;

public class FragmentHome$HeaderView_ViewBinding<T extends FragmentHome.HeaderView> implements Unbinder {
  /**
   * Stays set from construction until unbind. Null means the bindings were already cleared, which
   * is what unbind checks.
   */
  protected T target;

  /**
   * Raw reference to the tappable view, kept on the binder so unbind can remove its click
   * listener. The target's field is nulled before that happens.
   */
  private View mLlytOrderView;

  private View mLlytPointMarketView;

  private View mLlytInformationView;

  private View mLlytPointCenterView;

  private View mTvDeliveryView;

  private View mTvPointView;

  @UiThread
  public FragmentHome$HeaderView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when the id is missing from the source hierarchy or the view has
    // the wrong type. The quoted text names the field in that error, so the header layout must
    // contain every id bound here.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", HomeAdBanner.class);
    view = Utils.findRequiredView(source, R.id.llyt_order, "field 'mLlytOrder' and method 'onClick'");
    target.mLlytOrder = Utils.castView(view, R.id.llyt_order, "field 'mLlytOrder'", RoundLinearLayout.class);
    mLlytOrderView = view;
    // The debouncing listener drops a rapid repeat click, so a double tap on a tile launches its
    // screen once and not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_point_market, "field 'mLlytPointMarket' and method 'onClick'");
    target.mLlytPointMarket = Utils.castView(view, R.id.llyt_point_market, "field 'mLlytPointMarket'", RoundLinearLayout.class);
    mLlytPointMarketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_information, "field 'mLlytInformation' and method 'onClick'");
    target.mLlytInformation = Utils.castView(view, R.id.llyt_information, "field 'mLlytInformation'", RoundLinearLayout.class);
    mLlytInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_point_center, "field 'mLlytPointCenter' and method 'onClick'");
    target.mLlytPointCenter = Utils.castView(view, R.id.llyt_point_center, "field 'mLlytPointCenter'", RoundLinearLayout.class);
    mLlytPointCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delivery, "field 'mTvDelivery' and method 'onClick'");
    target.mTvDelivery = Utils.castView(view, R.id.tv_delivery, "field 'mTvDelivery'", TextView.class);
    mTvDeliveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_point, "field 'mTvPoint' and method 'onClick'");
    target.mTvPoint = Utils.castView(view, R.id.tv_point, "field 'mTvPoint'", TextView.class);
    mTvPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These six views are bound without click listeners, so unbind only has to null their fields.
    target.mTvWhole = Utils.findRequiredViewAsType(source, R.id.tv_whole, "field 'mTvWhole'", TextView.class);
    target.mTvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'mTvCategory'", TextView.class);
    target.mLlytWhole = Utils.findRequiredViewAsType(source, R.id.llyt_whole, "field 'mLlytWhole'", LinearLayout.class);
    target.mTvWholeWeight = Utils.findRequiredViewAsType(source, R.id.tv_whole_weight, "field 'mTvWholeWeight'", TextView.class);
    target.mTvCategoryWeight = Utils.findRequiredViewAsType(source, R.id.tv_category_weight, "field 'mTvCategoryWeight'", TextView.class);
    target.mLlytWholeWeight = Utils.findRequiredViewAsType(source, R.id.llyt_whole_weight, "field 'mLlytWholeWeight'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind. The check relies on target being nulled as the last step
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBanner = null;
    target.mLlytOrder = null;
    target.mLlytPointMarket = null;
    target.mLlytInformation = null;
    target.mLlytPointCenter = null;
    target.mTvDelivery = null;
    target.mTvPoint = null;
    target.mTvWhole = null;
    target.mTvCategory = null;
    target.mLlytWhole = null;
    target.mTvWholeWeight = null;
    target.mTvCategoryWeight = null;
    target.mLlytWholeWeight = null;

    // Clearing the listeners stops each view holding an anonymous listener that references the
    // header, which would keep the header and its fragment reachable through the view.
    mLlytOrderView.setOnClickListener(null);
    mLlytOrderView = null;
    mLlytPointMarketView.setOnClickListener(null);
    mLlytPointMarketView = null;
    mLlytInformationView.setOnClickListener(null);
    mLlytInformationView = null;
    mLlytPointCenterView.setOnClickListener(null);
    mLlytPointCenterView = null;
    mTvDeliveryView.setOnClickListener(null);
    mTvDeliveryView = null;
    mTvPointView.setOnClickListener(null);
    mTvPointView = null;

    this.target = null;
  }
}
