/*
 * Application subclass that builds the Dagger application component and an EventBus at startup,
 * keeps a list of open activities, and offers static helpers over cached login state. BaseActivity
 * adds itself to the activity list at the end of its onCreate and removes itself in onDestroy. The
 * login helpers read the serialized user from CacheUtils on every call, so isLogin and
 * getUserDetail follow the cache rather than an in-memory session. exit clears the user, token and
 * message-count keys from that cache. The static accessors return values set in onCreate, so they
 * hold null before the application has been created.
 */
package com.fennolio.huanbaowu.app;

import android.app.Activity;
import android.os.StrictMode;
import android.text.TextUtils;

import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.constants.Constant;
import com.fennolio.huanbaowu.di.component.ApplicationComponent;
import com.fennolio.huanbaowu.di.component.DaggerApplicationComponent;
import com.fennolio.huanbaowu.di.module.ApplicationModule;
import com.fennolio.huanbaowu.mvp.model.UserDetail;
import com.fennolio.huanbaowu.ui.activity.SplashActivity;
import com.mcxiaoke.packer.helper.PackerNg;
import com.socks.library.KLog;
import com.ralsarex.corelibrary.app.Global;
import com.ralsarex.corelibrary.utils.CacheUtils;
import com.ta.utdid2.device.UTDevice;
import com.zxy.recovery.callback.RecoveryCallback;
import com.zxy.recovery.core.Recovery;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class App extends Global {

    /**
     * Shared by the whole process; built in onCreate and used by BaseActivity as the parent of
     * each activity component.
     */
    private static ApplicationComponent mApplicationComponent = null;
    /**
     * Set in onCreate and returned by getInstance; getChannel uses it as the context.
     */
    private static App mApp;
    public EventBus eventBus;
    /**
     * Activities kept in registration order; the contains checks keep each instance in the list at
     * most once.
     */
    private List<Activity> mActivities;
    /**
     * Overwritten by each getUserDetail call with the cached copy, or with a new empty UserDetail
     * when nothing is cached.
     */
    private static UserDetail mUserDetail;

    @Override
    public void onCreate() {
        super.onCreate();

        // Logging is set up first so the rest of startup can log with the app name as its tag.
        initLog();
        mActivities = new ArrayList<>();
        mApp = this;
        // Built only when no component exists yet, so the static instance is never replaced once
        // set.
        if (mApplicationComponent == null) {
            mApplicationComponent = DaggerApplicationComponent.builder()
                    .applicationModule(new ApplicationModule(this))
                    .build();
        }

        //EventBus
        eventBus = EventBus.builder()
                .logNoSubscriberMessages(false)
                .sendNoSubscriberEvent(false)
                .build();

        // The builder gets no detect calls, so the VM policy installed here enables no StrictMode
        // VM checks.
        initSDK();
    }


    // 添加Activity
    public void addActivity(Activity activity) {// 往集合中添加Activity
        // Duplicate adds are ignored: adding the same activity twice leaves the list size
        // unchanged.
        if (!mActivities.contains(activity)) {
            mActivities.add(activity);
        }
    }

    // 移除Activity
    public void removeActivity(Activity activity) {// 往集合中移除Activity
        // Removal also finishes the activity; an activity that is not in the list is neither
        // removed nor finished.
        if (mActivities.contains(activity)) {
            mActivities.remove(activity);
            activity.finish();
        }
    }

    // 关闭Activity
    public void finishAllActivity() {// 将集合中存在的Activity全部移除
        // Finishes every tracked activity but leaves the entries in mActivities.
        for (Activity activity : mActivities) {
            activity.finish();
        }
    }


    public static ApplicationComponent getApplicationComponent() {
        return mApplicationComponent;
    }

    public static App getInstance() {
        return mApp;
    }

    public EventBus getEventBus() {
        return eventBus;
    }

    /**
     * Reads the cache on every call, so a user written to or removed from the cache shows up at
     * once; the result is never null because an empty UserDetail stands in for a missing entry.
     */
    public static UserDetail getUserDetail() {
         mUserDetail = (UserDetail) CacheUtils.getInstance().getSerializable(Constant.KEY_USER);
        if (mUserDetail == null) {
            mUserDetail = new UserDetail();
        }
        return mUserDetail;
    }

    public static boolean isLogin(){
         boolean isLogin;
        // Called for its side effect of refreshing mUserDetail, which the next line reads.
        getUserDetail();
        // A user counts as logged in only when the uuid is non-empty; a null or empty uuid counts
        // as logged out.
        if (!TextUtils.isEmpty(mUserDetail.getUuid())) {
            isLogin = true;
        }else {
            isLogin = false;
        }
        return isLogin;
    }

    /**
     * Only the three cache entries are cleared; mUserDetail keeps its last value until the next
     * getUserDetail call overwrites it.
     */
    public static void exit() {
        CacheUtils.getInstance().remove(Constant.KEY_USER);
        CacheUtils.getInstance().remove(Constant.KEY_TOKEN);
        CacheUtils.getInstance().remove(Constant.MESSAGE_COUNT);
    }

    private void initLog() {
        KLog.init(true, getString(R.string.app_name));
    }

    private void initSDK() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
    }

    private void initCrashHandler() {
        Recovery.getInstance()
                .debug(false)
                .recoverInBackground(false)
                .recoverStack(true)
                .mainPage(SplashActivity.class)
                .recoverEnabled(true)
                .callback(new MyCrashCallback())
                .silent(false, Recovery.SilentMode.RESTART_AND_CLEAR)
                .skip(SplashActivity.class)
                .init(this);
    }

    static final class MyCrashCallback implements RecoveryCallback {

        @Override
        public void stackTrace(String exceptionMessage) {
            KLog.e("exceptionMessage:" + exceptionMessage);
        }

        @Override
        public void cause(String cause) {
            KLog.e("cause:" + cause);
        }

        @Override
        public void exception(String exceptionType, String throwClassName,
                              String throwMethodName, int throwLineNumber) {
            KLog.e("exceptionClassName:" + exceptionType);
            KLog.e("throwClassName:" + throwClassName);
            KLog.e("throwMethodName:" + throwMethodName);
            KLog.e("throwLineNumber:" + throwLineNumber);
        }

        @Override
        public void throwable(Throwable throwable) {
        }
    }

    /**
     * Reads the channel packed into the installed APK; an empty or missing value falls back to a
     * fixed default channel name.
     */
    public static String getChannel() {
        String channel = PackerNg.getChannel(App.getInstance());
        if (TextUtils.isEmpty(channel)) {
            channel = "51son";
        }
        return channel;
    }

    /**
     * Device identifier from UTDevice, with the core library's Global instance passed as the
     * context.
     */
    public static String getUtdid() {
        return UTDevice.getUtdid(Global.getInstance());
    }

}
