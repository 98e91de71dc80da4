/*
 * Drives the main screen with three Retrofit requests: an app version check, a login that caches
 * the user and credentials, and a profile refresh. Each is scheduled through
 * RxUtil.rxScheduleHelper, handled by an RxSubscriber and registered with addSubscribe. Login and
 * profile refresh both report through mView.detail, so the view handles a fresh login and a
 * refreshed profile with one callback.
 */
package com.fennolio.huanbaowu.mvp.presenter;

import android.text.TextUtils;

import com.fennolio.huanbaowu.app.App;
import com.fennolio.huanbaowu.constants.Constant;
import com.fennolio.huanbaowu.mvp.contract.MainContract;
import com.fennolio.huanbaowu.mvp.model.BaseModel;
import com.fennolio.huanbaowu.mvp.model.Update;
import com.fennolio.huanbaowu.mvp.model.UserDetail;
import com.fennolio.huanbaowu.rx.RxPresenter;
import com.fennolio.huanbaowu.rx.RxSubscriber;
import com.fennolio.huanbaowu.rx.RxUtil;
import com.ralsarex.corelibrary.utils.CacheUtils;

import javax.inject.Inject;

import rx.Subscription;

public class MainPresenter extends RxPresenter<MainContract.View> implements MainContract.Presenter {
    @Inject
    public MainPresenter() {
    }

    /**
     * Always sends Constant.COMPANYCODE, unlike LoginPresenter's requests, which prefer the
     * current user's company code. Only the Update payload reaches mView.update; a failure calls
     * no view method, and no progress is shown.
     */
    @Override
    public void update() {
        Subscription subscription = mRetrofitHelper.getApi()
                .getAndroidVersion(Constant.COMPANYCODE)
                .compose(RxUtil.<Update>rxScheduleHelper())
                .subscribe(new RxSubscriber<Update>() {
                    @Override
                    public void onSuccess(BaseModel<Update> t) {
                        mView.update(t.getData());
                    }

                    @Override
                    public void onFail(BaseModel<Update> t) {

                    }

                    @Override
                    public void _onStart() {

                    }

                    @Override
                    public void _onEnd() {

                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Makes the same request and caching as LoginPresenter.login, writing the user, username and
     * password to CacheUtils before the view is called, but the result reaches mView.detail.
     */
    @Override
    public void login(final String username, final String password) {
        Subscription subscription = mRetrofitHelper.getApi()
                .login(username, password)
                .compose(RxUtil.<UserDetail>rxScheduleHelper())
                .subscribe(new RxSubscriber<UserDetail>() {
                    @Override
                    public void onSuccess(BaseModel<UserDetail> t) {
                        CacheUtils.getInstance().put(Constant.KEY_USER, t.getData());
                        CacheUtils.getInstance().put(Constant.KEY_USER_NAME, username);
                        CacheUtils.getInstance().put(Constant.KEY_USER_PASSWORD, password);
                        mView.detail(t);
                    }

                    @Override
                    public void onFail(BaseModel<UserDetail> t) {

                    }

                    @Override
                    public void _onStart() {
                        mView.showProgress();
                    }

                    @Override
                    public void _onEnd() {
                        mView.hideProgress();
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getUserDetail() {
        // No request is made when the stored uuid is null or empty. Otherwise the refreshed user
        // is cached under Constant.KEY_USER and passed to mView.detail, with no progress display
        // and no event-bus post.
        if (!TextUtils.isEmpty(App.getUserDetail().getUuid())) {
            Subscription subscription = mRetrofitHelper.getApi().getUseDetail(App.getUserDetail().getUsername(), App.getUserDetail().getToken())
                    .compose(RxUtil.<UserDetail>rxScheduleHelper())
                    .subscribe(new RxSubscriber<UserDetail>() {
                        @Override
                        public void onSuccess(BaseModel<UserDetail> t) {
                            CacheUtils.getInstance().put(Constant.KEY_USER, t.getData());
                            mView.detail(t);
                        }

                        @Override
                        public void onFail(BaseModel<UserDetail> t) {

                        }

                        @Override
                        public void _onStart() {

                        }

                        @Override
                        public void _onEnd() {

                        }
                    });
            addSubscribe(subscription);
        }
    }
}
