/*
 * Fills a SubscribeAddActivity's injected fields: the presenter through the base activity's
 * injector and mUserDetail directly, taking each value from its Provider at injection time.
 */
package com.fennolio.huanbaowu.ui.activity;

import com.fennolio.huanbaowu.base.BaseActivity_MembersInjector;
import com.fennolio.huanbaowu.mvp.model.UserDetail;
import com.fennolio.huanbaowu.mvp.presenter.SubscribePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubscribeAddActivity_MembersInjector implements MembersInjector<SubscribeAddActivity> {
  private final Provider<SubscribePresenter> mPresenterProvider;
  private final Provider<UserDetail> mUserDetailProvider;

  public SubscribeAddActivity_MembersInjector(
      Provider<SubscribePresenter> mPresenterProvider,
      Provider<UserDetail> mUserDetailProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mUserDetailProvider = mUserDetailProvider;
  }

  public static MembersInjector<SubscribeAddActivity> create(
      Provider<SubscribePresenter> mPresenterProvider, Provider<UserDetail> mUserDetailProvider) {
    return new SubscribeAddActivity_MembersInjector(mPresenterProvider, mUserDetailProvider);
  }

  @Override
  public void injectMembers(SubscribeAddActivity instance) {
    // Presenter first, then user detail. Each call asks the providers again, so whether instances
    // are shared depends on their bindings.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMUserDetail(instance, mUserDetailProvider.get());
  }

  public static void injectMUserDetail(SubscribeAddActivity instance, UserDetail mUserDetail) {
    // Assigns the field directly, so mUserDetail must not be private.
    instance.mUserDetail = mUserDetail;
  }
}
