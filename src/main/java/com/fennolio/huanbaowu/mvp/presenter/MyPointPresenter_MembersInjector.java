/*
 * Fills in the dependencies of a MyPointPresenter that already exists. injectMembers passes the
 * provider's current RetrofitHelper to RxPresenter_MembersInjector, which sets the field declared
 * on the RxPresenter base. That is the only field it sets.
 */
package com.fennolio.huanbaowu.mvp.presenter;

import com.fennolio.huanbaowu.api.RetrofitHelper;
import com.fennolio.huanbaowu.rx.RxPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyPointPresenter_MembersInjector implements MembersInjector<MyPointPresenter> {
  private final Provider<RetrofitHelper> mRetrofitHelperProvider;

  public MyPointPresenter_MembersInjector(Provider<RetrofitHelper> mRetrofitHelperProvider) {
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
  }

  public static MembersInjector<MyPointPresenter> create(
      Provider<RetrofitHelper> mRetrofitHelperProvider) {
    return new MyPointPresenter_MembersInjector(mRetrofitHelperProvider);
  }

  @Override
  public void injectMembers(MyPointPresenter instance) {
    // The provider is called on each injection, so the helper's scope decides whether instances
    // share one RetrofitHelper.
    RxPresenter_MembersInjector.injectMRetrofitHelper(instance, mRetrofitHelperProvider.get());
  }
}
