/*
 * Binds the fragment's three title-bar views once the base class has bound its own. unbind copies
 * target into a local before calling super.unbind(), so these fields can still be cleared after
 * the base class has run.
 */
package com.fennolio.huanbaowu.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.base.BaseFragment_ViewBinding;

public class FragmentHome_ViewBinding<T extends FragmentHome> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public FragmentHome_ViewBinding(T target, View source) {
    super(target, source);

    target.flytTitle = Utils.findRequiredViewAsType(source, R.id.flyt_title, "field 'flytTitle'", FrameLayout.class);
    // Looked up without a type, since mViewBg is used as a plain View for alpha and sizing.
    target.mViewBg = Utils.findRequiredView(source, R.id.viewBg, "field 'mViewBg'");
    target.rlytTitle = Utils.findRequiredViewAsType(source, R.id.rlyt_title, "field 'rlytTitle'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.flytTitle = null;
    target.mViewBg = null;
    target.rlytTitle = null;
  }
}
