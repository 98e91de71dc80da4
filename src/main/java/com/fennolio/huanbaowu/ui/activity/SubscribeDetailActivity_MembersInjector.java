/*
 * Supplies the booking details activity with its presenter. It holds a provider of the presenter,
 * and each injectMembers call takes one presenter from it and passes it, with the activity, to the
 * base activity injector's injectMPresenter. create is a static shortcut for the constructor.
 */
package com.fennolio.huanbaowu.ui.activity;

import com.fennolio.huanbaowu.base.BaseActivity_MembersInjector;
import com.fennolio.huanbaowu.mvp.presenter.SubscribePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubscribeDetailActivity_MembersInjector implements MembersInjector<SubscribeDetailActivity> {
  private final Provider<SubscribePresenter> mPresenterProvider;

  public SubscribeDetailActivity_MembersInjector(Provider<SubscribePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SubscribeDetailActivity> create(
      Provider<SubscribePresenter> mPresenterProvider) {
    return new SubscribeDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SubscribeDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
