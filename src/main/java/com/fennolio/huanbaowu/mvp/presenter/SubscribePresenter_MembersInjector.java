/*
 * Dagger members injector for SubscribePresenter objects built elsewhere. injectMembers takes a
 * RetrofitHelper from the provider and sets it through RxPresenter_MembersInjector, because the
 * only injected field is the mRetrofitHelper inherited from RxPresenter.
 */
package com.fennolio.huanbaowu.mvp.presenter;

import com.fennolio.huanbaowu.api.RetrofitHelper;
import com.fennolio.huanbaowu.rx.RxPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubscribePresenter_MembersInjector
    implements MembersInjector<SubscribePresenter> {
  private final Provider<RetrofitHelper> mRetrofitHelperProvider;

  public SubscribePresenter_MembersInjector(Provider<RetrofitHelper> mRetrofitHelperProvider) {
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
  }

  public static MembersInjector<SubscribePresenter> create(
      Provider<RetrofitHelper> mRetrofitHelperProvider) {
    return new SubscribePresenter_MembersInjector(mRetrofitHelperProvider);
  }

  @Override
  public void injectMembers(SubscribePresenter instance) {
    RxPresenter_MembersInjector.injectMRetrofitHelper(instance, mRetrofitHelperProvider.get());
  }
}
