/*
 * Serves the points screen: it loads the user's point history one page at a time and refreshes the
 * cached user detail. getPointList sends token, username, page and Constant.LIMIT, and gives the
 * view the whole response whether the request succeeds or fails. getUserDetail stores the fresh
 * detail with CacheUtils and posts it on the app event bus instead of calling the view. Both go
 * through RxUtil's scheduling transformer and addSubscribe.
 */
package com.fennolio.huanbaowu.mvp.presenter;

import android.text.TextUtils;

import com.fennolio.huanbaowu.app.App;
import com.fennolio.huanbaowu.constants.Constant;
import com.fennolio.huanbaowu.mvp.contract.MyPointContract;
import com.fennolio.huanbaowu.mvp.model.BaseModel;
import com.fennolio.huanbaowu.mvp.model.Content;
import com.fennolio.huanbaowu.mvp.model.PointList;
import com.fennolio.huanbaowu.mvp.model.UserDetail;
import com.fennolio.huanbaowu.rx.RxPresenter;
import com.fennolio.huanbaowu.rx.RxSubscriber;
import com.fennolio.huanbaowu.rx.RxUtil;
import com.ralsarex.corelibrary.utils.CacheUtils;

import javax.inject.Inject;

import rx.Subscription;

public class MyPointPresenter extends RxPresenter<MyPointContract.View> implements MyPointContract.Presenter {
    @Inject
    public MyPointPresenter() {

    }

    @Override
    public void getPointList(final int page) {
        // page is final so the anonymous subscriber can read it in _onStart; every page asks for
        // Constant.LIMIT records.
        Subscription subscription = mRetrofitHelper.getApi().getPointHistory(App.getUserDetail().getToken(), App.getUserDetail().getUsername(), page, Constant.LIMIT)
                .compose(RxUtil.<BaseModel<Content<PointList>>>rxScheduleHelper())
                .subscribe(new RxSubscriber<Content<PointList>>() {
                    @Override
                    public void onSuccess(BaseModel<Content<PointList>> t) {
                        mView.setPointHistory(t);
                    }

                    @Override
                    public void onFail(BaseModel<Content<PointList>> t) {
                        // Failure uses the same setPointHistory call, so the view must tell the
                        // two cases apart from the response itself.
                        mView.setPointHistory(t);
                    }

                    @Override
                    public void _onStart() {
                        // Page 1 is treated as the first load and is the only page that shows
                        // progress. hideProgress in _onEnd still runs for every page.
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
        // Skips the request when the current user's uuid is null or empty, so nothing is sent
        // before a uuid is set.
        if (!TextUtils.isEmpty(App.getUserDetail().getUuid())) {
            Subscription subscription = mRetrofitHelper.getApi().getUseDetail(App.getUserDetail().getUsername(),
                    App.getUserDetail().getToken())
                    .compose(RxUtil.<BaseModel<UserDetail>>rxScheduleHelper())
                    .subscribe(new RxSubscriber<UserDetail>() {
                        @Override
                        public void onSuccess(BaseModel<UserDetail> t) {
                            CacheUtils.getInstance().put(Constant.KEY_USER, t.getData());//save userDetail
                            // Posts the whole BaseModel response on the event bus rather than
                            // calling the view, so the update reaches whatever listens there.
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
