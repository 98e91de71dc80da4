/*
 * Converts using the density of the Application held by Global and adds 0.5 to round: 15 dp at
 * density 2.75 is 41.25, which gives 41.
 */
package com.ralsarex.corelibrary.utils;

import com.ralsarex.corelibrary.app.Global;

/**
 * Screen size and dp conversion.
 */
public class DisplayUtil {

    public static int dp2px(float dp) {
        float density = Global.getInstance().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Screen width in pixels.
     */
    public static int width() {
        return Global.getInstance().getResources().getDisplayMetrics().widthPixels;
    }
}
