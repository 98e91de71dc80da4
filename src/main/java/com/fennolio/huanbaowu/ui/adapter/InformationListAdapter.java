/*
 * Binds article rows: a poster image through GlideUtils, then title, creation time, introduction
 * and a view count.
 */
package com.fennolio.huanbaowu.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.mvp.model.InformationList;
import com.fennolio.huanbaowu.utils.GlideUtils;

import java.util.List;

public class InformationListAdapter extends BaseQuickAdapter<InformationList, BaseViewHolder> {

	public InformationListAdapter(@Nullable List<InformationList> data) {
		super(R.layout.item_information_list, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, InformationList item) {
		ImageView imageView = helper.getView(R.id.iv_poster);
		GlideUtils.display(mContext, item.getImg(), imageView);

		// The displayed count adds the live views to the initial offset. For example, 120 + 30
		// shows "浏览量:150".
		int num = item.getViews() + item.getInitialViews();
		helper.setText(R.id.tv_title, item.getTitle())
				.setText(R.id.tv_time, item.getCreateTime())
				.setText(R.id.tv_views, "浏览量:" + num)
				.setText(R.id.tv_content, item.getIntroduction());
	}
}
