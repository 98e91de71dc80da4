package com.fennolio.huanbaowu.utils;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import java.text.DecimalFormat;

public class WeightUtil {

    /**
     * Null or empty gives "0g". Non-numeric text makes parseFloat throw. "500" gives "500.0g" and
     * "1500" gives "1.5kg".
     */
    public static String getWeight(String weight) {
        if (TextUtils.isEmpty(weight)) {
            return "0g";
        }
        float we = Float.parseFloat(weight);
        if (we < 1000) {
            return we + "g";
        } else {
            float wed = we / 1000;
            return wed + "kg";
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public static String getWeight(int we, boolean isKg) {
        if (isKg) {
            double wed = we / 1000.0d;
            return new DecimalFormat("0.00").format(wed) + "kg";
        } else {
            if (we < 1000) {
                return we + "g";
            } else {
                double wed = we / 1000.0d;
                return new DecimalFormat("0.00").format(wed) + "kg";
            }
        }

    }
}
