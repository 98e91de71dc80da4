/*
 * Banner whose pages are image URLs: for each position it inflates item_ad_img and loads
 * mDatas.get(position) into its image view through GlideUtils.
 */
package com.fennolio.huanbaowu.ui.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.utils.GlideUtils;
import com.ralsarex.corelibrary.utils.DisplayUtil;
import com.ralsarex.corelibrary.widget.banner.widget.Banner.BaseIndicatorBanner;

public class GoodsDetailBanner extends BaseIndicatorBanner<String, GoodsDetailBanner> {

	int width = DisplayUtil.width();
	int height = (int) (width / 2.5f);

	public GoodsDetailBanner(Context context) {
		super(context);
	}

	public GoodsDetailBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GoodsDetailBanner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public View onCreateItemView(int position) {
		// item layout
		View inflate = View.inflate(mContext, R.layout.item_ad_img, null);

		ImageView iv_ad = inflate.findViewById(R.id.iv_ad);
		// No size check is made here, so position must index an existing entry of mDatas.
		GlideUtils.display(mContext, mDatas.get(position), iv_ad);
		return inflate;
	}
}
