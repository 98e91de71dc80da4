/*
 * Reads the app's own PackageInfo through the Application held by Global, so it works only after
 * that Application's onCreate has run. A failed lookup gives "" for the name and 0 for the code.
 */
package com.ralsarex.corelibrary.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ralsarex.corelibrary.app.Global;

/**
 * Version name and code of the running app.
 */
public class AppUtils {

    private static PackageInfo getPackageInfo() {
        Global app = Global.getInstance();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }
}
