package com.ralsarex.corelibrary.utils;

import java.util.regex.Pattern;

/**
 * Input format checks.
 */
public class RegexUtil {

    /** Mainland China mobile number: 11 digits, 1 then 3-9. */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }
}
