/*
 * Binds the version TextView into AboutActivity after the parent binding has run, and clears it
 * after the parent's unbind. A missing or wrongly typed tv_version throws when the binding is
 * made.
 */
package com.fennolio.huanbaowu.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.base.BaseNormalActivity_ViewBinding;

public class AboutActivity_ViewBinding<T extends AboutActivity> extends BaseNormalActivity_ViewBinding<T> {
  @UiThread
  public AboutActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mTvVersion = null;
  }
}
