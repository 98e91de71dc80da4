/*
 * Builds MainPresenter objects for Dagger. get() creates a presenter with its no-argument
 * constructor, then sets the mRetrofitHelper field inherited from RxPresenter through
 * RxPresenter_MembersInjector. It asks the provider for a value on every call.
 */
package com.fennolio.huanbaowu.mvp.presenter;

import com.fennolio.huanbaowu.api.RetrofitHelper;
import com.fennolio.huanbaowu.rx.RxPresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final Provider<RetrofitHelper> mRetrofitHelperProvider;

  public MainPresenter_Factory(Provider<RetrofitHelper> mRetrofitHelperProvider) {
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
  }

  @Override
  public MainPresenter get() {
    MainPresenter instance = new MainPresenter();
    // The helper is set after construction, so the constructor itself must not touch
    // mRetrofitHelper.
    RxPresenter_MembersInjector.injectMRetrofitHelper(instance, mRetrofitHelperProvider.get());
    return instance;
  }

  public static Factory<MainPresenter> create(
      Provider<RetrofitHelper> mRetrofitHelperProvider) {
    return new MainPresenter_Factory(mRetrofitHelperProvider);
  }

  /**
   * Returns a presenter with no helper set; the caller has to inject mRetrofitHelper itself, as
   * get() does.
   */
  public static MainPresenter newMainPresenter() {
    return new MainPresenter();
  }
}
