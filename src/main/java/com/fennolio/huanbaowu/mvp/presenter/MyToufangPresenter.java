/*
 * Loads the user's list of TouFangItem records and refreshes the cached user detail.
 * getToufangList builds a parameter map with username, page, size and token, sends it through
 * mRetrofitHelper and passes the response to setToufang whether the call succeeds or fails. Only
 * page 1 shows progress. getUserDetail runs only when the current user has a uuid; it caches the
 * fresh detail under Constant.KEY_USER and posts the response on the app event bus rather than to
 * the view. Each subscription goes to addSubscribe.
 */
package com.fennolio.huanbaowu.mvp.presenter;

import android.text.TextUtils;

import com.fennolio.huanbaowu.app.App;
import com.fennolio.huanbaowu.constants.Constant;
import com.fennolio.huanbaowu.mvp.contract.MyTouFangContract;
import com.fennolio.huanbaowu.mvp.model.BaseModel;
import com.fennolio.huanbaowu.mvp.model.Content;
import com.fennolio.huanbaowu.mvp.model.TouFangItem;
import com.fennolio.huanbaowu.mvp.model.UserDetail;
import com.fennolio.huanbaowu.rx.RxPresenter;
import com.fennolio.huanbaowu.rx.RxSubscriber;
import com.fennolio.huanbaowu.rx.RxUtil;
import com.ralsarex.corelibrary.utils.CacheUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscription;

public class MyToufangPresenter extends RxPresenter<MyTouFangContract.View> implements MyTouFangContract.Presenter {
    @Inject
    public MyToufangPresenter() {

    }

    @Override
    public void getToufangList(final int page) {
        // The map keys are the request field names. size is always Constant.LIMIT, so every page
        // asks for the same number of records.
        Map<String, Object> params = new HashMap<>();
        params.put("username", App.getUserDetail().getUsername());
        params.put("page", page);
        params.put("size", Constant.LIMIT);
        params.put("token", App.getUserDetail().getToken());
        Subscription subscription = mRetrofitHelper.getApi().getTouFang(params)
                .compose(RxUtil.<BaseModel<Content<TouFangItem>>>rxScheduleHelper())
                .subscribe(new RxSubscriber<Content<TouFangItem>>() {
                    @Override
                    public void onSuccess(BaseModel<Content<TouFangItem>> t) {
                        // The view gets the whole response, including code and message, not just
                        // the page content.
                        mView.setToufang(t);
                    }

                    @Override
                    public void onFail(BaseModel<Content<TouFangItem>> t) {
                        // Failure goes through the same setToufang call, so the view tells success
                        // from failure by the response, not by which callback ran.
                        mView.setToufang(t);
                    }

                    @Override
                    public void _onStart() {
                        // page is final so this callback can read it. Only page 1 shows progress,
                        // while hideProgress in _onEnd runs for every page.
                        if (page == 1)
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
        // With a null or empty uuid this method sends nothing, so no detail request goes out
        // before a uuid is set.
        if (!TextUtils.isEmpty(App.getUserDetail().getUuid())) {
            Subscription subscription = mRetrofitHelper.getApi().getUseDetail(App.getUserDetail().getUsername(),
                    App.getUserDetail().getToken())
                    .compose(RxUtil.<BaseModel<UserDetail>>rxScheduleHelper())
                    .subscribe(new RxSubscriber<UserDetail>() {
                        @Override
                        public void onSuccess(BaseModel<UserDetail> t) {
                            // The cache is written before the post, so a listener that reads the
                            // cache when the event arrives sees the new detail.
                            CacheUtils.getInstance().put(Constant.KEY_USER, t.getData());//save userDetail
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
