/*
 * Builds ModifyPhonePresenter objects for Dagger. get() constructs a presenter and then sets its
 * inherited mRetrofitHelper field through RxPresenter_MembersInjector. The provider is asked for a
 * fresh value each time get() runs.
 */
package com.fennolio.huanbaowu.mvp.presenter;

import com.fennolio.huanbaowu.api.RetrofitHelper;
import com.fennolio.huanbaowu.rx.RxPresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModifyPhonePresenter_Factory implements Factory<ModifyPhonePresenter> {
  private final Provider<RetrofitHelper> mRetrofitHelperProvider;

  public ModifyPhonePresenter_Factory(Provider<RetrofitHelper> mRetrofitHelperProvider) {
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
  }

  @Override
  public ModifyPhonePresenter get() {
    ModifyPhonePresenter instance = new ModifyPhonePresenter();
    // The helper is set only after the constructor returns, so the constructor must not rely on
    // it.
    RxPresenter_MembersInjector.injectMRetrofitHelper(instance, mRetrofitHelperProvider.get());
    return instance;
  }

  public static Factory<ModifyPhonePresenter> create(
      Provider<RetrofitHelper> mRetrofitHelperProvider) {
    return new ModifyPhonePresenter_Factory(mRetrofitHelperProvider);
  }

  /**
   * Returns a presenter with no helper set; its network methods need mRetrofitHelper injected
   * first. The countdown methods do not use it.
   */
  public static ModifyPhonePresenter newModifyPhonePresenter() {
    return new ModifyPhonePresenter();
  }
}
