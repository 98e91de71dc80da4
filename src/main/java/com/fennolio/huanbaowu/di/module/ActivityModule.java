/*
 * Supplies the Activity passed to its constructor as a PreActivity-scoped binding for one
 * component.
 */
package com.fennolio.huanbaowu.di.module;

import android.app.Activity;

import com.fennolio.huanbaowu.di.scope.PreActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {
    private Activity mActivity;

    public ActivityModule(Activity activity){
        mActivity = activity;
    }

    @PreActivity
    @Provides
    public Activity provideActivity(){
        return mActivity;
    }
}
