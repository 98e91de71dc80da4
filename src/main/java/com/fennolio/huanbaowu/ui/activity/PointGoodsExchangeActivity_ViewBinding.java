/*
 * Connects a PointGoodsExchangeActivity to the views of its inflated layout. The constructor looks
 * up nineteen views by id and stores each in the matching field of the target. It then wires three
 * clickable views so that every click reaches the target's single onClick method. Those three
 * views are also kept in this object, because unbind needs them to remove the listeners after it
 * has cleared the target's fields.
 */
package com.fennolio.huanbaowu.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.base.BaseActivity_ViewBinding;

public class PointGoodsExchangeActivity_ViewBinding<T extends PointGoodsExchangeActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Held only so unbind can detach the click listener; the activity itself has no field for this
   * view.
   */
  private View rlytSelfTypeView;
  private View rlytDeliverTypeView;
  private View tvExchangeView;

  @UiThread
  public PointGoodsExchangeActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Each lookup throws an exception naming the field when the id is absent from source or the
    // view is not of the given class, so dropping or retyping one of these views in the layout
    // fails at binding time.
    target.mIvExchangeStatus = Utils.findRequiredViewAsType(source, R.id.iv_exchange_status, "field 'mIvExchangeStatus'", ImageView.class);
    target.mTvExchangeStatus = Utils.findRequiredViewAsType(source, R.id.tv_exchange_status, "field 'mTvExchangeStatus'", TextView.class);
    target.mTvSelfType = Utils.findRequiredViewAsType(source, R.id.tv_self_type, "field 'mTvSelfType'", TextView.class);
    target.mTvDeliverType = Utils.findRequiredViewAsType(source, R.id.tv_deliver_type, "field 'mTvDeliverType'", TextView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'mTvUserPhone'", TextView.class);
    target.mTvUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_user_address, "field 'mTvUserAddress'", TextView.class);
    target.mLlytDeliverContainer = Utils.findRequiredViewAsType(source, R.id.llyt_deliver_container, "field 'mLlytDeliverContainer'", LinearLayout.class);
    target.mIvPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'mIvPoster'", ImageView.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
    target.mTvGoodsPoint = Utils.findRequiredViewAsType(source, R.id.tv_goods_point, "field 'mTvGoodsPoint'", TextView.class);
    target.mTvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mTvGoodsPrice'", TextView.class);
    target.mTvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'mTvGoodsNum'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'mTvPoint'", TextView.class);
    target.mTvSelectType = Utils.findRequiredViewAsType(source, R.id.tv_select_type, "field 'mTvSelectType'", TextView.class);
    target.mTvTotalPoint = Utils.findRequiredViewAsType(source, R.id.tv_total_point, "field 'mTvTotalPoint'", TextView.class);
    target.mTvBalancePoint = Utils.findRequiredViewAsType(source, R.id.tv_balance_point, "field 'mTvBalancePoint'", TextView.class);
    target.mTvLessPoint = Utils.findRequiredViewAsType(source, R.id.tv_less_point, "field 'mTvLessPoint'", TextView.class);
    // One local is reused for the three click targets, and each is stored in its own field right
    // after lookup.
    View view;
    view = Utils.findRequiredView(source, R.id.rlyt_self_type, "method 'onClick'");
    rlytSelfTypeView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap does not run onClick twice. p0 is the tapped view, which lets
    // the shared onClick tell the three sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlyt_deliver_type, "method 'onClick'");
    rlytDeliverTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange, "method 'onClick'");
    tvExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local first so its fields can still be cleared after
    // super.unbind() has done its own teardown.
    T target = this.target;
    super.unbind();

    target.mIvExchangeStatus = null;
    target.mTvExchangeStatus = null;
    target.mTvSelfType = null;
    target.mTvDeliverType = null;
    target.mTvUserName = null;
    target.mTvUserPhone = null;
    target.mTvUserAddress = null;
    target.mLlytDeliverContainer = null;
    target.mIvPoster = null;
    target.mTvGoodsName = null;
    target.mTvGoodsPoint = null;
    target.mTvGoodsPrice = null;
    target.mTvGoodsNum = null;
    target.mTvPrice = null;
    target.mTvPoint = null;
    target.mTvSelectType = null;
    target.mTvTotalPoint = null;
    target.mTvBalancePoint = null;
    target.mTvLessPoint = null;

    // Listeners are removed before the references are dropped, so the views stop holding anonymous
    // listeners that capture the target activity.
    rlytSelfTypeView.setOnClickListener(null);
    rlytSelfTypeView = null;
    rlytDeliverTypeView.setOnClickListener(null);
    rlytDeliverTypeView = null;
    tvExchangeView.setOnClickListener(null);
    tvExchangeView = null;
  }
}
