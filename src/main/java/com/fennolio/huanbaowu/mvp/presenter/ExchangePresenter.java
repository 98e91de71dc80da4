/*
 * Loads pages of the user's exchange history and refreshes the stored user detail, using the
 * inherited mRetrofitHelper for requests and mView for results. Both methods read token and
 * username from App.getUserDetail() at call time and register their subscription through
 * addSubscribe. mRetrofitHelper must be injected, by ExchangePresenter_Factory or
 * ExchangePresenter_MembersInjector, before either method runs.
 */
package com.fennolio.huanbaowu.mvp.presenter;

import android.text.TextUtils;

import com.fennolio.huanbaowu.app.App;
import com.fennolio.huanbaowu.constants.Constant;
import com.fennolio.huanbaowu.mvp.contract.ExchangeContract;
import com.fennolio.huanbaowu.mvp.model.BaseModel;
import com.fennolio.huanbaowu.mvp.model.Content;
import com.fennolio.huanbaowu.mvp.model.ExchangeHistoryItem;
import com.fennolio.huanbaowu.mvp.model.UserDetail;
import com.fennolio.huanbaowu.rx.RxPresenter;
import com.fennolio.huanbaowu.rx.RxSubscriber;
import com.fennolio.huanbaowu.rx.RxUtil;
import com.ralsarex.corelibrary.utils.CacheUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscription;

public class ExchangePresenter extends RxPresenter<ExchangeContract.View> implements ExchangeContract.Presenter {


    @Inject
    public ExchangePresenter() {
    }

    @Override
    public void getExchangeHistory(int type, int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getUserDetail().getToken());
        params.put("username", App.getUserDetail().getUsername());
        // A type of -1 leaves typeCode out of the request; any other value, 0 included, is sent as
        // is.
        if (type != -1) {
            params.put("typeCode", type);
        }
        params.put("page", page);
        // Page size always comes from Constant.LIMIT; callers choose only the page number.
        params.put("size", Constant.LIMIT);

        Subscription subscription = mRetrofitHelper.getApi().getExchangeHistory(params)
                .compose(RxUtil.<BaseModel<Content<ExchangeHistoryItem>>>rxScheduleHelper())
                .subscribe(new RxSubscriber<Content<ExchangeHistoryItem>>() {
                    @Override
                    public void onSuccess(BaseModel<Content<ExchangeHistoryItem>> t) {
                        // Success and failure both hand the whole response to setExchangeHistory,
                        // so the view must tell them apart from t itself.
                        mView.setExchangeHistory(t);
                    }

                    @Override
                    public void onFail(BaseModel<Content<ExchangeHistoryItem>> t) {
                        mView.setExchangeHistory(t);
                    }

                    @Override
                    public void _onStart() {
                        // Only the first page shows progress, so loading later pages stays quiet,
                        // while _onEnd hides progress for every page regardless.
                        if (page == 1) {
                            mView.showProgress();
                        }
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
        // Skipped entirely when the uuid is null or empty, since TextUtils.isEmpty treats both as
        // empty.
        if (!TextUtils.isEmpty(App.getUserDetail().getUuid())) {

            Subscription subscription = mRetrofitHelper.getApi().getUseDetail(App.getUserDetail().getUsername(), App.getUserDetail().getToken())
                    .compose(RxUtil.<BaseModel<UserDetail>>rxScheduleHelper())
                    .subscribe(new RxSubscriber<UserDetail>() {
                        @Override
                        public void onSuccess(BaseModel<UserDetail> t) {
                            // The detail is cached before the event is posted, so the cache
                            // already holds it when the event goes out; a failed refresh leaves
                            // the cache untouched.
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
