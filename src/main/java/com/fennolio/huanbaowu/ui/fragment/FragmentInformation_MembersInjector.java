/*
 * Fills FragmentInformation's only injected field, the presenter, through the lazy base fragment's
 * injector.
 */
package com.fennolio.huanbaowu.ui.fragment;

import com.fennolio.huanbaowu.base.BaseLazyFragment_MembersInjector;
import com.fennolio.huanbaowu.mvp.presenter.InformationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentInformation_MembersInjector implements MembersInjector<FragmentInformation> {
  private final Provider<InformationPresenter> mPresenterProvider;

  public FragmentInformation_MembersInjector(
      Provider<InformationPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FragmentInformation> create(
      Provider<InformationPresenter> mPresenterProvider) {
    return new FragmentInformation_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FragmentInformation instance) {
    // get() is called once per injection, so any sharing of presenter instances depends on the
    // provider's scope.
    BaseLazyFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
