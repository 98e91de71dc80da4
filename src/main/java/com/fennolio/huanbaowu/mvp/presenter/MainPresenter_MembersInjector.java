/*
 * Fills in the dependencies of a MainPresenter that already exists. injectMembers hands the
 * provider's current RetrofitHelper to RxPresenter_MembersInjector, which sets the field declared
 * on the RxPresenter base. That one field is all it sets.
 */
package com.fennolio.huanbaowu.mvp.presenter;

import com.fennolio.huanbaowu.api.RetrofitHelper;
import com.fennolio.huanbaowu.rx.RxPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainPresenter_MembersInjector implements MembersInjector<MainPresenter> {
  private final Provider<RetrofitHelper> mRetrofitHelperProvider;

  public MainPresenter_MembersInjector(Provider<RetrofitHelper> mRetrofitHelperProvider) {
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
  }

  public static MembersInjector<MainPresenter> create(
      Provider<RetrofitHelper> mRetrofitHelperProvider) {
    return new MainPresenter_MembersInjector(mRetrofitHelperProvider);
  }

  @Override
  public void injectMembers(MainPresenter instance) {
    // The provider is called once per injection, so whether presenters share one helper depends on
    // how RetrofitHelper is scoped.
    RxPresenter_MembersInjector.injectMRetrofitHelper(instance, mRetrofitHelperProvider.get());
  }
}
