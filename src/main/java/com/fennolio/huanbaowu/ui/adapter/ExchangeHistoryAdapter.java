/*
 * Fills each exchange-history row: the goods image through GlideUtils, then name, exchange time,
 * points, price and quantity. The price is struck through and the status text is shown in red.
 */
package com.fennolio.huanbaowu.ui.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.mvp.model.ExchangeHistoryItem;
import com.fennolio.huanbaowu.utils.GlideUtils;

import java.util.List;

public class ExchangeHistoryAdapter extends BaseQuickAdapter<ExchangeHistoryItem, BaseViewHolder> {
	public ExchangeHistoryAdapter(@Nullable List<ExchangeHistoryItem> data) {
		super(R.layout.item_exchange_history, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, ExchangeHistoryItem item) {
		ImageView imageView = helper.getView(R.id.iv_poster);
		GlideUtils.display(mContext, item.getGoodsImg(), imageView);

		// Labels are built by concatenation: integral 200 gives "200积分", price 39.9 gives "￥39.9",
		// num 2 gives "2件", and the time is prefixed with "兑换时间：".
		helper.setText(R.id.tv_goods_name, item.getGoodsName())
				.setText(R.id.tv_exchange_time, "兑换时间：" + item.getCreateTime())
				.setText(R.id.tv_goods_point, item.getIntegral() + "积分")
				.setText(R.id.tv_goods_price, "￥" + item.getPrice())
				.setText(R.id.tv_goods_num, item.getNum() + "件");


		TextView tvPrice = helper.getView(R.id.tv_goods_price);
		// The price is drawn struck through; the paint's other flags stay.
		tvPrice.getPaint().setFlags(tvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

		TextView tvStatus = helper.getView(R.id.tv_exchange_status);
		tvStatus.setText(item.getStateName());
		// Every status gets the same red, whatever getStateName returns.
		tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.md_red_500));
	}
}
