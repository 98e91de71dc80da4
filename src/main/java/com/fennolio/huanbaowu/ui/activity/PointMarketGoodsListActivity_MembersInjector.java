package com.fennolio.huanbaowu.ui.activity;

import com.fennolio.huanbaowu.base.BaseActivity_MembersInjector;
import com.fennolio.huanbaowu.mvp.presenter.PointMarketPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of PointMarketGoodsListActivity through the BaseActivity injector.
 */
public final class PointMarketGoodsListActivity_MembersInjector
    implements MembersInjector<PointMarketGoodsListActivity> {
  private final Provider<PointMarketPresenter> mPresenterProvider;

  public PointMarketGoodsListActivity_MembersInjector(
      Provider<PointMarketPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PointMarketGoodsListActivity> create(
      Provider<PointMarketPresenter> mPresenterProvider) {
    return new PointMarketGoodsListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PointMarketGoodsListActivity instance) {
    // Takes a value from the provider on every injection, so what is shared between instances
    // depends on the provider.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
