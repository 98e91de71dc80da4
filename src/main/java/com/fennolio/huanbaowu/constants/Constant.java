/*
 * Gathers the app's shared constants: string keys, a dial URI, two page-size counts, and two
 * values read once when the class is first loaded.
 */
package com.fennolio.huanbaowu.constants;

import com.fennolio.huanbaowu.app.App;
import com.ralsarex.corelibrary.utils.AppUtils;

/**
 * 常量
 */

public class Constant {

    public static final String KEY_USER = "key_user_detail";
    public static final String KEY_STAGE = "key_stages";
    public static final String KEY_UNIT = "key_user_unit";
    public static final String KEY_STAGE_PATH = "key_stage_path";
    public static final String KEY_STAGE_STEP = "key_stage_step";
    public static final String KEY_TOKEN = "key_token";
    public static final String KEY_USER_NAME = "key_user_name";
    public static final String KEY_USER_PASSWORD = "key_user_password";
    public static final String KEY_AUTO = "key_auto";
    /**
     * Unlike the other fields this one is not final, so any code can reassign it at runtime; the
     * value uses the tel: URI scheme.
     */
    public static String tel_400 = "tel:0000-0000000";
    /**
     * 更新
     */
    public static final String UPDATE = "key_update";
    /**
     * Both values come from method calls run once, when Constant is first initialized, so they
     * keep whatever App.getChannel() and AppUtils.getVersionName() returned at that moment.
     */
    public static final String CHANNEL = App.getChannel();
    public static final String VERSION = AppUtils.getVersionName();
    public static final String KEY_VERSION_NAME = "key_version_name";
    public static final String KEY_VERSION_CODE = "key_version_code";

    /**
     * Splash开屏页广告
     */
    public static final String SPLASH_AD = "key_splash_ad_";
    public static final String KEY_SINA_OK = "key_sina";
    public static final String COMPANYCODE = "zkhb";
    public static final String KEY_HOME_DATA = "key_home_data";
    public static final String KEY_HOME_BANNER_TOPIC = "key_home_banner_topic";
    public static final String AD_BANNER_SHOW = "key_ad_show_time";
    public static final String MESSAGE_COUNT = "key_message_unread_count";
    /**
     * LIMIT is 15 and LIMIT_10 is 10.
     */
    public static final int LIMIT = 15;
    public static final int LIMIT_10 = 10;
}
