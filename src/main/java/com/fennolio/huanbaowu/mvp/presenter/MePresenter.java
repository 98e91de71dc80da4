/*
 * Serves the user's own page: it fetches the logged-in user's detail and the Android version
 * record over the API in the inherited mRetrofitHelper, and passes the results to the view. Both
 * requests go through RxUtil's scheduling transformer and register their subscription with
 * addSubscribe. The failure, start and end hooks are empty, so the view gets no callback when a
 * request fails.
 */
package com.fennolio.huanbaowu.mvp.presenter;

import com.fennolio.huanbaowu.app.App;
import com.fennolio.huanbaowu.constants.Constant;
import com.fennolio.huanbaowu.mvp.contract.MeContract;
import com.fennolio.huanbaowu.mvp.model.BaseModel;
import com.fennolio.huanbaowu.mvp.model.Update;
import com.fennolio.huanbaowu.mvp.model.UserDetail;
import com.fennolio.huanbaowu.rx.RxPresenter;
import com.fennolio.huanbaowu.rx.RxSubscriber;
import com.fennolio.huanbaowu.rx.RxUtil;
import com.ralsarex.corelibrary.utils.CacheUtils;

import javax.inject.Inject;

import rx.Subscription;

public class MePresenter extends RxPresenter<MeContract.View> implements MeContract.Presenter {
    @Inject
    public MePresenter() {

    }

    @Override
    public void getUserDetail() {
        // Sends the username and token of the user detail App currently holds, so App must already
        // hold a user detail before this is called.
        Subscription subscription = mRetrofitHelper.getApi().getUseDetail(App.getUserDetail().getUsername(),
                App.getUserDetail().getToken())
                .compose(RxUtil.<BaseModel<UserDetail>>rxScheduleHelper())
                .subscribe(new RxSubscriber<UserDetail>() {
                    @Override
                    public void onSuccess(BaseModel<UserDetail> t) {
                        // Caches the fresh detail under Constant.KEY_USER before the view is told,
                        // so cache reads made from the view's detail callback see the new data.
                        CacheUtils.getInstance().put(Constant.KEY_USER, t.getData());//save userDetail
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
        // Registering the subscription lets the RxPresenter base track the request with the
        // presenter's other subscriptions.
        addSubscribe(subscription);
    }

    @Override
    public void update() {
        // Requests the version record for Constant.COMPANYCODE; the view gets only the data part
        // of the response, not the code or message.
        Subscription subscription = mRetrofitHelper.getApi().getAndroidVersion(Constant.COMPANYCODE)
                .compose(RxUtil.<BaseModel<Update>>rxScheduleHelper())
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
}
