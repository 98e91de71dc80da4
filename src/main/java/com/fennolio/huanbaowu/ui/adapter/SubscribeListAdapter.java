/*
 * Binds subscription rows: title, note, type tag and state, plus a strip of up to three posters
 * whose visibility follows the number of image URLs. Every poster gets the same square params
 * built from the screen width. Each URL is loaded through GlideUtils into the poster at its index.
 */
package com.fennolio.huanbaowu.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.mvp.model.SubscribeItem;
import com.fennolio.huanbaowu.utils.GlideUtils;
import com.ralsarex.corelibrary.utils.DisplayUtil;

import java.util.List;

public class SubscribeListAdapter extends BaseQuickAdapter<SubscribeItem, BaseViewHolder> {

	/**
	 * A third of the screen after a 44 dp margin. For example, 1080 px at density 3 gives (1080 -
	 * 132) / 3 = 316.
	 */
	int width = (DisplayUtil.width() - DisplayUtil.dp2px(44)) / 3;
	LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(width, width);

	public SubscribeListAdapter(@Nullable List<SubscribeItem> data) {
		super(R.layout.item_subscribe_list, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, SubscribeItem item) {
		ImageView ivPoster1 = helper.getView(R.id.iv_poster1);
		ImageView ivPoster2 = helper.getView(R.id.iv_poster2);
		ImageView ivPoster3 = helper.getView(R.id.iv_poster3);

		ivPoster1.setLayoutParams(mParams);
		ivPoster2.setLayoutParams(mParams);
		ivPoster3.setLayoutParams(mParams);


		LinearLayout llytImgs = helper.getView(R.id.llyt_imgs);

		// The strip is hidden when either the URL list or the raw imgs string is empty;
		// getImgUrls() must not be null for this check.
		if (item.getImgUrls().isEmpty() || TextUtils.isEmpty(item.getImgs())){
			llytImgs.setVisibility(View.GONE);
		}else if (item.getImgUrls().size() == 1) {
			llytImgs.setVisibility(View.VISIBLE);
			ivPoster1.setVisibility(View.VISIBLE);
			ivPoster2.setVisibility(View.GONE);
			ivPoster3.setVisibility(View.GONE);
			GlideUtils.display(mContext, item.getImgUrls().get(0), ivPoster1);
		} else if (item.getImgUrls().size() == 2) {
			llytImgs.setVisibility(View.VISIBLE);
			ivPoster1.setVisibility(View.VISIBLE);
			ivPoster2.setVisibility(View.VISIBLE);
			ivPoster3.setVisibility(View.GONE);
			GlideUtils.display(mContext, item.getImgUrls().get(0), ivPoster1);
			GlideUtils.display(mContext, item.getImgUrls().get(1), ivPoster2);
		} else if (item.getImgUrls().size() == 3) {
			llytImgs.setVisibility(View.VISIBLE);
			ivPoster1.setVisibility(View.VISIBLE);
			ivPoster2.setVisibility(View.VISIBLE);
			ivPoster3.setVisibility(View.VISIBLE);
			GlideUtils.display(mContext, item.getImgUrls().get(0), ivPoster1);
			GlideUtils.display(mContext, item.getImgUrls().get(1), ivPoster2);
			GlideUtils.display(mContext, item.getImgUrls().get(2), ivPoster3);
		}

		helper.setText(R.id.tv_name, item.getTitle())
				.setText(R.id.tv_desc, TextUtils.isEmpty(item.getNote())?item.getNote():item.getNote() + "")
				.setText(R.id.tv_tag,item.getTypeName());

		TextView tvStatus = helper.getView(R.id.tv_status);
		tvStatus.setText(item.getStateName());
	}
}
