/*
 * Supplies a FragmentHome with its HomePresenter. Each injectMembers call takes one presenter from
 * the provider and hands it to the base fragment's injector, which assigns mPresenter.
 */
package com.fennolio.huanbaowu.ui.fragment;

import com.fennolio.huanbaowu.base.BaseFragment_MembersInjector;
import com.fennolio.huanbaowu.mvp.presenter.HomePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentHome_MembersInjector implements MembersInjector<FragmentHome> {
  private final Provider<HomePresenter> mPresenterProvider;

  public FragmentHome_MembersInjector(Provider<HomePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FragmentHome> create(Provider<HomePresenter> mPresenterProvider) {
    return new FragmentHome_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FragmentHome instance) {
    // This must run before setUpData, because that method calls mPresenter.getHomeData().
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
