/*
 * Dagger member injector for FragmentErweima. The constructor and create only store the provider.
 * Each injectMembers call takes one UserDetail from it and writes it straight into the fragment's
 * package-private mUserDetail field, which this class can reach because it sits in the same
 * package.
 */
package com.fennolio.huanbaowu.ui.fragment;

import com.fennolio.huanbaowu.mvp.model.UserDetail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentErweima_MembersInjector implements MembersInjector<FragmentErweima> {
  private final Provider<UserDetail> mUserDetailProvider;

  public FragmentErweima_MembersInjector(Provider<UserDetail> mUserDetailProvider) {
    this.mUserDetailProvider = mUserDetailProvider;
  }

  public static MembersInjector<FragmentErweima> create(Provider<UserDetail> mUserDetailProvider) {
    return new FragmentErweima_MembersInjector(mUserDetailProvider);
  }

  @Override
  public void injectMembers(FragmentErweima instance) {
    injectMUserDetail(instance, mUserDetailProvider.get());
  }

  public static void injectMUserDetail(FragmentErweima instance, UserDetail mUserDetail) {
    instance.mUserDetail = mUserDetail;
  }
}
