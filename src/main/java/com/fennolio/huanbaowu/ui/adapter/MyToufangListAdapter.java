/*
 * Binds drop-off rows: type name, creation time, formatted weight and points, then a state label
 * whose colour is chosen from the state name.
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
import com.fennolio.huanbaowu.mvp.model.TouFangItem;
import com.fennolio.huanbaowu.utils.WeightUtil;
import com.socks.library.KLog;

import java.util.List;

public class MyToufangListAdapter extends BaseQuickAdapter<TouFangItem, BaseViewHolder> {

	public MyToufangListAdapter(@Nullable List<TouFangItem> data) {
		super(R.layout.item_toufang_list, data);
	}

	@RequiresApi(api = Build.VERSION_CODES.N)
	@Override
	protected void convert(BaseViewHolder helper, TouFangItem item) {

		TextView tvState = helper.getView(R.id.tv_inspection_toufang);

		helper.setText(R.id.tv_deliver_type, item.getTypeName())
				.setText(R.id.tv_time, item.getCreateTime())
				.setText(R.id.tv_weight, WeightUtil.getWeight(item.getWeight(), false))
				.setText(R.id.tv_point, item.getIntegral() + "");


		KLog.e("getStateName === " + item.getStateName());
		// Colour follows the exact state text: "已拒绝" is red, "待巡检" is yellow, and any other state
		// is colorPrimary. Each branch sets a colour, so a recycled row is always reset.
		if(item.getStateName().equals("已拒绝")){
			tvState.setTextColor(ContextCompat.getColor(mContext, R.color.colorRed));
		}else if(item.getStateName().equals("待巡检")){
			tvState.setTextColor(ContextCompat.getColor(mContext, R.color.colorYellow));
		}else{
			tvState.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
		}

		tvState.setText(item.getStateName());
	}
}
