/*
 * Builds the app-wide graph from one ApplicationModule. Builder.applicationModule stores the
 * module, build() refuses to go on without it, and the constructor's initialize wires one provider
 * per binding. Each accessor just calls get() on its provider. The providers are made once per
 * component, so two components built from different modules keep separate singletons.
 */
package com.fennolio.huanbaowu.di.component;

import com.fennolio.huanbaowu.api.RetrofitHelper;
import com.fennolio.huanbaowu.app.App;
import com.fennolio.huanbaowu.di.module.ApplicationModule;
import com.fennolio.huanbaowu.di.module.ApplicationModule_ProvideApplicationContextFactory;
import com.fennolio.huanbaowu.di.module.ApplicationModule_ProvideRetrofitHelperFactory;
import com.fennolio.huanbaowu.di.module.ApplicationModule_ProvideUserDetailFactory;
import com.fennolio.huanbaowu.mvp.model.UserDetail;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * App-level component: the App and the RetrofitHelper are kept once (singleton); the UserDetail is
 * asked from the module on every call so it follows the cache.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<App> provideApplicationContextProvider;

  private Provider<RetrofitHelper> provideRetrofitHelperProvider;

  private Provider<UserDetail> provideUserDetailProvider;

  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.provideApplicationContextProvider =
        DoubleCheck.provider(ApplicationModule_ProvideApplicationContextFactory.create(builder.applicationModule));
    this.provideRetrofitHelperProvider =
        DoubleCheck.provider(ApplicationModule_ProvideRetrofitHelperFactory.create(builder.applicationModule));
    // Left bare, so every userDetail() reaches App.getUserDetail() and reflects whatever the cache
    // holds at that moment.
    this.provideUserDetailProvider = ApplicationModule_ProvideUserDetailFactory.create(builder.applicationModule);
  }

  @Override
  public App getApplication() {
    return provideApplicationContextProvider.get();
  }

  @Override
  public RetrofitHelper retrofitHelper() {
    return provideRetrofitHelperProvider.get();
  }

  @Override
  public UserDetail userDetail() {
    return provideUserDetailProvider.get();
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {}

    public ApplicationComponent build() {
      // A missing module fails here at build, with its class name in the message, not later at the
      // first get().
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // A null module throws NullPointerException right away, so build() can only see a module
      // that is either unset or non-null.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
