/*
 * Builds MyToufangPresenter objects for Dagger. get() constructs a presenter, then sets the
 * mRetrofitHelper field inherited from RxPresenter through RxPresenter_MembersInjector. It takes a
 * fresh value from the provider each time it is called.
 */
package com.fennolio.huanbaowu.mvp.presenter;

import com.fennolio.huanbaowu.api.RetrofitHelper;
import com.fennolio.huanbaowu.rx.RxPresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyToufangPresenter_Factory implements Factory<MyToufangPresenter> {
  private final Provider<RetrofitHelper> mRetrofitHelperProvider;

  public MyToufangPresenter_Factory(Provider<RetrofitHelper> mRetrofitHelperProvider) {
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
  }

  @Override
  public MyToufangPresenter get() {
    MyToufangPresenter instance = new MyToufangPresenter();
    // The helper is injected after the constructor returns, so the constructor must not rely on
    // mRetrofitHelper.
    RxPresenter_MembersInjector.injectMRetrofitHelper(instance, mRetrofitHelperProvider.get());
    return instance;
  }

  public static Factory<MyToufangPresenter> create(
      Provider<RetrofitHelper> mRetrofitHelperProvider) {
    return new MyToufangPresenter_Factory(mRetrofitHelperProvider);
  }

  /**
   * Returns a presenter with no helper set; the caller must inject mRetrofitHelper before
   * getToufangList or getUserDetail is used.
   */
  public static MyToufangPresenter newMyToufangPresenter() {
    return new MyToufangPresenter();
  }
}
