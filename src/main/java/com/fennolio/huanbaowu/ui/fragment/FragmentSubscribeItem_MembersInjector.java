/*
 * Injects the presenter into a FragmentSubscribeItem. create wraps a presenter provider, and each
 * injectMembers call takes one value from it and stores it through
 * BaseLazyFragment_MembersInjector.injectMPresenter.
 */
package com.fennolio.huanbaowu.ui.fragment;

import com.fennolio.huanbaowu.base.BaseLazyFragment_MembersInjector;
import com.fennolio.huanbaowu.mvp.presenter.SubscribePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentSubscribeItem_MembersInjector implements MembersInjector<FragmentSubscribeItem> {
  private final Provider<SubscribePresenter> mPresenterProvider;

  public FragmentSubscribeItem_MembersInjector(Provider<SubscribePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FragmentSubscribeItem> create(
      Provider<SubscribePresenter> mPresenterProvider) {
    return new FragmentSubscribeItem_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FragmentSubscribeItem instance) {
    // The provider is asked on every call, so each fragment gets whatever it returns at that
    // moment.
    BaseLazyFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
