/*
 * Builds ExchangePresenter instances for Dagger: the constructor runs first, then the inherited
 * mRetrofitHelper is set from the stored provider.
 */
package com.fennolio.huanbaowu.mvp.presenter;

import com.fennolio.huanbaowu.api.RetrofitHelper;
import com.fennolio.huanbaowu.rx.RxPresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * ExchangePresenter工厂，创建实例并注入member
 *
 */
public final class ExchangePresenter_Factory implements Factory<ExchangePresenter> {
    private final Provider<RetrofitHelper> mRetrofitHelperProvider;

    public ExchangePresenter_Factory(Provider<RetrofitHelper> mRetrofitHelperProvider) {
        this.mRetrofitHelperProvider = mRetrofitHelperProvider;
    }

    @Override
    public ExchangePresenter get() {
        ExchangePresenter instance = new ExchangePresenter();
        // Calls provider.get() once per presenter built; the presenter cannot make requests until
        // this line sets its helper.
        RxPresenter_MembersInjector.injectMRetrofitHelper(instance, mRetrofitHelperProvider.get());
        return instance;
    }

    public static Factory<ExchangePresenter> create(Provider<RetrofitHelper> mRetrofitHelperProvider) {
        return new ExchangePresenter_Factory(mRetrofitHelperProvider);
    }

    /**
     * Returns a presenter with mRetrofitHelper unset; the caller has to inject it, for example
     * with ExchangePresenter_MembersInjector.
     */
    public static ExchangePresenter newExchangePresenter() {
        return new ExchangePresenter();
    }
}
