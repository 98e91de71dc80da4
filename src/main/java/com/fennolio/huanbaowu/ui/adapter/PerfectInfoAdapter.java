/*
 * Shows each AddressDetail's name as the only text of an item_pop row.
 */
package com.fennolio.huanbaowu.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.mvp.model.AddressDetail;

import java.util.List;

public class PerfectInfoAdapter extends BaseQuickAdapter<AddressDetail, BaseViewHolder> {


    public PerfectInfoAdapter(@Nullable List<AddressDetail> data) {
        super(R.layout.item_pop, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressDetail item) {
        // Only the name is bound; no other AddressDetail field reaches the row.
        helper.setText(R.id.pop_tv_item, item.getName());
    }
}
