/*
 * Sets the dependencies of a MePresenter that already exists. injectMembers passes the provider's
 * RetrofitHelper to RxPresenter_MembersInjector, which fills the field declared on the RxPresenter
 * base. Nothing else is set.
 */
package com.fennolio.huanbaowu.mvp.presenter;

import com.fennolio.huanbaowu.api.RetrofitHelper;
import com.fennolio.huanbaowu.rx.RxPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MePresenter_MembersInjector implements MembersInjector<MePresenter> {
  private final Provider<RetrofitHelper> mRetrofitHelperProvider;

  public MePresenter_MembersInjector(Provider<RetrofitHelper> mRetrofitHelperProvider) {
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
  }

  public static MembersInjector<MePresenter> create(
      Provider<RetrofitHelper> mRetrofitHelperProvider) {
    return new MePresenter_MembersInjector(mRetrofitHelperProvider);
  }

  @Override
  public void injectMembers(MePresenter instance) {
    // Calls the provider on each injection, so the helper's scope decides whether instances share
    // one RetrofitHelper.
    RxPresenter_MembersInjector.injectMRetrofitHelper(instance, mRetrofitHelperProvider.get());
  }
}
