/*
 * Binds category tiles: each poster is given a width × width/2 box and loaded through GlideUtils
 * at that size.
 */
package com.fennolio.huanbaowu.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.mvp.model.PointMarketCategory;
import com.fennolio.huanbaowu.utils.GlideUtils;
import com.ralsarex.corelibrary.utils.DisplayUtil;

import java.util.List;

public class PointMarketCategoryAdapter extends BaseQuickAdapter<PointMarketCategory, BaseViewHolder> {

	/**
	 * Half the screen after a 25 dp margin. For example, 1080 px at density 3 gives (1080 - 75) /
	 * 2 = 502, so the height is 251.
	 */
	int width = (DisplayUtil.width() - DisplayUtil.dp2px(25)) / 2;

	/**
	 * One params object is reused for every tile.
	 */
	FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(width, width / 2);

	public PointMarketCategoryAdapter(@Nullable List<PointMarketCategory> data) {
		super(R.layout.item_point_market_category, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, PointMarketCategory item) {
		ImageView imageView = helper.getView(R.id.iv_poster);
		imageView.setLayoutParams(mLayoutParams);
		GlideUtils.display(mContext, item.getImg(), imageView,width,width/2);
	}
}
