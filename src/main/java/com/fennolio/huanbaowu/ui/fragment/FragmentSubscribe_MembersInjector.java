/*
 * Supplies a FragmentSubscribe with its presenter. The provider passed to create is kept, and
 * injectMembers hands one value from it to BaseFragment_MembersInjector.injectMPresenter.
 */
package com.fennolio.huanbaowu.ui.fragment;

import com.fennolio.huanbaowu.base.BaseFragment_MembersInjector;
import com.fennolio.huanbaowu.mvp.presenter.SubscribePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentSubscribe_MembersInjector implements MembersInjector<FragmentSubscribe> {
  private final Provider<SubscribePresenter> mPresenterProvider;

  public FragmentSubscribe_MembersInjector(Provider<SubscribePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FragmentSubscribe> create(
      Provider<SubscribePresenter> mPresenterProvider) {
    return new FragmentSubscribe_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FragmentSubscribe instance) {
    // A value is taken from the provider on each injection, not once when the injector is built.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
