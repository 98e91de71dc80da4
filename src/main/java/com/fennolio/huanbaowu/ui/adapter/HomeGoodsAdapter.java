/*
 * Binds home-page goods cells: a square poster sized from the screen width, plus name, points and
 * a struck-through price.
 */
package com.fennolio.huanbaowu.ui.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.mvp.model.GoodsItem;
import com.fennolio.huanbaowu.utils.GlideUtils;
import com.ralsarex.corelibrary.utils.DisplayUtil;

import java.util.List;

public class HomeGoodsAdapter extends BaseQuickAdapter<GoodsItem, BaseViewHolder> {

	/**
	 * Half the screen width less 24 raw pixels (not dp). For example, a 1080 px screen gives (1080
	 * - 24) / 2 = 528.
	 */
	int width = (DisplayUtil.width() - 24) / 2;

	/**
	 * One params object, shared by every row, gives each poster a width × width box.
	 */
	RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(width, width);

	public HomeGoodsAdapter(@Nullable List<GoodsItem> data) {
		super(R.layout.item_home_goods, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, GoodsItem item) {
		ImageView ivPoster = helper.getView(R.id.iv_poster);
		ivPoster.setLayoutParams(mLayoutParams);
		// The same width is passed for both sides of the load, matching the square box set just
		// above.
		GlideUtils.display(mContext, item.getImg(), ivPoster, width,width);

		helper.setText(R.id.tv_title, item.getName())
				.setText(R.id.tv_points, item.getIntegral() + "积分");

		TextView tvPrice = helper.getView(R.id.tv_price);
		tvPrice.getPaint().setFlags(tvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		tvPrice.setText("￥" + item.getPrice());
	}
}
