/*
 * A Factory for the Activity binding of ActivityModule. get() calls provideActivity and throws
 * when the module hands back null. The static proxyProvideActivity calls the module directly and
 * skips that null check.
 */
package com.fennolio.huanbaowu.di.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() asks the module again; the component wraps this in DoubleCheck to keep one.
 */
public final class ActivityModule_ProvideActivityFactory implements Factory<Activity> {
  private final ActivityModule module;

  public ActivityModule_ProvideActivityFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    // checkNotNull throws NullPointerException with this message whenever provideActivity returns
    // null.
    return Preconditions.checkNotNull(
        module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Activity> create(ActivityModule module) {
    return new ActivityModule_ProvideActivityFactory(module);
  }

  /**
   * There is no null check on this path; a null from the module passes straight through.
   */
  public static Activity proxyProvideActivity(ActivityModule instance) {
    return instance.provideActivity();
  }
}
