/*
 * Dagger members injector for UserFindPwdActivity. It holds a provider of LoginPresenter, and
 * injectMembers takes a presenter from it and assigns it through the shared BaseActivity injection
 * helper. create is a static factory wrapping the constructor.
 */
package com.fennolio.huanbaowu.ui.activity;

import com.fennolio.huanbaowu.base.BaseActivity_MembersInjector;
import com.fennolio.huanbaowu.mvp.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserFindPwdActivity_MembersInjector implements MembersInjector<UserFindPwdActivity> {
  private final Provider<LoginPresenter> mPresenterProvider;

  public UserFindPwdActivity_MembersInjector(Provider<LoginPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UserFindPwdActivity> create(
      Provider<LoginPresenter> mPresenterProvider) {
    return new UserFindPwdActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UserFindPwdActivity instance) {
    // get() runs on every injection, so whether presenters are shared depends on the provider's
    // scope.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
