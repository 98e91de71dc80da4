/*
 * Drives the change-phone screen: it asks for verification codes, checks a code sent to the old
 * phone, binds a new phone and runs a 60-second countdown. Network calls use mRetrofitHelper with
 * credentials from App.getUserDetail(), run through RxUtil's scheduling transformer and report
 * progress through showProgress and hideProgress. A getCode success whose code is 0 starts the
 * countdown. The countdown then sends each remaining second to the view until stopCountDown
 * cancels it or it reaches zero. Each subscription is passed to addSubscribe.
 */
package com.fennolio.huanbaowu.mvp.presenter;

import com.fennolio.huanbaowu.app.App;
import com.fennolio.huanbaowu.base.BaseActivity;
import com.fennolio.huanbaowu.mvp.contract.ModifyPhoneContract;
import com.fennolio.huanbaowu.mvp.model.BaseModel;
import com.fennolio.huanbaowu.rx.RxPresenter;
import com.fennolio.huanbaowu.rx.RxSubscriber;
import com.fennolio.huanbaowu.rx.RxUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class ModifyPhonePresenter extends RxPresenter<ModifyPhoneContract.View> implements ModifyPhoneContract.Presenter {
    /**
     * Countdown length in seconds. The timer emits COUNT_DOWN_TIME + 1 values, so both 60 and 0
     * reach the view.
     */
    private static final int COUNT_DOWN_TIME = 60;
    /**
     * Holds the latest countdown so stopCountDown can cancel it. It is null until startCountDown
     * first runs, and each start overwrites it.
     */
    Subscription rxSubscriptionTime;

    @Inject
    public ModifyPhonePresenter() {
    }

    @Override
    public void startCountDown() {
        // interval(0, 1, SECONDS) emits 0, 1, 2 and so on, starting at once. take(61) ends the
        // stream after the tick carrying 60, so the timer finishes on its own after about 60
        // seconds.
        rxSubscriptionTime = Observable.interval(0, 1, TimeUnit.SECONDS)//0延迟，每隔一秒将剩余时间通知view层
                .take(COUNT_DOWN_TIME + 1)//设置循环次数
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long aLong) {
                        // Turns the tick index into seconds left: tick 0 gives 60, tick 15 gives
                        // 45, and the last tick, 60, gives 0.
                        return COUNT_DOWN_TIME - aLong;//convert to 60-0
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())//调用回主线程
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // Runs on the main thread because of observeOn, so the view can update
                        // widgets here. A value of 0 marks the end of the wait.
                        mView.startCountDown(aLong);
                    }
                });
        // Also registered with the base class, so it is tracked with the presenter's network
        // subscriptions as well as through rxSubscriptionTime.
        addSubscribe(rxSubscriptionTime);
    }

    @Override
    public void stopCountDown() {
        // Cancels only the timer held in rxSubscriptionTime. No final value is sent, so resetting
        // the display is up to the caller.
        rxSubscriptionTime.unsubscribe();
    }

    @Override
    public void bindPhone(String phone, String code) {
        // Sends the current user's uuid, token and username together with the new phone and code.
        Subscription subscription = mRetrofitHelper.getApi().bindPhone(App.getUserDetail().getUuid(),
                App.getUserDetail().getToken(), App.getUserDetail().getUsername(), phone, code)
                .compose(RxUtil.<BaseModel<BaseModel.StaticModel>>rxScheduleHelper())
                .subscribe(new RxSubscriber<BaseModel.StaticModel>() {
                    @Override
                    public void onSuccess(BaseModel<BaseModel.StaticModel> t) {
                        // The view gets the raw response on success and on failure alike, so it
                        // reads the result from the response itself.
                        mView.resultData(t);
                        // Only a successful bind also shows the server's message as a success
                        // message.
                        mView.showMessage(BaseActivity.TYPE_SUCCESS, t.getMsg());
                    }

                    @Override
                    public void onFail(BaseModel<BaseModel.StaticModel> t) {
                        mView.resultData(t);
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
    public void checkOldPhoneCode(String phone, String code) {
        // This call sends its fields as a map keyed by request field name instead of separate
        // arguments.
        Map<String, Object> params = new HashMap<>();
        params.put("memberUuId", App.getUserDetail().getUuid());
        params.put("phone", phone);
        params.put("code", code);
        // typeCode is fixed at 3 for this request, unlike getCode, where the caller picks it.
        params.put("typeCode", 3);

        Subscription subscription = mRetrofitHelper.getApi().checkOldPhoneCode(params)
                .compose(RxUtil.<BaseModel<BaseModel.StaticModel>>rxScheduleHelper())
                .subscribe(new RxSubscriber<BaseModel.StaticModel>() {
                    @Override
                    public void onSuccess(BaseModel<BaseModel.StaticModel> t) {
                        // Only success reaches the view; a failed check gives no view callback in
                        // this method.
                        mView.resultData(t);
                    }

                    @Override
                    public void onFail(BaseModel<BaseModel.StaticModel> t) {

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
    public void getCode(String phone, int typeCode) {
        // Sends the current user's uuid with the target phone and the caller's typeCode.
        Subscription subscription = mRetrofitHelper.getApi().getCode(App.getUserDetail().getUuid(), phone, typeCode)
                .compose(RxUtil.<BaseModel<BaseModel.StaticModel>>rxScheduleHelper())
                .subscribe(new RxSubscriber<BaseModel.StaticModel>() {
                    @Override
                    public void onSuccess(BaseModel<BaseModel.StaticModel> t) {
                        mView.showMessage(BaseActivity.TYPE_SUCCESS, t.getMsg());
                        // A success callback can still carry a non-zero code. Only code 0 starts
                        // the countdown, and the message is shown in both cases.
                        if (t.getCode() == 0)
                            startCountDown();
                    }

                    @Override
                    public void onFail(BaseModel<BaseModel.StaticModel> t) {
                        // Failure shows the server message as an error and does not start the
                        // countdown.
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
}
