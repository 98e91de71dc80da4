/*
 * Dagger member injector for FragmentExchangeHistory. The constructor and create only store the
 * provider for later calls. Each injectMembers call takes one ExchangePresenter from it and hands
 * it to BaseLazyFragment_MembersInjector.injectMPresenter, so the only field set here is the
 * inherited presenter.
 */
package com.fennolio.huanbaowu.ui.fragment;

import com.fennolio.huanbaowu.base.BaseLazyFragment_MembersInjector;
import com.fennolio.huanbaowu.mvp.presenter.ExchangePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentExchangeHistory_MembersInjector implements MembersInjector<FragmentExchangeHistory> {
  private final Provider<ExchangePresenter> mPresenterProvider;

  public FragmentExchangeHistory_MembersInjector(Provider<ExchangePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FragmentExchangeHistory> create(
      Provider<ExchangePresenter> mPresenterProvider) {
    return new FragmentExchangeHistory_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FragmentExchangeHistory instance) {
    BaseLazyFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
