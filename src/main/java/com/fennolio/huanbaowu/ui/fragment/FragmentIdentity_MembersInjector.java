/*
 * Fills FragmentIdentity's injected fields from two providers. The presenter is set through the
 * base fragment's injector, and the UserDetail is written straight into the fragment's field.
 */
package com.fennolio.huanbaowu.ui.fragment;

import com.fennolio.huanbaowu.base.BaseFragment_MembersInjector;
import com.fennolio.huanbaowu.mvp.model.UserDetail;
import com.fennolio.huanbaowu.mvp.presenter.IdentityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentIdentity_MembersInjector implements MembersInjector<FragmentIdentity> {
  private final Provider<IdentityPresenter> mPresenterProvider;

  private final Provider<UserDetail> mUserDetailProvider;

  public FragmentIdentity_MembersInjector(
      Provider<IdentityPresenter> mPresenterProvider, Provider<UserDetail> mUserDetailProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mUserDetailProvider = mUserDetailProvider;
  }

  public static MembersInjector<FragmentIdentity> create(
      Provider<IdentityPresenter> mPresenterProvider, Provider<UserDetail> mUserDetailProvider) {
    return new FragmentIdentity_MembersInjector(mPresenterProvider, mUserDetailProvider);
  }

  @Override
  public void injectMembers(FragmentIdentity instance) {
    // Each injectMembers call invokes get() on both providers, so whether instances are shared
    // depends on how those providers are scoped.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMUserDetail(instance, mUserDetailProvider.get());
  }

  /**
   * Static so the field can be set without an injector instance; this needs mUserDetail to be
   * non-private.
   */
  public static void injectMUserDetail(FragmentIdentity instance, UserDetail mUserDetail) {
    instance.mUserDetail = mUserDetail;
  }
}
