/*
 * Fills the inherited mRetrofitHelper of an already built FeedbackPresenter, handing the actual
 * field write to RxPresenter_MembersInjector.
 */
package com.fennolio.huanbaowu.mvp.presenter;

import com.fennolio.huanbaowu.api.RetrofitHelper;
import com.fennolio.huanbaowu.rx.RxPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * FeedbackPresentermember注入
 *
 */
public final class FeedbackPresenter_MembersInjector implements MembersInjector<FeedbackPresenter> {
    /**
     * Held for the injector's lifetime and read only inside injectMembers.
     */
    private final Provider<RetrofitHelper> mRetrofitHelperProvider;

    public FeedbackPresenter_MembersInjector(
            Provider<RetrofitHelper> mRetrofitHelperProvider) {
        this.mRetrofitHelperProvider = mRetrofitHelperProvider;
    }

    public static MembersInjector<FeedbackPresenter> create(Provider<RetrofitHelper> mRetrofitHelperProvider) {
        return new FeedbackPresenter_MembersInjector(mRetrofitHelperProvider);
    }

    @Override
    public void injectMembers(FeedbackPresenter instance) {
        // The provider is queried on each call, so a second injection overwrites the helper set by
        // the first.
        RxPresenter_MembersInjector.injectMRetrofitHelper(instance, mRetrofitHelperProvider.get());
    }
}
