/*
 * Turns a gram weight into display text, switching to kilograms from 1000 g up. The string form
 * prints the raw float, so "250" gives "250.0g" and "1500" gives "1.5kg". The int form rounds
 * kilograms to two decimals, so 1500 gives "1.50kg".
 */
package com.fennolio.huanbaowu.utils;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import java.text.DecimalFormat;

public class WeightUtil {

    public static String getWeight(String weight) {
        if (TextUtils.isEmpty(weight)) {
            return "0g";
        }
        // A non-numeric string throws NumberFormatException here.
        float grams = Float.parseFloat(weight);
        if (grams < 1000) {
            return grams + "g";
        } else {
            return grams / 1000 + "kg";
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public static String getWeight(int grams, boolean isKg) {
        if (isKg) {
            // With isKg set, small weights are still shown in kilograms: 250 gives "0.25kg".
            return new DecimalFormat("0.00").format(grams / 1000.0d) + "kg";
        } else {
            if (grams < 1000) {
                return grams + "g";
            } else {
                return new DecimalFormat("0.00").format(grams / 1000.0d) + "kg";
            }
        }

    }
}
