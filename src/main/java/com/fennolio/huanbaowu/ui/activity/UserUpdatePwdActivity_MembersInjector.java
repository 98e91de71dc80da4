/*
 * Dagger members injector for UserUpdatePwdActivity. It keeps a LoginPresenter provider, and
 * injectMembers assigns a presenter taken from it through the shared BaseActivity helper. create
 * is a static factory for the constructor.
 */
package com.fennolio.huanbaowu.ui.activity;

import com.fennolio.huanbaowu.base.BaseActivity_MembersInjector;
import com.fennolio.huanbaowu.mvp.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserUpdatePwdActivity_MembersInjector implements MembersInjector<UserUpdatePwdActivity> {
  private final Provider<LoginPresenter> mPresenterProvider;

  public UserUpdatePwdActivity_MembersInjector(Provider<LoginPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UserUpdatePwdActivity> create(
      Provider<LoginPresenter> mPresenterProvider) {
    return new UserUpdatePwdActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UserUpdatePwdActivity instance) {
    // The provider is asked on each injection, so whether presenters are shared depends on its
    // scope.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
