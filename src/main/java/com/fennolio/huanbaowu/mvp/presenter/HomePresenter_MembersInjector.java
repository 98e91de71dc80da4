/*
 * Fills the RetrofitHelper field of an existing HomePresenter: each injectMembers call asks the
 * stored provider for a helper, and the setter in RxPresenter_MembersInjector writes it onto the
 * instance.
 */
package com.fennolio.huanbaowu.mvp.presenter;

import com.fennolio.huanbaowu.api.RetrofitHelper;
import com.fennolio.huanbaowu.rx.RxPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomePresenter_MembersInjector implements MembersInjector<HomePresenter> {
  private final Provider<RetrofitHelper> mRetrofitHelperProvider;

  public HomePresenter_MembersInjector(Provider<RetrofitHelper> mRetrofitHelperProvider) {
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
  }

  public static MembersInjector<HomePresenter> create(
      Provider<RetrofitHelper> mRetrofitHelperProvider) {
    return new HomePresenter_MembersInjector(mRetrofitHelperProvider);
  }

  @Override
  public void injectMembers(HomePresenter instance) {
    // A fresh get() runs on every call, so whether presenters share one helper depends on the
    // provider's scope.
    RxPresenter_MembersInjector.injectMRetrofitHelper(instance, mRetrofitHelperProvider.get());
  }
}
