/*
 * Binds the one text view in ProtocolActivity's layout to target.mTvContent and clears it in
 * unbind. No listeners are attached, so target is not declared final.
 */
package com.fennolio.huanbaowu.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.base.BaseNormalActivity_ViewBinding;

public class ProtocolActivity_ViewBinding<T extends ProtocolActivity> extends BaseNormalActivity_ViewBinding<T> {
  @UiThread
  public ProtocolActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mTvContent = null;
  }
}
