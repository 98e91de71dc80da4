/*
 * Injects the RetrofitHelper into an IdentityPresenter that was created elsewhere: it takes one
 * from the stored provider and passes it to the shared setter in RxPresenter_MembersInjector.
 */
package com.fennolio.huanbaowu.mvp.presenter;

import com.fennolio.huanbaowu.api.RetrofitHelper;
import com.fennolio.huanbaowu.rx.RxPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IdentityPresenter_MembersInjector implements MembersInjector<IdentityPresenter> {
  private final Provider<RetrofitHelper> mRetrofitHelperProvider;

  public IdentityPresenter_MembersInjector(Provider<RetrofitHelper> mRetrofitHelperProvider) {
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
  }

  public static MembersInjector<IdentityPresenter> create(
      Provider<RetrofitHelper> mRetrofitHelperProvider) {
    return new IdentityPresenter_MembersInjector(mRetrofitHelperProvider);
  }

  @Override
  public void injectMembers(IdentityPresenter instance) {
    // The factory uses the same setter, so both paths fill the same inherited field.
    RxPresenter_MembersInjector.injectMRetrofitHelper(instance, mRetrofitHelperProvider.get());
  }
}
