// Stand-in for photopicker (photopicker.utils), not served by any registry: starts PhotoPickerActivity; the caller
// puts the current PhotoContainer under EXTRA_SELECTED and reads the result from the same key.
package photopicker.utils;

import android.content.Context;
import android.content.Intent;

import photopicker.PhotoPickerActivity;

public class PhotoPickerIntent extends Intent {
    public static final String EXTRA_SELECTED = "SELECTED_PHOTOS_2";
    public static final String EXTRA_PHOTO_COUNT = "MAX_COUNT";
    public static final String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";

    public PhotoPickerIntent(Context context) {
        super(context, PhotoPickerActivity.class);
    }

    public void setPhotoCount(int photoCount) {
        putExtra(EXTRA_PHOTO_COUNT, photoCount);
    }

    public void setShowCamera(boolean showCamera) {
        putExtra(EXTRA_SHOW_CAMERA, showCamera);
    }
}
