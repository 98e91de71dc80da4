/*
 * Creates HomePresenter instances for Dagger, running the constructor and then setting the
 * inherited mRetrofitHelper from the provider.
 */
package com.fennolio.huanbaowu.mvp.presenter;

import com.fennolio.huanbaowu.api.RetrofitHelper;
import com.fennolio.huanbaowu.rx.RxPresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * HomePresenter工厂，创建实例并注入member
 *
 */
public final class HomePresenter_Factory implements Factory<HomePresenter> {
  private final Provider<RetrofitHelper> mRetrofitHelperProvider;

  public HomePresenter_Factory(Provider<RetrofitHelper> mRetrofitHelperProvider) {
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
  }

  @Override
  public HomePresenter get() {
    HomePresenter instance = new HomePresenter();
    // One provider.get() per presenter built; without this step the presenter cannot reach the
    // API.
    RxPresenter_MembersInjector.injectMRetrofitHelper(instance, mRetrofitHelperProvider.get());
    return instance;
  }

  public static Factory<HomePresenter> create(Provider<RetrofitHelper> mRetrofitHelperProvider) {
    return new HomePresenter_Factory(mRetrofitHelperProvider);
  }

  /**
   * Returns an uninjected presenter whose mRetrofitHelper is still unset.
   */
  public static HomePresenter newHomePresenter() {
    return new HomePresenter();
  }
}
