/*
 * Looks up the two point total TextViews by id when constructed, failing with an error naming the
 * field if either is missing or not a TextView. It clears them in unbind after the base binding is
 * undone.
 */
package com.fennolio.huanbaowu.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.base.BaseActivity_ViewBinding;

public class MyPointActivity_ViewBinding<T extends MyPointActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public MyPointActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.mTvTotalPoint = Utils.findRequiredViewAsType(source, R.id.tv_total_point, "field 'mTvTotalPoint'", TextView.class);
        target.mTvLessPoint = Utils.findRequiredViewAsType(source, R.id.tv_less_point, "field 'mTvLessPoint'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.mTvTotalPoint = null;
        target.mTvLessPoint = null;
    }
}
