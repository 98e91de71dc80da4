/*
 * A Dagger MembersInjector for a LoginPresenter that already exists. injectMembers takes a
 * RetrofitHelper from the provider and stores it through RxPresenter_MembersInjector.
 */
package com.fennolio.huanbaowu.mvp.presenter;

import com.fennolio.huanbaowu.api.RetrofitHelper;
import com.fennolio.huanbaowu.rx.RxPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {
  private final Provider<RetrofitHelper> mRetrofitHelperProvider;

  public LoginPresenter_MembersInjector(Provider<RetrofitHelper> mRetrofitHelperProvider) {  
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
  }

  public static MembersInjector<LoginPresenter> create(
      Provider<RetrofitHelper> mRetrofitHelperProvider) {  
      return new LoginPresenter_MembersInjector(mRetrofitHelperProvider);
  }

  @Override
  public void injectMembers(LoginPresenter instance) {  
    // This must run before any Retrofit-based request method, because those all read
    // mRetrofitHelper.
    RxPresenter_MembersInjector.injectMRetrofitHelper(instance, mRetrofitHelperProvider.get());
  }

 
}
