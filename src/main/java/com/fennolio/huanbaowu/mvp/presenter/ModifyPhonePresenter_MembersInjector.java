/*
 * Injects the dependencies of a ModifyPhonePresenter that already exists. injectMembers gets a
 * RetrofitHelper from the provider and passes it to RxPresenter_MembersInjector, which sets the
 * field on the RxPresenter base. No other field is touched.
 */
package com.fennolio.huanbaowu.mvp.presenter;

import com.fennolio.huanbaowu.api.RetrofitHelper;
import com.fennolio.huanbaowu.rx.RxPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModifyPhonePresenter_MembersInjector implements MembersInjector<ModifyPhonePresenter> {
  private final Provider<RetrofitHelper> mRetrofitHelperProvider;

  public ModifyPhonePresenter_MembersInjector(Provider<RetrofitHelper> mRetrofitHelperProvider) {
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
  }

  public static MembersInjector<ModifyPhonePresenter> create(
      Provider<RetrofitHelper> mRetrofitHelperProvider) {
    return new ModifyPhonePresenter_MembersInjector(mRetrofitHelperProvider);
  }

  @Override
  public void injectMembers(ModifyPhonePresenter instance) {
    // One provider call per injection; the helper's scope decides whether presenters share a
    // RetrofitHelper.
    RxPresenter_MembersInjector.injectMRetrofitHelper(instance, mRetrofitHelperProvider.get());
  }
}
