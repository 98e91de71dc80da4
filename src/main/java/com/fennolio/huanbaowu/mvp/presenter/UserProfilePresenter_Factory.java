/*
 * Builds UserProfilePresenter instances for dependency injection. Each get() creates a new
 * presenter with the empty constructor and then sets its inherited mRetrofitHelper from the
 * provider, so a presenter is never returned from get() without its API helper.
 * newUserProfilePresenter() returns one without that step.
 */
package com.fennolio.huanbaowu.mvp.presenter;

import com.fennolio.huanbaowu.api.RetrofitHelper;
import com.fennolio.huanbaowu.rx.RxPresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserProfilePresenter_Factory implements Factory<UserProfilePresenter> {
  private final Provider<RetrofitHelper> mRetrofitHelperProvider;

  public UserProfilePresenter_Factory(Provider<RetrofitHelper> mRetrofitHelperProvider) {
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
  }

  @Override
  public UserProfilePresenter get() {
    UserProfilePresenter instance = new UserProfilePresenter();
    // Injection has to come after construction, because the field belongs to the parent
    // RxPresenter class and is set by its injector.
    RxPresenter_MembersInjector.injectMRetrofitHelper(instance, mRetrofitHelperProvider.get());
    return instance;
  }

  public static Factory<UserProfilePresenter> create(Provider<RetrofitHelper> mRetrofitHelperProvider) {
    return new UserProfilePresenter_Factory(mRetrofitHelperProvider);
  }

  public static UserProfilePresenter newUserProfilePresenter() {
    return new UserProfilePresenter();
  }
}
