/*
 * Sets the presenter on a FragmentPointGoodsList by passing a value from its Provider to the
 * shared BaseLazyFragment injector; the fragment has no injected fields of its own.
 */
package com.fennolio.huanbaowu.ui.fragment;

import com.fennolio.huanbaowu.base.BaseLazyFragment_MembersInjector;
import com.fennolio.huanbaowu.mvp.presenter.PointMarketPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentPointGoodsList_MembersInjector
    implements MembersInjector<FragmentPointGoodsList> {
  private final Provider<PointMarketPresenter> mPresenterProvider;

  public FragmentPointGoodsList_MembersInjector(
      Provider<PointMarketPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FragmentPointGoodsList> create(
      Provider<PointMarketPresenter> mPresenterProvider) {
    return new FragmentPointGoodsList_MembersInjector(mPresenterProvider);
  }

  /**
   * Calls get() once per injection, so each fragment instance receives whatever the provider
   * yields at that time.
   */
  @Override
  public void injectMembers(FragmentPointGoodsList instance) {
    BaseLazyFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
