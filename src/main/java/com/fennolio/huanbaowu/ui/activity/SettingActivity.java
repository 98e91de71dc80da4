/*
 * Runs the settings screen: it shows the image cache size and the user's phone number, and
 * dispatches taps on its rows. On each onResume, the injected UserDetail is replaced by
 * App.getUserDetail(), and both the displayed phone and the bind-phone check use that value.
 * Clearing the cache waits one second on an Rx timer, clears Glide's disk cache when the timer
 * emits, and resets the label once it completes. Logging out clears CacheUtils, opens the login
 * screen and finishes this one.
 */
package com.fennolio.huanbaowu.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.app.App;
import com.fennolio.huanbaowu.base.BaseNormalActivity;
import com.fennolio.huanbaowu.mvp.model.BaseModel;
import com.fennolio.huanbaowu.mvp.model.UserDetail;
import com.fennolio.huanbaowu.rx.RxUtil;
import com.ralsarex.corelibrary.app.LauncherHelper;
import com.ralsarex.corelibrary.utils.CacheUtils;
import com.ralsarex.corelibrary.utils.glide.GlideCacheUtil;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;

public class SettingActivity extends BaseNormalActivity {

    @BindView(R.id.tv_cache) TextView mTvCache;
    @BindView(R.id.tv_phone) TextView mTvPhone;
    /**
     * Injected when the screen starts, then overwritten in onResume; onClick reads whichever value
     * was set last.
     */
    @Inject UserDetail mUserDetail;

    public static void launcher(Context context) {
        LauncherHelper.getInstance().launcherActivity(context, SettingActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void setUpView() {
        setUpToolbar("设置");
        // The cache size is read only once here; afterwards the label changes only when the
        // clear-cache path sets it to "0MB".
        mTvCache.setText(GlideCacheUtil.getInstance().getCacheSize());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so the value currently held by App is shown each time the
        // screen returns to the foreground.
        mUserDetail = App.getUserDetail();
        mTvPhone.setText(mUserDetail.getPhone());
    }

    @OnClick({R.id.llyt_update_pwd, R.id.llyt_phone_bind, R.id.llyt_clear_cache, R.id.llyt_me_feedback, R.id.btn_exit})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.llyt_update_pwd:
                UserUpdatePwdActivity.launcher(mActivity);
                break;
            case R.id.llyt_phone_bind:
                // Binding is offered only while the phone is null or empty; otherwise a warning
                // says a number is already bound.
                if(TextUtils.isEmpty(mUserDetail.getPhone())){
                    UserBindPhoneActivity.launcher(mActivity);
                }else{
                    showMessage(TYPE_WARN, "已绑定手机号码");
                }
                break;
            case R.id.llyt_clear_cache:
                showProgress();
                // The one-second timer runs through RxUtil's scheduler helper. Its single emission
                // clears the disk cache, and completion, which follows that emission, hides the
                // progress, shows 0MB and posts a success message. An error only hides the
                // progress.
                Observable.timer(1000, TimeUnit.MILLISECONDS)
                        .compose(RxUtil.rxScheduleHelper())
                        .subscribe(new Action1<Long>() {
                                       @Override
                                       public void call(Long aLong) {
                                           GlideCacheUtil.getInstance().cleanCacheDisk();
                                           showProgress();
                                       }
                                   }, new Action1<Throwable>() {
                                       @Override
                                       public void call(Throwable throwable) {
                                           hideProgress();
                                       }
                                   }
                                , new Action0() {
                                   @Override
                                   public void call() {
                                       hideProgress();
                                       mTvCache.setText("0MB");
                                       showMessage(TYPE_SUCCESS, "清除成功");
                                   }
                               }
                        );
                break;
            case R.id.llyt_me_feedback:
                FeedbackActivity.launcher(mActivity);
                break;
            case R.id.btn_exit:
                // Clears everything CacheUtils stores before opening login, then finishes this
                // screen so that Back does not return to it.
                CacheUtils.getInstance().clear();
                UserLoginActivity.launcher(mActivity);
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void login(BaseModel<UserDetail> t) {
    }
}
