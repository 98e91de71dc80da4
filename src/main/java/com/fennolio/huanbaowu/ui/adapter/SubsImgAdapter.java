/*
 * Binds image URLs into square Glide thumbnails, each a third of three quarters of the screen
 * width less 20 dp.
 */
package com.fennolio.huanbaowu.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennolio.huanbaowu.R;
import com.ralsarex.corelibrary.utils.DisplayUtil;

import java.util.List;

public class SubsImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

	/**
	 * For example, 1080 px at density 3 gives (810 - 60) / 3 = 250 px per side.
	 */
	int width = ((DisplayUtil.width() * 3 / 4) - DisplayUtil.dp2px(20)) / 3;

	public SubsImgAdapter(@Nullable List<String> data) {
		super(R.layout.item_susbs_detail_img, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, String item) {
		ImageView imageView = helper.getView(R.id.iv_ad);
		// centerCrop with override yields a square image of width × width.
		Glide.with(mContext)
				.load(item)
				.centerCrop()
				.override(width, width)
				.into(imageView);
	}
}
