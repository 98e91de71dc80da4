/*
 * Banner over HomeBannerModel entries: each page inflates item_ad_img and loads the entry's
 * getImg() URL with Glide directly, not through GlideUtils.
 */
package com.fennolio.huanbaowu.ui.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.mvp.model.HomeBannerModel;
import com.ralsarex.corelibrary.utils.DisplayUtil;
import com.ralsarex.corelibrary.widget.banner.widget.Banner.BaseIndicatorBanner;

public class HomeAdBanner extends BaseIndicatorBanner<HomeBannerModel, HomeAdBanner> {

	int width = DisplayUtil.width();
	int height = (int) (width / 2.5f);

	public HomeAdBanner(Context context) {
		super(context);
	}

	public HomeAdBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HomeAdBanner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public View onCreateItemView(int position) {
		// item layout
		View inflate = View.inflate(mContext, R.layout.item_ad_img, null);

		ImageView iv_ad = inflate.findViewById(R.id.iv_ad);
		// With an empty mDatas the load is skipped and the page is still returned, without an
		// image; otherwise position indexes mDatas as given.
		if (mDatas.size() > 0){
			Glide.with(mContext).load(mDatas.get(position).getImg()).into(iv_ad);
		}
		return inflate;
	}
}
