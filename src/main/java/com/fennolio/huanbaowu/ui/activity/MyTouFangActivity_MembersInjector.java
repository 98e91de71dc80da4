/*
 * Fills MyTouFangActivity's injected fields, getting the presenter and the UserDetail from their
 * providers at the moment injectMembers runs. The presenter is set through the base activity's
 * injector, and the UserDetail is set directly.
 */
package com.fennolio.huanbaowu.ui.activity;

import com.fennolio.huanbaowu.base.BaseActivity_MembersInjector;
import com.fennolio.huanbaowu.mvp.model.UserDetail;
import com.fennolio.huanbaowu.mvp.presenter.MyToufangPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyTouFangActivity_MembersInjector
    implements MembersInjector<MyTouFangActivity> {
  private final Provider<MyToufangPresenter> mPresenterProvider;

  private final Provider<UserDetail> mUserDetailProvider;

  public MyTouFangActivity_MembersInjector(
      Provider<MyToufangPresenter> mPresenterProvider,
      Provider<UserDetail> mUserDetailProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mUserDetailProvider = mUserDetailProvider;
  }

  public static MembersInjector<MyTouFangActivity> create(
      Provider<MyToufangPresenter> mPresenterProvider,
      Provider<UserDetail> mUserDetailProvider) {
    return new MyTouFangActivity_MembersInjector(mPresenterProvider, mUserDetailProvider);
  }

  @Override
  public void injectMembers(MyTouFangActivity instance) {
    // The presenter field belongs to the base activity, so it is set through that class's injector
    // rather than here.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMUserDetail(instance, mUserDetailProvider.get());
  }

  /**
   * Static so a caller can set the field without an injector instance; it writes the
   * package-private field directly.
   */
  public static void injectMUserDetail(MyTouFangActivity instance, UserDetail mUserDetail) {
    instance.mUserDetail = mUserDetail;
  }
}
