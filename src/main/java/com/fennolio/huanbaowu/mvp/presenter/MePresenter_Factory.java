/*
 * Builds MePresenter objects for Dagger. get() constructs a presenter, then sets its inherited
 * mRetrofitHelper field through RxPresenter_MembersInjector. It takes a fresh value from the
 * provider each time it runs.
 */
package com.fennolio.huanbaowu.mvp.presenter;

import com.fennolio.huanbaowu.api.RetrofitHelper;
import com.fennolio.huanbaowu.rx.RxPresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MePresenter_Factory implements Factory<MePresenter> {
  private final Provider<RetrofitHelper> mRetrofitHelperProvider;

  public MePresenter_Factory(Provider<RetrofitHelper> mRetrofitHelperProvider) {
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
  }

  @Override
  public MePresenter get() {
    MePresenter instance = new MePresenter();
    // Injection happens after the constructor, so the constructor must not depend on
    // mRetrofitHelper.
    RxPresenter_MembersInjector.injectMRetrofitHelper(instance, mRetrofitHelperProvider.get());
    return instance;
  }

  public static Factory<MePresenter> create(
      Provider<RetrofitHelper> mRetrofitHelperProvider) {
    return new MePresenter_Factory(mRetrofitHelperProvider);
  }

  /**
   * Returns a presenter without a helper; the caller must set mRetrofitHelper before any request
   * method is used.
   */
  public static MePresenter newMePresenter() {
    return new MePresenter();
  }
}
