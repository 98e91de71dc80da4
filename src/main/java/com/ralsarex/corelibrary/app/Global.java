package com.ralsarex.corelibrary.app;

import android.app.Application;

/**
 * Base application: keeps the running instance so library code can reach a Context.
 */
public class Global extends Application {

    private static Global sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    public static Global getInstance() {
        return sInstance;
    }
}
