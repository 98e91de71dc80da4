/*
 * Produces InformationPresenter instances for injection. get() constructs one with the empty
 * constructor and then sets its RetrofitHelper from the provider, so every presenter returned by
 * get() has mRetrofitHelper set before any call reaches getApi().
 */
package com.fennolio.huanbaowu.mvp.presenter;

import com.fennolio.huanbaowu.api.RetrofitHelper;
import com.fennolio.huanbaowu.rx.RxPresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InformationPresenter_Factory implements Factory<InformationPresenter> {
  private final Provider<RetrofitHelper> mRetrofitHelperProvider;

  public InformationPresenter_Factory(Provider<RetrofitHelper> mRetrofitHelperProvider) {
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
  }

  @Override
  public InformationPresenter get() {
    InformationPresenter instance = newInformationPresenter();
    RxPresenter_MembersInjector.injectMRetrofitHelper(instance, mRetrofitHelperProvider.get());
    return instance;
  }

  public static Factory<InformationPresenter> create(
      Provider<RetrofitHelper> mRetrofitHelperProvider) {
    return new InformationPresenter_Factory(mRetrofitHelperProvider);
  }

  /**
   * Plain construction with no helper; the injection step exists only in get().
   */
  public static InformationPresenter newInformationPresenter() {
    return new InformationPresenter();
  }
}
