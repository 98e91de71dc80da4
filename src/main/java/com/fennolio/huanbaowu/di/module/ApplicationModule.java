/*
 * Supplies the app-level objects for the component: the App passed in at construction, a newly
 * built RetrofitHelper, and the current user. Only the first two are @Singleton, which the
 * component honours by caching them.
 */
package com.fennolio.huanbaowu.di.module;

import com.fennolio.huanbaowu.api.RetrofitHelper;
import com.fennolio.huanbaowu.app.App;
import com.fennolio.huanbaowu.di.scope.ContextLife;
import com.fennolio.huanbaowu.mvp.model.UserDetail;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * App-wide bindings: the App, one RetrofitHelper, and the cached user (read anew on each request).
 */
@Module
public class ApplicationModule {
    private final App mApplication;

    public ApplicationModule(App application) {
        mApplication = application;
    }

    @Provides
    @Singleton
    @ContextLife("Application")
    public App provideApplicationContext() {
        return mApplication;
    }

    @Provides
    @Singleton
    public RetrofitHelper provideRetrofitHelper() {
        // Each call builds a fresh Retrofit and OkHttpClient. @Singleton holds that to once per
        // component.
        return new RetrofitHelper();
    }

    @Provides
    public UserDetail provideUserDetail() {
        // This binding has no scope, so a login that rewrites the cached user is seen on the next
        // request.
        return App.getUserDetail();
    }
}
