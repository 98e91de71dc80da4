/*
 * Binds each SubscribeMenu to an item_suscribe_menu row. Every cell is sized to a square a quarter
 * of DisplayUtil.width() wide, with the icon scaled inside it. Each row then gets its icon
 * resource and name from the item.
 */
package com.fennolio.huanbaowu.ui.adapter;

import android.support.annotation.Nullable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.mvp.model.SubscribeMenu;
import com.ralsarex.corelibrary.utils.DisplayUtil;

import java.util.List;

public class SubscribeMenuAdapter extends BaseQuickAdapter<SubscribeMenu,BaseViewHolder> {

    /**
     * The sizes are computed once per adapter, and the same LayoutParams objects are set on every
     * row. With a width() of 1080, cells are 270 square and icons are (int)(270/2.2f) = 122
     * square.
     */
    int width = DisplayUtil.width() / 4;
    FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(width,width);
    LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams((int)(width /2.2f),(int)(width /2.2f) );

    public SubscribeMenuAdapter(@Nullable List<SubscribeMenu> data) {
        super(R.layout.item_suscribe_menu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubscribeMenu item) {
        LinearLayout linearLayout = helper.getView(R.id.llyt_menu);
        linearLayout.setLayoutParams(mLayoutParams);
        linearLayout.setGravity(Gravity.CENTER);
        ImageView imageView = helper.getView(R.id.iv_menu);
        imageView.setLayoutParams(mParams);
        imageView.setImageResource(item.getResId());
        helper.setText(R.id.tv_name,item.getName());
    }
}
