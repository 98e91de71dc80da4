/*
 * Supplies the RetrofitHelper dependency to an InformationPresenter that already exists. It asks
 * the provider anew on each injectMembers call and writes the result through
 * RxPresenter_MembersInjector.
 */
package com.fennolio.huanbaowu.mvp.presenter;

import com.fennolio.huanbaowu.api.RetrofitHelper;
import com.fennolio.huanbaowu.rx.RxPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InformationPresenter_MembersInjector implements MembersInjector<InformationPresenter> {
  private final Provider<RetrofitHelper> mRetrofitHelperProvider;

  public InformationPresenter_MembersInjector(Provider<RetrofitHelper> mRetrofitHelperProvider) {
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
  }

  public static MembersInjector<InformationPresenter> create(
      Provider<RetrofitHelper> mRetrofitHelperProvider) {
    return new InformationPresenter_MembersInjector(mRetrofitHelperProvider);
  }

  @Override
  public void injectMembers(InformationPresenter instance) {
    // Mirrors the factory's injection step, so presenters from either path end up with the same
    // field filled.
    RxPresenter_MembersInjector.injectMRetrofitHelper(instance, mRetrofitHelperProvider.get());
  }
}
