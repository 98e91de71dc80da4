/*
 * Dagger component that injects dependencies into the app's activities. It combines bindings from
 * ActivityModule with those that ApplicationComponent exposes, which are App, RetrofitHelper and
 * UserDetail. Dagger generates the implementation. Each inject method fills the @Inject members of
 * one activity type, and an activity must call its inject method before it reads those members.
 */
package com.fennolio.huanbaowu.di.component;

import android.app.Activity;

import com.fennolio.huanbaowu.di.module.ActivityModule;
import com.fennolio.huanbaowu.di.scope.PreActivity;
import com.fennolio.huanbaowu.ui.activity.AboutActivity;
import com.fennolio.huanbaowu.ui.activity.FeedbackActivity;
import com.fennolio.huanbaowu.ui.activity.GoodsExChangeHistoryActivity;
import com.fennolio.huanbaowu.ui.activity.ImagePreviewActivity;
import com.fennolio.huanbaowu.ui.activity.InformationActivity;
import com.fennolio.huanbaowu.ui.activity.MainActivity;
import com.fennolio.huanbaowu.ui.activity.ModifyPhoneActivity;
import com.fennolio.huanbaowu.ui.activity.MyPointActivity;
import com.fennolio.huanbaowu.ui.activity.MyTouFangActivity;
import com.fennolio.huanbaowu.ui.activity.PerfectInformationActivity;
import com.fennolio.huanbaowu.ui.activity.PointGoodsDetailActivity;
import com.fennolio.huanbaowu.ui.activity.PointGoodsExchangeActivity;
import com.fennolio.huanbaowu.ui.activity.PointGoodsExchangeDetailActivity;
import com.fennolio.huanbaowu.ui.activity.PointMarketActivity;
import com.fennolio.huanbaowu.ui.activity.PointMarketGoodsListActivity;
import com.fennolio.huanbaowu.ui.activity.RegisteredActivity;
import com.fennolio.huanbaowu.ui.activity.SettingActivity;
import com.fennolio.huanbaowu.ui.activity.SplashActivity;
import com.fennolio.huanbaowu.ui.activity.SubscribeAddActivity;
import com.fennolio.huanbaowu.ui.activity.SubscribeDetailActivity;
import com.fennolio.huanbaowu.ui.activity.TestActivity;
import com.fennolio.huanbaowu.ui.activity.UserBindPhoneActivity;
import com.fennolio.huanbaowu.ui.activity.UserFindPwdActivity;
import com.fennolio.huanbaowu.ui.activity.UserLoginActivity;
import com.fennolio.huanbaowu.ui.activity.UserProfileActivity;
import com.fennolio.huanbaowu.ui.activity.UserUpdatePwdActivity;
import com.fennolio.huanbaowu.ui.activity.WebActivity;

import dagger.Component;

@PreActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {
    /**
     * Exposes the Activity binding supplied by ActivityModule to anything that uses this
     * component.
     */
    Activity getActivity();


    /**
     * Dagger picks the inject method by the parameter's static type. A subclass passed in only
     * gets the fields declared on the listed type and its supertypes, so each new activity needs
     * its own method here.
     */
    void inject(TestActivity testActivity);
    void inject(GoodsExChangeHistoryActivity activity);
    void inject(UserLoginActivity activity);
    void inject(SettingActivity activity);
    void inject(UserProfileActivity activity);
    void inject(SubscribeDetailActivity activity);
    void inject(RegisteredActivity activity);
    void inject(UserFindPwdActivity activity);
    void inject(MyTouFangActivity activity);
    void inject(AboutActivity activity);
    void inject(PointMarketActivity activity);
    void inject(UserUpdatePwdActivity activity);
    void inject(FeedbackActivity activity);
    void inject(UserBindPhoneActivity activity);
    void inject(PointGoodsDetailActivity activity);
    void inject(MainActivity activity);
    void inject(PointGoodsExchangeActivity activity);
    void inject(WebActivity activity);
    void inject(SubscribeAddActivity activity);
    void inject(ModifyPhoneActivity activity);
    void inject(PerfectInformationActivity activity);
    void inject(MyPointActivity activity);
    void inject(PointGoodsExchangeDetailActivity activity);
    void inject(PointMarketGoodsListActivity activity);
    void inject(ImagePreviewActivity activity);
    void inject(SplashActivity activity);
    void inject(InformationActivity activity);
}
