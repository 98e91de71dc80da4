/*
 * Fills the injected fields of a PointGoodsDetailActivity from two providers: the presenter goes
 * through BaseActivity_MembersInjector and mUserDetail is set directly. Each injectMembers call
 * takes a fresh get() from each provider, presenter first.
 */
package com.fennolio.huanbaowu.ui.activity;

import com.fennolio.huanbaowu.base.BaseActivity_MembersInjector;
import com.fennolio.huanbaowu.mvp.model.UserDetail;
import com.fennolio.huanbaowu.mvp.presenter.PointGoodsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PointGoodsDetailActivity_MembersInjector
    implements MembersInjector<PointGoodsDetailActivity> {
  /**
   * Supplies the presenter that the base-class injector assigns.
   */
  private final Provider<PointGoodsPresenter> mPresenterProvider;

  private final Provider<UserDetail> mUserDetailProvider;

  public PointGoodsDetailActivity_MembersInjector(
      Provider<PointGoodsPresenter> mPresenterProvider,
      Provider<UserDetail> mUserDetailProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mUserDetailProvider = mUserDetailProvider;
  }

  public static MembersInjector<PointGoodsDetailActivity> create(
      Provider<PointGoodsPresenter> mPresenterProvider,
      Provider<UserDetail> mUserDetailProvider) {
    return new PointGoodsDetailActivity_MembersInjector(mPresenterProvider, mUserDetailProvider);
  }

  @Override
  public void injectMembers(PointGoodsDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    // Writes the field directly, so the field must stay non-private in the activity.
    injectMUserDetail(instance, mUserDetailProvider.get());
  }

  /**
   * Static, so a user detail can be set on an instance without building an injector.
   */
  public static void injectMUserDetail(
      PointGoodsDetailActivity instance, UserDetail mUserDetail) {
    instance.mUserDetail = mUserDetail;
  }
}
