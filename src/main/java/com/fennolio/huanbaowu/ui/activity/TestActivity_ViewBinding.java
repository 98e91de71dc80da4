/*
 * Binds btn_test to TestActivity.btn after the base activity's bindings, and clears the field in
 * unbind once the base class has unbound.
 */
package com.fennolio.huanbaowu.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.base.BaseActivity_ViewBinding;

public class TestActivity_ViewBinding<T extends TestActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public TestActivity_ViewBinding(T target, View source) {
    super(target, source);

    // The lookup throws if the layout has no btn_test or that view is not a Button.
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn_test, "field 'btn'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.btn = null;
  }
}
