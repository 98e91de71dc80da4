package com.fennolio.huanbaowu.base;

import android.support.annotation.UiThread;
import android.view.View;

/**
 * BaseFragment binds the same list and state views as BaseNormalFragment.
 */
public class BaseFragment_ViewBinding<T extends BaseFragment> extends BaseNormalFragment_ViewBinding<T> {
  @UiThread
  public BaseFragment_ViewBinding(T target, View source) {
    super(target, source);
  }
}
