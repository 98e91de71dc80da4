/*
 * Dagger factory that builds a new PointGoodsPresenter on every get() call. It runs the empty
 * constructor and then injects a RetrofitHelper, taken from the stored provider, through
 * RxPresenter_MembersInjector. The returned presenter therefore has its helper in place before any
 * request method is called.
 */
package com.fennolio.huanbaowu.mvp.presenter;

import com.fennolio.huanbaowu.api.RetrofitHelper;
import com.fennolio.huanbaowu.rx.RxPresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PointGoodsPresenter_Factory implements Factory<PointGoodsPresenter> {
  private final Provider<RetrofitHelper> mRetrofitHelperProvider;

  public PointGoodsPresenter_Factory(Provider<RetrofitHelper> mRetrofitHelperProvider) {
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
  }

  @Override
  public PointGoodsPresenter get() {
    PointGoodsPresenter instance = new PointGoodsPresenter();
    RxPresenter_MembersInjector.injectMRetrofitHelper(instance, mRetrofitHelperProvider.get());
    return instance;
  }

  public static Factory<PointGoodsPresenter> create(
      Provider<RetrofitHelper> mRetrofitHelperProvider) {
    return new PointGoodsPresenter_Factory(mRetrofitHelperProvider);
  }

  /** Proxies {@link PointGoodsPresenter#PointGoodsPresenter()}. */
  public static PointGoodsPresenter newPointGoodsPresenter() {
    // Unlike get(), this does no injection, so a presenter obtained here needs the members
    // injector run on it before it makes requests.
    return new PointGoodsPresenter();
  }
}
