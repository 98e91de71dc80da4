/*
 * Builds MyPointPresenter objects for Dagger. get() creates a presenter with the no-argument
 * constructor, then sets the mRetrofitHelper field inherited from RxPresenter through
 * RxPresenter_MembersInjector. It asks the provider for a value on every call.
 */
package com.fennolio.huanbaowu.mvp.presenter;

import com.fennolio.huanbaowu.api.RetrofitHelper;
import com.fennolio.huanbaowu.rx.RxPresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyPointPresenter_Factory implements Factory<MyPointPresenter> {
  private final Provider<RetrofitHelper> mRetrofitHelperProvider;

  public MyPointPresenter_Factory(Provider<RetrofitHelper> mRetrofitHelperProvider) {
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
  }

  @Override
  public MyPointPresenter get() {
    MyPointPresenter instance = new MyPointPresenter();
    // Injection comes after construction, so the constructor must not use mRetrofitHelper.
    RxPresenter_MembersInjector.injectMRetrofitHelper(instance, mRetrofitHelperProvider.get());
    return instance;
  }

  public static Factory<MyPointPresenter> create(
      Provider<RetrofitHelper> mRetrofitHelperProvider) {
    return new MyPointPresenter_Factory(mRetrofitHelperProvider);
  }

  /**
   * Returns a presenter without a helper; mRetrofitHelper must be injected before getPointList or
   * getUserDetail sends anything.
   */
  public static MyPointPresenter newMyPointPresenter() {
    return new MyPointPresenter();
  }
}
