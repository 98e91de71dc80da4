/*
 * Wraps ApplicationModule.provideApplicationContext as a Factory. Each get() calls the module and
 * throws NullPointerException on a null result, which can happen only if the module was built with
 * a null App. The static proxy calls the module without that check.
 */
package com.fennolio.huanbaowu.di.module;

import com.fennolio.huanbaowu.app.App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the App given to the module.
 */
public final class ApplicationModule_ProvideApplicationContextFactory implements Factory<App> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideApplicationContextFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public App get() {
    // The null check happens here. For this binding it trips only when the App given to the module
    // was null.
    return Preconditions.checkNotNull(
        module.provideApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<App> create(ApplicationModule module) {
    return new ApplicationModule_ProvideApplicationContextFactory(module);
  }

  public static App proxyProvideApplicationContext(ApplicationModule instance) {
    return instance.provideApplicationContext();
  }
}
