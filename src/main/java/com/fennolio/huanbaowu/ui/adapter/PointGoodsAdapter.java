/*
 * Binds points-market goods cells: a poster loaded through GlideUtils at a square size of width,
 * then name, points and a struck-through price.
 */
package com.fennolio.huanbaowu.ui.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.mvp.model.GoodsItem;
import com.fennolio.huanbaowu.utils.GlideUtils;
import com.ralsarex.corelibrary.utils.DisplayUtil;

import java.util.List;

public class PointGoodsAdapter extends BaseQuickAdapter<GoodsItem, BaseViewHolder> {

	/**
	 * Half the screen after a 30 dp margin. For example, 1080 px at density 3 gives (1080 - 90) /
	 * 2 = 495.
	 */
	int width = (DisplayUtil.width() - DisplayUtil.dp2px(30)) / 2;

	public PointGoodsAdapter(@Nullable List<GoodsItem> data) {
		super(R.layout.item_point_market_goods, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, GoodsItem item) {
		ImageView ivPoster = helper.getView(R.id.iv_poster);
		// Only the load is sized here; unlike HomeGoodsAdapter, the poster keeps the layout params
		// from its layout.
		GlideUtils.display(mContext, item.getImg(), ivPoster, width,width);
		helper.setText(R.id.tv_title, item.getName())
				.setText(R.id.tv_points, item.getIntegral() + "积分");

		TextView tvPrice = helper.getView(R.id.tv_price);
		tvPrice.getPaint().setFlags(tvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		tvPrice.setText("￥" + item.getPrice());
	}
}
