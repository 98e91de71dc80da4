/*
 * A single shared instance builds an explicit Intent for the given activity class, copies the
 * optional extras into it and starts it from the given context. It adds the new-task flag when
 * that context is not an activity.
 */
package com.ralsarex.corelibrary.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts activities, optionally with a bundle of extras.
 */
public class LauncherHelper {

    private static final LauncherHelper sInstance = new LauncherHelper();

    private LauncherHelper() {
    }

    public static LauncherHelper getInstance() {
        return sInstance;
    }

    public void launcherActivity(Context context, Class<? extends Activity> clazz) {
        launcherActivity(context, clazz, null);
    }

    public void launcherActivity(Context context, Class<? extends Activity> clazz, Bundle bundle) {
        Intent intent = new Intent(context, clazz);
        // A null bundle starts the activity without extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Outside an activity there is no task to start into.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
