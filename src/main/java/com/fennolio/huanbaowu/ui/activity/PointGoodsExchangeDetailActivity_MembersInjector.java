/*
 * Supplies a PointGoodsExchangeDetailActivity with its dependencies. injectMembers takes one
 * presenter and one UserDetail from the stored providers and writes both into the activity: the
 * presenter through the base activity's injector, the user details directly into the field.
 */
package com.fennolio.huanbaowu.ui.activity;

import com.fennolio.huanbaowu.base.BaseActivity_MembersInjector;
import com.fennolio.huanbaowu.mvp.model.UserDetail;
import com.fennolio.huanbaowu.mvp.presenter.PointGoodsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PointGoodsExchangeDetailActivity_MembersInjector implements MembersInjector<PointGoodsExchangeDetailActivity> {
  private final Provider<PointGoodsPresenter> mPresenterProvider;

  private final Provider<UserDetail> mUserDetailProvider;

  public PointGoodsExchangeDetailActivity_MembersInjector(
      Provider<PointGoodsPresenter> mPresenterProvider, Provider<UserDetail> mUserDetailProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mUserDetailProvider = mUserDetailProvider;
  }

  public static MembersInjector<PointGoodsExchangeDetailActivity> create(
      Provider<PointGoodsPresenter> mPresenterProvider, Provider<UserDetail> mUserDetailProvider) {
    return new PointGoodsExchangeDetailActivity_MembersInjector(mPresenterProvider, mUserDetailProvider);}

  @Override
  public void injectMembers(PointGoodsExchangeDetailActivity instance) {
    // Each call asks both providers again, so whether the activity gets a fresh or a shared
    // instance depends on how the providers are scoped. The presenter is set first.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMUserDetail(instance, mUserDetailProvider.get());
  }

  /**
   * Static, so the field can be set on its own. The field must stay non-private for this direct
   * write to compile.
   */
  public static void injectMUserDetail(PointGoodsExchangeDetailActivity instance,
      UserDetail mUserDetail) {
    instance.mUserDetail = mUserDetail;
  }
}
