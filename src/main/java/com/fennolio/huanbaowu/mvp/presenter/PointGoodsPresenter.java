/*
 * Presenter for a points-goods screen that makes three network calls through the injected
 * RetrofitHelper's API: it loads one goods item's detail, exchanges a quantity of a goods item for
 * the signed-in user, and refreshes that user's detail. Each method builds an Rx pipeline,
 * composes RxUtil.rxScheduleHelper onto it and subscribes an RxSubscriber. That subscriber's
 * callbacks drive the attached view (mView) or the cache and event bus. The resulting Subscription
 * is registered with addSubscribe from RxPresenter. Both mRetrofitHelper and mView belong to the
 * RxPresenter base, and the Dagger factory or members injector supplies the helper before any
 * request can run.
 */
package com.fennolio.huanbaowu.mvp.presenter;

import android.text.TextUtils;

import com.fennolio.huanbaowu.app.App;
import com.fennolio.huanbaowu.base.BaseActivity;
import com.fennolio.huanbaowu.constants.Constant;
import com.fennolio.huanbaowu.mvp.contract.PointGoodsContract;
import com.fennolio.huanbaowu.mvp.model.BaseModel;
import com.fennolio.huanbaowu.mvp.model.ExchangeHistoryItem;
import com.fennolio.huanbaowu.mvp.model.GoodsDetail;
import com.fennolio.huanbaowu.mvp.model.UserDetail;
import com.fennolio.huanbaowu.rx.RxPresenter;
import com.fennolio.huanbaowu.rx.RxSubscriber;
import com.fennolio.huanbaowu.rx.RxUtil;
import com.ralsarex.corelibrary.utils.CacheUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscription;

public class PointGoodsPresenter extends RxPresenter<PointGoodsContract.View> implements PointGoodsContract.Presenter {

    @Inject
    public PointGoodsPresenter() {

    }

    @Override
    public void getGoodsDetail(String goodsId) {
        // Success and failure both forward t.getData() to setGoodsDetail, so the view gets the
        // data field in either outcome and must handle a failed response's contents as well.
        @SuppressWarnings("unchecked") Subscription subscription = mRetrofitHelper.getApi()
                .getGoodsDetail(goodsId)
                .compose(RxUtil.<BaseModel<GoodsDetail>>rxScheduleHelper())
                .subscribe(new RxSubscriber<GoodsDetail>() {
                    @Override
                    public void onSuccess(BaseModel<GoodsDetail> t) {
                        mView.setGoodsDetail(t.getData());
                    }

                    @Override
                    public void onFail(BaseModel<GoodsDetail> t) {
                        mView.setGoodsDetail(t.getData());
                    }

                    // Progress is shown when the request starts and hidden when it ends, whichever
                    // of success or failure happened in between.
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
    public void exchange(String goodsId,String typeCode, int num) {
        // The request map combines the token and username from the App user detail with the
        // caller's arguments. For example, exchange("g1", "t1", 2) sends goodsId g1, typeCode t1
        // and num autoboxed to Integer 2.
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getUserDetail().getToken());
        params.put("username", App.getUserDetail().getUsername());
        params.put("goodsId", goodsId);
        params.put("typeCode", typeCode);
        params.put("num", num);

        @SuppressWarnings("unchecked") Subscription subscription = mRetrofitHelper.getApi()
                .exchange(params)
                .compose(RxUtil.<BaseModel<ExchangeHistoryItem>>rxScheduleHelper())
                .subscribe(new RxSubscriber<ExchangeHistoryItem>() {
                    @Override
                    public void onSuccess(BaseModel<ExchangeHistoryItem> t) {
                        // On success the whole BaseModel, not just its data, goes to the view, so
                        // the view can read the response fields as well as the
                        // ExchangeHistoryItem.
                        mView.exchange(t);
                    }

                    @Override
                    public void onFail(BaseModel<ExchangeHistoryItem> t) {
                        // On failure the view's exchange method is not called; the response's
                        // message is reported through showMessage with TYPE_ERROR instead.
                        mView.showMessage(BaseActivity.TYPE_ERROR, t.getMsg());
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
        // TextUtils.isEmpty is true for both a null and a zero-length uuid. In either case the
        // method returns before building a request, so nothing is cached or posted.
        if (TextUtils.isEmpty(App.getUserDetail().getUuid())) {
            return;
        }

        @SuppressWarnings("unchecked") Subscription subscription = mRetrofitHelper.getApi()
                .getUseDetail(App.getUserDetail().getUsername(),App.getUserDetail().getToken())
                .compose(RxUtil.<BaseModel<UserDetail>>rxScheduleHelper())
                .subscribe(new RxSubscriber<UserDetail>() {
                    @Override
                    public void onSuccess(BaseModel<UserDetail> t) {
                        // The refreshed user is stored in the cache under Constant.KEY_USER, and
                        // then the full response is posted on the app event bus. mView is not
                        // called here, so other code learns of the update only as an event bus
                        // subscriber.
                        CacheUtils.getInstance().put(Constant.KEY_USER, t.getData());
                        App.getInstance().getEventBus().post(t);
                    }

                    // The failure and lifecycle callbacks are empty, so this refresh shows no
                    // progress and a failed request is silent.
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
