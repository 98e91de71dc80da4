/*
 * Injects BaseLazyFragment's presenter. The stored Provider yields one instance per injectMembers
 * call, and that instance is assigned directly to the page's mPresenter. The static
 * injectMPresenter does the same assignment with an instance the caller passes in.
 */
package com.fennolio.huanbaowu.base;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field declared in BaseLazyFragment.
 */
public final class BaseLazyFragment_MembersInjector<T extends BasePresenter> implements MembersInjector<BaseLazyFragment<T>> {
  private final Provider<T> mPresenterProvider;

  public BaseLazyFragment_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends BasePresenter> MembersInjector<BaseLazyFragment<T>> create(Provider<T> mPresenterProvider) {
    return new BaseLazyFragment_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseLazyFragment<T> instance) {
    // get() is called on each injection, so sharing a presenter between pages depends on the
    // provider's scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <T extends BasePresenter> void injectMPresenter(BaseLazyFragment<T> instance, T mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
