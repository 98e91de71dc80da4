/*
 * Gives a UserBindPhoneActivity its LoginPresenter. create wraps the provider, and each
 * injectMembers call takes a presenter from it and hands it to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.fennolio.huanbaowu.ui.activity;

import com.fennolio.huanbaowu.base.BaseActivity_MembersInjector;
import com.fennolio.huanbaowu.mvp.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserBindPhoneActivity_MembersInjector
    implements MembersInjector<UserBindPhoneActivity> {
  private final Provider<LoginPresenter> mPresenterProvider;

  public UserBindPhoneActivity_MembersInjector(Provider<LoginPresenter> mPresenterProvider) {

    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UserBindPhoneActivity> create(
      Provider<LoginPresenter> mPresenterProvider) {

    return new UserBindPhoneActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UserBindPhoneActivity instance) {
    // The provider is called on every injection, so injecting the same activity twice requests a
    // presenter twice, and sharing depends on the provider's scope.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
