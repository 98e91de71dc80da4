/*
 * Singleton-scoped Dagger component built from ApplicationModule. A dependent component such as
 * ActivityComponent can use only the bindings exposed by the three provision methods below.
 */
package com.fennolio.huanbaowu.di.component;

import com.fennolio.huanbaowu.api.RetrofitHelper;
import com.fennolio.huanbaowu.app.App;
import com.fennolio.huanbaowu.di.module.ApplicationModule;
import com.fennolio.huanbaowu.di.scope.ContextLife;
import com.fennolio.huanbaowu.mvp.model.UserDetail;

import dagger.Component;

import javax.inject.Singleton;

/**
 * 1.Application
 * 2.RetrofitHelper
 * 3.UserDetail
 */
@Singleton
@Component(modules = ApplicationModule.class)
public interface ApplicationComponent {
    /**
     * This qualifier must match the one on the provider in ApplicationModule, or Dagger cannot
     * find the binding.
     */
    @ContextLife("Application")
    App getApplication();

    RetrofitHelper retrofitHelper();

    UserDetail userDetail();
}
