/*
 * Dagger factory that creates a SubscribePresenter with its empty constructor and then sets the
 * mRetrofitHelper field inherited from RxPresenter through RxPresenter_MembersInjector. The
 * dependency arrives by field rather than by constructor argument.
 */
package com.fennolio.huanbaowu.mvp.presenter;

import com.fennolio.huanbaowu.api.RetrofitHelper;
import com.fennolio.huanbaowu.rx.RxPresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A factory for creating SubscribePresenter instances.
 */
public final class SubscribePresenter_Factory implements Factory<SubscribePresenter> {
  private final Provider<RetrofitHelper> mRetrofitHelperProvider;

  public SubscribePresenter_Factory(Provider<RetrofitHelper> mRetrofitHelperProvider) {
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
  }

  @Override
  public SubscribePresenter get() {
    SubscribePresenter instance = new SubscribePresenter();
    RxPresenter_MembersInjector.injectMRetrofitHelper(instance, mRetrofitHelperProvider.get());
    return instance;
  }

  public static Factory<SubscribePresenter> create(Provider<RetrofitHelper> mRetrofitHelperProvider) {
    return new SubscribePresenter_Factory(mRetrofitHelperProvider);
  }

  /**
   * Proxies {@link SubscribePresenter#SubscribePresenter()}.
   */
  public static SubscribePresenter newSubscribePresenter() {
    return new SubscribePresenter();
  }
}
