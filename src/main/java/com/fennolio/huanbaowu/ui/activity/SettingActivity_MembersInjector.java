/*
 * Fills SettingActivity's UserDetail field from a Provider. injectMembers takes one value from the
 * provider per call and hands it to the static injectMUserDetail. That method writes the field
 * directly and can also be called on its own with any instance and value.
 */
package com.fennolio.huanbaowu.ui.activity;

import com.fennolio.huanbaowu.mvp.model.UserDetail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingActivity_MembersInjector implements MembersInjector<SettingActivity> {
  private final Provider<UserDetail> mUserDetailProvider;

  public SettingActivity_MembersInjector(Provider<UserDetail> mUserDetailProvider) {
    this.mUserDetailProvider = mUserDetailProvider;
  }

  public static MembersInjector<SettingActivity> create(Provider<UserDetail> mUserDetailProvider) {
    return new SettingActivity_MembersInjector(mUserDetailProvider);
  }

  @Override
  public void injectMembers(SettingActivity instance) {
    injectMUserDetail(instance, mUserDetailProvider.get());
  }

  public static void injectMUserDetail(SettingActivity instance, UserDetail mUserDetail) {
    instance.mUserDetail = mUserDetail;
  }
}
