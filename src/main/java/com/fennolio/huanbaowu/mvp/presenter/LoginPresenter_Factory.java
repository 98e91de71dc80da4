/*
 * A Dagger Factory that builds LoginPresenter. get() calls the no-argument constructor and then
 * sets mRetrofitHelper from the provider, so each call yields a new presenter ready to send
 * requests. newLoginPresenter skips that injection step and leaves the helper to its caller.
 */
package com.fennolio.huanbaowu.mvp.presenter;

import com.fennolio.huanbaowu.api.RetrofitHelper;
import com.fennolio.huanbaowu.rx.RxPresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<RetrofitHelper> mRetrofitHelperProvider;

  public LoginPresenter_Factory(Provider<RetrofitHelper> mRetrofitHelperProvider) {  
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
  }

  @Override
  public LoginPresenter get() {
    LoginPresenter instance = new LoginPresenter();
    // The provider is asked on every get() call, not once when the factory is built.
    RxPresenter_MembersInjector.injectMRetrofitHelper(instance, mRetrofitHelperProvider.get());
    return instance;
  }

  public static Factory<LoginPresenter> create(Provider<RetrofitHelper> mRetrofitHelperProvider) {  
      return new LoginPresenter_Factory(mRetrofitHelperProvider);
  }

  public static LoginPresenter newLoginPresenter() {  
    return new LoginPresenter();
  }
}
