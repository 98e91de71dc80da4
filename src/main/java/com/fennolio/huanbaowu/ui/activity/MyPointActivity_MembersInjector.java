/*
 * Dagger member injector for MyPointActivity: each injectMembers call takes a presenter and a
 * UserDetail from their providers. It sets the presenter through the base activity's injector and
 * the UserDetail through injectMUserDetail.
 */
package com.fennolio.huanbaowu.ui.activity;

import com.fennolio.huanbaowu.base.BaseActivity_MembersInjector;
import com.fennolio.huanbaowu.mvp.model.UserDetail;
import com.fennolio.huanbaowu.mvp.presenter.MyPointPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyPointActivity_MembersInjector implements MembersInjector<MyPointActivity> {
  /**
   * Both providers are kept and queried again on every injection.
   */
  private final Provider<MyPointPresenter> mPresenterProvider;

  private final Provider<UserDetail> mUserDetailProvider;

  public MyPointActivity_MembersInjector(
      Provider<MyPointPresenter> mPresenterProvider,
      Provider<UserDetail> mUserDetailProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mUserDetailProvider = mUserDetailProvider;
  }

  public static MembersInjector<MyPointActivity> create(
      Provider<MyPointPresenter> mPresenterProvider,
      Provider<UserDetail> mUserDetailProvider) {
    return new MyPointActivity_MembersInjector(mPresenterProvider, mUserDetailProvider);
  }

  @Override
  public void injectMembers(MyPointActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMUserDetail(instance, mUserDetailProvider.get());
  }

  /**
   * Writes the field directly from another class, which is possible only because it is not
   * private.
   */
  public static void injectMUserDetail(MyPointActivity instance, UserDetail mUserDetail) {
    instance.mUserDetail = mUserDetail;
  }
}
