/*
 * Builds ready IdentityPresenter instances. get() calls the no-argument constructor, then injects
 * a RetrofitHelper from the stored provider before returning, so get() never returns a presenter
 * with mRetrofitHelper unset.
 */
package com.fennolio.huanbaowu.mvp.presenter;

import com.fennolio.huanbaowu.api.RetrofitHelper;
import com.fennolio.huanbaowu.rx.RxPresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IdentityPresenter_Factory implements Factory<IdentityPresenter> {
  private final Provider<RetrofitHelper> mRetrofitHelperProvider;

  public IdentityPresenter_Factory(Provider<RetrofitHelper> mRetrofitHelperProvider) {
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
  }

  @Override
  public IdentityPresenter get() {
    IdentityPresenter instance = newIdentityPresenter();
    RxPresenter_MembersInjector.injectMRetrofitHelper(instance, mRetrofitHelperProvider.get());
    return instance;
  }

  public static Factory<IdentityPresenter> create(Provider<RetrofitHelper> mRetrofitHelperProvider) {
    return new IdentityPresenter_Factory(mRetrofitHelperProvider);
  }

  /**
   * Returns a bare instance with no helper injected; only get() adds the helper.
   */
  public static IdentityPresenter newIdentityPresenter() {
    return new IdentityPresenter();
  }
}
