package com.ralsarex.corelibrary.utils;

import android.app.Activity;

/**
 * Avatar crop helper bound to the activity that picks and crops the picture.
 */
public class ImageCropUtils {

    private final Activity mActivity;

    public ImageCropUtils(Activity activity) {
        mActivity = activity;
    }
}
