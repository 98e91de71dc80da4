/*
 * Dagger members injector for UserProfileActivity that fills two members. The presenter is set
 * through the shared BaseActivity helper, and the mUserDetail field is set directly. injectMembers
 * takes one value from each provider on every call, presenter first. injectMUserDetail is public
 * and static, so the field can also be set without an injector instance.
 */
package com.fennolio.huanbaowu.ui.activity;

import com.fennolio.huanbaowu.base.BaseActivity_MembersInjector;
import com.fennolio.huanbaowu.mvp.model.UserDetail;
import com.fennolio.huanbaowu.mvp.presenter.UserProfilePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserProfileActivity_MembersInjector implements MembersInjector<UserProfileActivity> {
  private final Provider<UserProfilePresenter> mPresenterProvider;

  private final Provider<UserDetail> mUserDetailProvider;

  public UserProfileActivity_MembersInjector(Provider<UserProfilePresenter> mPresenterProvider,
      Provider<UserDetail> mUserDetailProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mUserDetailProvider = mUserDetailProvider;
  }

  public static MembersInjector<UserProfileActivity> create(
      Provider<UserProfilePresenter> mPresenterProvider,
      Provider<UserDetail> mUserDetailProvider) {
    return new UserProfileActivity_MembersInjector(mPresenterProvider, mUserDetailProvider);
  }

  @Override
  public void injectMembers(UserProfileActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMUserDetail(instance, mUserDetailProvider.get());
  }

  public static void injectMUserDetail(UserProfileActivity instance, UserDetail mUserDetail) {
    // This direct assignment works only because mUserDetail is visible within this package.
    instance.mUserDetail = mUserDetail;
  }
}
