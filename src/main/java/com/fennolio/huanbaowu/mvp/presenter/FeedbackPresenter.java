/*
 * Submits user feedback and refreshes the stored user detail, using the inherited mRetrofitHelper
 * for requests and mView for results. Both methods read token and username from
 * App.getUserDetail() at call time and register their subscription through addSubscribe;
 * mRetrofitHelper must be injected first.
 */
package com.fennolio.huanbaowu.mvp.presenter;

import android.text.TextUtils;

import com.fennolio.huanbaowu.app.App;
import com.fennolio.huanbaowu.constants.Constant;
import com.fennolio.huanbaowu.mvp.contract.FeedbackContract;
import com.fennolio.huanbaowu.mvp.model.BaseModel;
import com.fennolio.huanbaowu.mvp.model.UserDetail;
import com.fennolio.huanbaowu.rx.RxPresenter;
import com.fennolio.huanbaowu.rx.RxSubscriber;
import com.fennolio.huanbaowu.rx.RxUtil;
import com.ralsarex.corelibrary.utils.CacheUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscription;

public class FeedbackPresenter extends RxPresenter<FeedbackContract.View> implements FeedbackContract.Presenter {


    @Inject
    public FeedbackPresenter() {
    }

    @Override
    public void feedBack(String message, String qq, String phone) {

        Map<String, Object> params = new HashMap<>();

        params.put("token", App.getUserDetail().getToken());
        params.put("username", App.getUserDetail().getUsername());
        params.put("content", message);
        // sourceCode is always 0 here, and message is sent as content without any empty check.
        params.put("sourceCode", 0);
        // qq and phone are optional: a null or empty value leaves its key out of the map rather
        // than sending an empty string.
        if (!TextUtils.isEmpty(qq)) {
            params.put("qq", qq);
        }
        if (!TextUtils.isEmpty(phone)) {
            params.put("phone", phone);
        }

        Subscription subscribe = mRetrofitHelper.getApi()
                .feedback(params)
                .compose(RxUtil.<BaseModel<BaseModel.StaticModel>>rxScheduleHelper())
                .subscribe(new RxSubscriber<BaseModel.StaticModel>() {
                    @Override
                    public void onSuccess(BaseModel<BaseModel.StaticModel> t) {
                        // Only success reaches the view; onFail is empty, so on failure the view
                        // gets no feedback callback apart from the progress hooks.
                        mView.feedback(t);
                    }

                    @Override
                    public void onFail(BaseModel<BaseModel.StaticModel> t) {

                    }

                    @Override
                    public void _onStart() {
                        // Progress is shown for every submission, unlike the first-page-only rule
                        // of the paged history request.
                        mView.showProgress();
                    }

                    @Override
                    public void _onEnd() {
                        mView.hideProgress();
                    }
                });

        addSubscribe(subscribe);

    }

    @Override
    public void getUserDetail() {
        // No request is made when the uuid is null or empty.
        if (!TextUtils.isEmpty(App.getUserDetail().getUuid())) {

            Subscription subscription = mRetrofitHelper.getApi().getUseDetail(App.getUserDetail().getUsername(), App.getUserDetail().getToken())
                    .compose(RxUtil.<BaseModel<UserDetail>>rxScheduleHelper())
                    .subscribe(new RxSubscriber<UserDetail>() {
                        @Override
                        public void onSuccess(BaseModel<UserDetail> t) {
                            // Caches the new detail under Constant.KEY_USER before posting the
                            // whole response on the app event bus; a failed refresh changes
                            // neither.
                            CacheUtils.getInstance().put(Constant.KEY_USER, t.getData());
                            App.getInstance().getEventBus().post(t);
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
