/*
 * Dagger members injector for MyToufangPresenter. It keeps one Provider of RetrofitHelper and, on
 * each injectMembers call, takes an instance from that provider and hands it, with the presenter,
 * to RxPresenter_MembersInjector.injectMRetrofitHelper, the base presenter's injection routine.
 */
package com.fennolio.huanbaowu.mvp.presenter;

import com.fennolio.huanbaowu.api.RetrofitHelper;
import com.fennolio.huanbaowu.rx.RxPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyToufangPresenter_MembersInjector implements MembersInjector<MyToufangPresenter> {
  private final Provider<RetrofitHelper> mRetrofitHelperProvider;

  public MyToufangPresenter_MembersInjector(Provider<RetrofitHelper> mRetrofitHelperProvider) {
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
  }

  public static MembersInjector<MyToufangPresenter> create(
      Provider<RetrofitHelper> mRetrofitHelperProvider) {
    return new MyToufangPresenter_MembersInjector(mRetrofitHelperProvider);
  }

  @Override
  public void injectMembers(MyToufangPresenter instance) {
    // The provider is asked once per injectMembers call, so each presenter gets whatever the
    // binding yields at that moment.
    RxPresenter_MembersInjector.injectMRetrofitHelper(instance, mRetrofitHelperProvider.get());
  }
}
