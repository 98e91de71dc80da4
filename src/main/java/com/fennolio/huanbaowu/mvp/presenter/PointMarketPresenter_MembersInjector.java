/*
 * Dagger members injector for an already built PointMarketPresenter. Each injectMembers call takes
 * one RetrofitHelper from the stored provider and passes it, with the presenter, to
 * RxPresenter_MembersInjector.injectMRetrofitHelper.
 */
package com.fennolio.huanbaowu.mvp.presenter;

import com.fennolio.huanbaowu.api.RetrofitHelper;
import com.fennolio.huanbaowu.rx.RxPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PointMarketPresenter_MembersInjector implements MembersInjector<PointMarketPresenter> {
  private final Provider<RetrofitHelper> mRetrofitHelperProvider;

  public PointMarketPresenter_MembersInjector(Provider<RetrofitHelper> mRetrofitHelperProvider) {
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
  }

  public static MembersInjector<PointMarketPresenter> create(
      Provider<RetrofitHelper> mRetrofitHelperProvider) {
    return new PointMarketPresenter_MembersInjector(mRetrofitHelperProvider);
  }

  @Override
  public void injectMembers(PointMarketPresenter instance) {
    // This is the same injection step that PointMarketPresenter_Factory.get() performs immediately
    // after construction.
    RxPresenter_MembersInjector.injectMRetrofitHelper(instance, mRetrofitHelperProvider.get());
  }
}
