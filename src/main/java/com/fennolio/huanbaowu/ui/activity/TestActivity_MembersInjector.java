/*
 * Supplies a TestActivity with its LoginPresenter. create wraps the provider, and each
 * injectMembers call takes a presenter from it and passes it to the BaseActivity injection helper.
 */
package com.fennolio.huanbaowu.ui.activity;

import com.fennolio.huanbaowu.base.BaseActivity_MembersInjector;
import com.fennolio.huanbaowu.mvp.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TestActivity_MembersInjector
    implements MembersInjector<TestActivity> {
  private final Provider<LoginPresenter> mPresenterProvider;

  public TestActivity_MembersInjector(Provider<LoginPresenter> mPresenterProvider) {

    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TestActivity> create(Provider<LoginPresenter> mPresenterProvider) {
      
    return new TestActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TestActivity instance) {
    // get is called on every injection, so whether presenters are shared depends on how the
    // provider is scoped.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
