/*
 * Fills the injected fields of a PointGoodsExchangeActivity: BaseActivity_MembersInjector receives
 * the presenter, and mUserDetail is assigned directly. Every injectMembers call asks each provider
 * for a value once, in that order.
 */
package com.fennolio.huanbaowu.ui.activity;

import com.fennolio.huanbaowu.base.BaseActivity_MembersInjector;
import com.fennolio.huanbaowu.mvp.model.UserDetail;
import com.fennolio.huanbaowu.mvp.presenter.PointGoodsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PointGoodsExchangeActivity_MembersInjector
    implements MembersInjector<PointGoodsExchangeActivity> {
  /**
   * Supplies the presenter that the base-class injector assigns.
   */
  private final Provider<PointGoodsPresenter> mPresenterProvider;

  private final Provider<UserDetail> mUserDetailProvider;

  public PointGoodsExchangeActivity_MembersInjector(
      Provider<PointGoodsPresenter> mPresenterProvider,
      Provider<UserDetail> mUserDetailProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mUserDetailProvider = mUserDetailProvider;
  }

  public static MembersInjector<PointGoodsExchangeActivity> create(
      Provider<PointGoodsPresenter> mPresenterProvider,
      Provider<UserDetail> mUserDetailProvider) {
    return new PointGoodsExchangeActivity_MembersInjector(
        mPresenterProvider, mUserDetailProvider);
  }

  @Override
  public void injectMembers(PointGoodsExchangeActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    // Assigns the field directly, which requires it to stay non-private in the activity.
    injectMUserDetail(instance, mUserDetailProvider.get());
  }

  /**
   * Static, so a user detail can be set on an instance without an injector object.
   */
  public static void injectMUserDetail(
      PointGoodsExchangeActivity instance, UserDetail mUserDetail) {
    instance.mUserDetail = mUserDetail;
  }
}
