/*
 * Binds the fifteen views of the exchange detail layout to the matching fields of a
 * PointGoodsExchangeDetailActivity on construction, and sets them back to null in unbind. Unlike
 * the exchange screen's binding, it wires no click listeners, so it keeps no views of its own and
 * unbind only clears fields.
 */
package com.fennolio.huanbaowu.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.base.BaseActivity_ViewBinding;

public class PointGoodsExchangeDetailActivity_ViewBinding<T extends PointGoodsExchangeDetailActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public PointGoodsExchangeDetailActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Every lookup is required: a missing id, or a view of another class, makes construction throw
    // an exception naming the field. The detail layout must therefore contain all fifteen ids with
    // these types.
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'mTvUserPhone'", TextView.class);
    target.mTvUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_user_address, "field 'mTvUserAddress'", TextView.class);
    target.mIvPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'mIvPoster'", ImageView.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
    target.mTvGoodsPoint = Utils.findRequiredViewAsType(source, R.id.tv_goods_point, "field 'mTvGoodsPoint'", TextView.class);
    target.mTvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mTvGoodsPrice'", TextView.class);
    target.mTvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'mTvGoodsNum'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'mTvPoint'", TextView.class);
    target.mTvSelectType = Utils.findRequiredViewAsType(source, R.id.tv_select_type, "field 'mTvSelectType'", TextView.class);
    target.mTvTotalPoint = Utils.findRequiredViewAsType(source, R.id.tv_total_point, "field 'mTvTotalPoint'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mLlytDeliverContainer = Utils.findRequiredViewAsType(source, R.id.llyt_deliver_container, "field 'mLlytDeliverContainer'", LinearLayout.class);
    target.mTvExchangeCode = Utils.findRequiredViewAsType(source, R.id.tv_exchange_code, "field 'mTvExchangeCode'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind() so the fields below can still be
    // cleared. After this call every bound field is null, and any later access to them from the
    // activity fails.
    T target = this.target;
    super.unbind();

    target.mTvUserName = null;
    target.mTvUserPhone = null;
    target.mTvUserAddress = null;
    target.mIvPoster = null;
    target.mTvGoodsName = null;
    target.mTvGoodsPoint = null;
    target.mTvGoodsPrice = null;
    target.mTvGoodsNum = null;
    target.mTvPrice = null;
    target.mTvPoint = null;
    target.mTvSelectType = null;
    target.mTvTotalPoint = null;
    target.mTvStatus = null;
    target.mLlytDeliverContainer = null;
    target.mTvExchangeCode = null;
  }
}
