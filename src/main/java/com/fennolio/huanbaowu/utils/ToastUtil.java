package com.fennolio.huanbaowu.utils;

import android.widget.Toast;

import com.fennolio.huanbaowu.app.App;
import com.fennolio.huanbaowu.base.BaseActivity;

import es.dmoral.toasty.Toasty;

public class ToastUtil {

    /**
     * TYPE_NORMAL matches no case, so this always falls through to the plain normal toast.
     */
    public static void show(String message) {
        showMessage(BaseActivity.TYPE_NORMAL, message);
    }

    /**
     * TYPE_SUCCESS, TYPE_ERROR, TYPE_INFO and TYPE_WARN select the success, error, info and warning
     * styles; any other value gives a plain toast.
     */
    public static void showMessage(int type, String message) {
        switch (type) {
            case BaseActivity.TYPE_SUCCESS:
                Toasty.success(App.getInstance(), message, Toast.LENGTH_SHORT).show();
                break;
            case BaseActivity.TYPE_ERROR:
                Toasty.error(App.getInstance(), message, Toast.LENGTH_SHORT).show();
                break;
            case BaseActivity.TYPE_INFO:
                Toasty.info(App.getInstance(), message, Toast.LENGTH_SHORT).show();
                break;
            case BaseActivity.TYPE_WARN:
                // Warning is the only style here called without an explicit duration.
                Toasty.warning(App.getInstance(), message).show();
                break;
            default:
                Toasty.normal(App.getInstance(), message, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Always info style, with the text resolved from a string resource via the App instance.
     */
    public static void show(int stringId) {
        Toasty.info(App.getInstance(), App.getInstance().getString(stringId), Toast.LENGTH_SHORT).show();
    }

}
