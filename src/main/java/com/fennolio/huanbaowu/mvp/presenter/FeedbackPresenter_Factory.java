/*
 * Builds FeedbackPresenter instances for Dagger by running the no-argument constructor and then
 * setting the inherited mRetrofitHelper from the stored provider.
 */
package com.fennolio.huanbaowu.mvp.presenter;

import com.fennolio.huanbaowu.api.RetrofitHelper;
import com.fennolio.huanbaowu.rx.RxPresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * FeedbackPresenter工厂，创建实例并注入member
 *
 */
public final class FeedbackPresenter_Factory implements Factory<FeedbackPresenter> {
    private final Provider<RetrofitHelper> mRetrofitHelperProvider;

    public FeedbackPresenter_Factory(Provider<RetrofitHelper> mRetrofitHelperProvider) {
        this.mRetrofitHelperProvider = mRetrofitHelperProvider;
    }

    @Override
    public FeedbackPresenter get() {
        FeedbackPresenter instance = new FeedbackPresenter();
        // Takes a fresh value from the provider for each presenter; until this line runs, the
        // presenter has no helper to make requests with.
        RxPresenter_MembersInjector.injectMRetrofitHelper(instance, mRetrofitHelperProvider.get());
        return instance;
    }

    public static Factory<FeedbackPresenter> create(Provider<RetrofitHelper> mRetrofitHelperProvider) {
        return new FeedbackPresenter_Factory(mRetrofitHelperProvider);
    }

    /**
     * Leaves mRetrofitHelper unset, so the result needs FeedbackPresenter_MembersInjector or an
     * equal step before use.
     */
    public static FeedbackPresenter newFeedbackPresenter() {
        return new FeedbackPresenter();
    }
}
