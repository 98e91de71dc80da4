/*
 * Sets the inherited mRetrofitHelper on an ExchangePresenter that already exists, passing the
 * field write on to RxPresenter_MembersInjector.
 */
package com.fennolio.huanbaowu.mvp.presenter;

import com.fennolio.huanbaowu.api.RetrofitHelper;
import com.fennolio.huanbaowu.rx.RxPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * ExchangePresentermember注入
 *
 */
public final class ExchangePresenter_MembersInjector implements MembersInjector<ExchangePresenter> {
    private final Provider<RetrofitHelper> mRetrofitHelperProvider;
    public ExchangePresenter_MembersInjector(
            Provider<RetrofitHelper> mRetrofitHelperProvider) {
        this.mRetrofitHelperProvider = mRetrofitHelperProvider;
    }

    public static MembersInjector<ExchangePresenter> create(Provider<RetrofitHelper> mRetrofitHelperProvider) {
        return new ExchangePresenter_MembersInjector(mRetrofitHelperProvider);
    }

    @Override
    public void injectMembers(ExchangePresenter instance) {
        // Asks the provider for a helper on every call, so injecting the same instance twice
        // replaces its helper with whatever the provider returns at that moment.
        RxPresenter_MembersInjector.injectMRetrofitHelper(instance, mRetrofitHelperProvider.get());
    }
}
