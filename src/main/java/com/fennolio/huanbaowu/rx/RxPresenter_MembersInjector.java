/*
 * Fills the mRetrofitHelper field of an RxPresenter once the presenter exists. injectMembers draws
 * a RetrofitHelper from the provider and hands it to the static setter, which can also be called
 * directly with a ready value.
 */
package com.fennolio.huanbaowu.rx;

import com.fennolio.huanbaowu.api.RetrofitHelper;
import com.fennolio.huanbaowu.base.BaseView;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the RetrofitHelper field that every presenter inherits from RxPresenter.
 */
public final class RxPresenter_MembersInjector<T extends BaseView> implements MembersInjector<RxPresenter<T>> {
  private final Provider<RetrofitHelper> mRetrofitHelperProvider;

  public RxPresenter_MembersInjector(Provider<RetrofitHelper> mRetrofitHelperProvider) {
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
  }

  public static <T extends BaseView> MembersInjector<RxPresenter<T>> create(
      Provider<RetrofitHelper> mRetrofitHelperProvider) {
    return new RxPresenter_MembersInjector<T>(mRetrofitHelperProvider);
  }

  @Override
  public void injectMembers(RxPresenter<T> instance) {
    // get() is called on every injection, so whether presenters share one RetrofitHelper depends
    // on the provider's scope.
    injectMRetrofitHelper(instance, mRetrofitHelperProvider.get());
  }

  public static <T extends BaseView> void injectMRetrofitHelper(
      RxPresenter<T> instance, RetrofitHelper mRetrofitHelper) {
    instance.mRetrofitHelper = mRetrofitHelper;
  }
}
