/*
 * Binds points-ledger rows. Handling code 0, 1 or 2 picks the deal label, its colour and the sign
 * of the points. The cast type name, formatted weight and a fixed inspected tag fill the other
 * fields.
 */
package com.fennolio.huanbaowu.ui.adapter;

import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.mvp.model.PointList;
import com.fennolio.huanbaowu.utils.WeightUtil;

import java.util.List;

public class MyPointListAdapter extends BaseQuickAdapter<PointList, BaseViewHolder> {

	public MyPointListAdapter(@Nullable List<PointList> data) {
		super(R.layout.item_point_list, data);
	}

	/**
	 * RequiresApi is a lint annotation marking API 24; it does not change what convert does.
	 */
	@RequiresApi(api = Build.VERSION_CODES.N)
	@Override
	protected void convert(BaseViewHolder helper, PointList item) {

		TextView tvDealType = helper.getView(R.id.tv_deal_type);

		switch (item.getHandling()) {
			case 0:
				tvDealType.setText("投放");
				break;
			case 1:
				tvDealType.setText("兑换");
				break;
			case 2:
				tvDealType.setText("回收");
				break;
		}

		helper.setText(R.id.tv_deliver_type, item.getCastTypeName())
				.setText(R.id.tv_weight, WeightUtil.getWeight(item.getWeight(),false))
				.setText(R.id.tv_point, item.getHandling() == 1 ? "-" + item.getIntegral() : "+" + item.getIntegral())
				.setText(R.id.tv_inspection, "已巡检")
				.setTextColor(R.id.tv_inspection, ContextCompat.getColor(mContext, R.color.colorPrimary));

		// Exchange (1) is green; drop-off (0) and recycling (2) are grey, so a recycled row never
		// keeps another row's colour.
		switch (item.getHandling()) {
			case 0:
			case 2:
				tvDealType.setTextColor(ContextCompat.getColor(mContext, R.color.md_grey_700));
				break;
			case 1:
				tvDealType.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
				break;
		}
	}
}
