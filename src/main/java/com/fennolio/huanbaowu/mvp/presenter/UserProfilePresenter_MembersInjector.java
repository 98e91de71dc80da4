/*
 * Injects a RetrofitHelper into an existing UserProfilePresenter. Each injectMembers call takes a
 * value from the provider and passes it to RxPresenter_MembersInjector, which sets the field
 * declared in the parent presenter class. The presenter's own fields are not injected, so this is
 * the only step.
 */
package com.fennolio.huanbaowu.mvp.presenter;

import com.fennolio.huanbaowu.api.RetrofitHelper;
import com.fennolio.huanbaowu.rx.RxPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserProfilePresenter_MembersInjector implements MembersInjector<UserProfilePresenter> {
  private final Provider<RetrofitHelper> mRetrofitHelperProvider;

  public UserProfilePresenter_MembersInjector(Provider<RetrofitHelper> mRetrofitHelperProvider) {
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
  }

  public static MembersInjector<UserProfilePresenter> create(Provider<RetrofitHelper> mRetrofitHelperProvider) {
    return new UserProfilePresenter_MembersInjector(mRetrofitHelperProvider);
  }

  @Override
  public void injectMembers(UserProfilePresenter instance) {
    RxPresenter_MembersInjector.injectMRetrofitHelper(instance, mRetrofitHelperProvider.get());
  }
}
