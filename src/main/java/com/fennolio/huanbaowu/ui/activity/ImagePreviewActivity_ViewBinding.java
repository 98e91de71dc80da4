/*
 * Binds the pager and the page indicator of ImagePreviewActivity by id after the parent binding
 * runs, and clears both after the parent's unbind. Either view missing from the layout, or of
 * another type, throws when the binding is made.
 */
package com.fennolio.huanbaowu.ui.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.base.BaseNormalActivity_ViewBinding;

public class ImagePreviewActivity_ViewBinding<T extends ImagePreviewActivity> extends BaseNormalActivity_ViewBinding<T> {
  @UiThread
  public ImagePreviewActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mTvIndicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'mTvIndicator'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mViewPager = null;
    target.mTvIndicator = null;
  }
}
