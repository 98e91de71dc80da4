/*
 * Sets a FragmentMe's two injected fields from their providers. The presenter goes through the
 * shared base-fragment injector, and mUserDetail is written directly; each value is pulled from
 * its Provider every time injectMembers runs.
 */
package com.fennolio.huanbaowu.ui.fragment;

import com.fennolio.huanbaowu.base.BaseFragment_MembersInjector;
import com.fennolio.huanbaowu.mvp.model.UserDetail;
import com.fennolio.huanbaowu.mvp.presenter.MePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentMe_MembersInjector implements MembersInjector<FragmentMe> {
  private final Provider<MePresenter> mPresenterProvider;

  private final Provider<UserDetail> mUserDetailProvider;

  public FragmentMe_MembersInjector(
      Provider<MePresenter> mPresenterProvider, Provider<UserDetail> mUserDetailProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mUserDetailProvider = mUserDetailProvider;
  }

  public static MembersInjector<FragmentMe> create(
      Provider<MePresenter> mPresenterProvider, Provider<UserDetail> mUserDetailProvider) {
    return new FragmentMe_MembersInjector(mPresenterProvider, mUserDetailProvider);
  }

  /**
   * Presenter first, user detail second; both come from get() at this moment, so what each
   * instance receives depends on how each provider is scoped.
   */
  @Override
  public void injectMembers(FragmentMe instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMUserDetail(instance, mUserDetailProvider.get());
  }

  /**
   * Writes the package-private field directly, which works because this class shares FragmentMe's
   * package.
   */
  public static void injectMUserDetail(FragmentMe instance, UserDetail mUserDetail) {
    instance.mUserDetail = mUserDetail;
  }
}
