/*
 * Supplies a PointMarketActivity with its presenter during dependency injection. It takes a
 * presenter from the given provider and writes it into the presenter field declared by the base
 * activity.
 */
package com.fennolio.huanbaowu.ui.activity;

import com.fennolio.huanbaowu.base.BaseActivity_MembersInjector;
import com.fennolio.huanbaowu.mvp.presenter.PointMarketPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PointMarketActivity_MembersInjector
    implements MembersInjector<PointMarketActivity> {
  private final Provider<PointMarketPresenter> mPresenterProvider;

  public PointMarketActivity_MembersInjector(Provider<PointMarketPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PointMarketActivity> create(
      Provider<PointMarketPresenter> mPresenterProvider) {
    return new PointMarketActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PointMarketActivity instance) {
    // Each call asks the provider again, so whether screens share one presenter depends on how the
    // provider is scoped.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
