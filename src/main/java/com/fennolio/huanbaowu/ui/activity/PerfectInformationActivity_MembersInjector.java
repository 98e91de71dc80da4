/*
 * Dagger members injector for the registration-details activity. It holds a LoginPresenter
 * provider, and injectMembers fetches one presenter and hands it to the base activity's injector,
 * which sets its mPresenter.
 */
package com.fennolio.huanbaowu.ui.activity;

import com.fennolio.huanbaowu.base.BaseActivity_MembersInjector;
import com.fennolio.huanbaowu.mvp.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PerfectInformationActivity_MembersInjector implements MembersInjector<PerfectInformationActivity> {
    private final Provider<LoginPresenter> mPresenterProvider;

    public PerfectInformationActivity_MembersInjector(Provider<LoginPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<PerfectInformationActivity> create(Provider<LoginPresenter> mPresenterProvider) {
        return new PerfectInformationActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(PerfectInformationActivity instance) {
        // get() is called once for each injected instance.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
