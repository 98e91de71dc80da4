/*
 * Dagger members injector for an existing PointGoodsPresenter. Each injectMembers call pulls one
 * RetrofitHelper from the stored provider and passes it, with the presenter, to the base class's
 * RxPresenter_MembersInjector.injectMRetrofitHelper.
 */
package com.fennolio.huanbaowu.mvp.presenter;

import com.fennolio.huanbaowu.api.RetrofitHelper;
import com.fennolio.huanbaowu.rx.RxPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PointGoodsPresenter_MembersInjector implements MembersInjector<PointGoodsPresenter> {
  private final Provider<RetrofitHelper> mRetrofitHelperProvider;

  public PointGoodsPresenter_MembersInjector(Provider<RetrofitHelper> mRetrofitHelperProvider) {
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
  }

  public static MembersInjector<PointGoodsPresenter> create(
      Provider<RetrofitHelper> mRetrofitHelperProvider) {
    return new PointGoodsPresenter_MembersInjector(mRetrofitHelperProvider);
  }

  @Override
  public void injectMembers(PointGoodsPresenter instance) {
    // This is the same injection step that PointGoodsPresenter_Factory.get() performs right after
    // construction.
    RxPresenter_MembersInjector.injectMRetrofitHelper(instance, mRetrofitHelperProvider.get());
  }
}
