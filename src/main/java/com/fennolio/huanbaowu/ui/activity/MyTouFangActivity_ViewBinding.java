/*
 * Binds the two header TextViews of MyTouFangActivity by id after the base binding has run, and
 * clears them again on unbind.
 */
package com.fennolio.huanbaowu.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.base.BaseActivity_ViewBinding;

public class MyTouFangActivity_ViewBinding<T extends MyTouFangActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public MyTouFangActivity_ViewBinding(T target, View source) {
    super(target, source);

    // This lookup throws if the view is missing or has another type; the quoted text names the
    // field in that error.
    target.mTvTotalWeight = Utils.findRequiredViewAsType(source, R.id.tv_total_point, "field 'mTvTotalWeight'", TextView.class);
    target.mTvTodayWeight = Utils.findRequiredViewAsType(source, R.id.tv_less_point, "field 'mTvTodayWeight'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is kept in a local so the two fields below are still cleared after the base
    // unbind runs.
    T target = this.target;
    super.unbind();

    target.mTvTotalWeight = null;
    target.mTvTodayWeight = null;
  }
}
