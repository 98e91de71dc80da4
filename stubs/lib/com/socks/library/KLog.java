// Stand-in for KLog (com.socks.library), not served by any registry: only the members this app calls, onto android.util.Log.
package com.socks.library;

import android.util.Log;

public final class KLog {
    private static boolean sShow = true;
    private static String sTag = "KLog";

    public static void init(boolean isShowLog, String tag) {
        sShow = isShowLog;
        sTag = tag;
    }

    public static void e(Object msg) {
        if (sShow) {
            Log.e(sTag, String.valueOf(msg));
        }
    }
}
