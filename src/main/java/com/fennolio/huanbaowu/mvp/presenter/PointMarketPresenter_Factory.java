/*
 * Dagger factory for PointMarketPresenter. Each get() call constructs a new presenter with the
 * empty constructor and then injects a RetrofitHelper from the stored provider through
 * RxPresenter_MembersInjector. The presenter it returns is ready to issue requests.
 */
package com.fennolio.huanbaowu.mvp.presenter;

import com.fennolio.huanbaowu.api.RetrofitHelper;
import com.fennolio.huanbaowu.rx.RxPresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PointMarketPresenter_Factory implements Factory<PointMarketPresenter> {
  private final Provider<RetrofitHelper> mRetrofitHelperProvider;

  public PointMarketPresenter_Factory(Provider<RetrofitHelper> mRetrofitHelperProvider) {
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
  }

  @Override
  public PointMarketPresenter get() {
    PointMarketPresenter instance = new PointMarketPresenter();
    RxPresenter_MembersInjector.injectMRetrofitHelper(instance, mRetrofitHelperProvider.get());
    return instance;
  }

  public static Factory<PointMarketPresenter> create(
      Provider<RetrofitHelper> mRetrofitHelperProvider) {
    return new PointMarketPresenter_Factory(mRetrofitHelperProvider);
  }

  /** Proxies {@link PointMarketPresenter#PointMarketPresenter()}. */
  public static PointMarketPresenter newPointMarketPresenter() {
    // This skips injection, unlike get(), so the members injector must be run on the result before
    // any of its request methods are called.
    return new PointMarketPresenter();
  }
}
