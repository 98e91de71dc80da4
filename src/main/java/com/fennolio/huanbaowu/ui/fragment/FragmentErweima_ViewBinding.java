/*
 * ButterKnife binding for FragmentErweima. The constructor looks up iv_erweima as an ImageView and
 * fails if it is missing or of another type. unbind clears the field again after the base binding
 * is released.
 */
package com.fennolio.huanbaowu.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.base.BaseNormalFragment_ViewBinding;

public class FragmentErweima_ViewBinding<T extends FragmentErweima> extends BaseNormalFragment_ViewBinding<T> {
  @UiThread
  public FragmentErweima_ViewBinding(T target, View source) {
    super(target, source);

    target.mIvErweima = Utils.findRequiredViewAsType(source, R.id.iv_erweima, "field 'mIvErweima'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mIvErweima = null;
  }
}
