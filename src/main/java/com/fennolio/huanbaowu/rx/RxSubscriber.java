package com.fennolio.huanbaowu.rx;

import com.fennolio.huanbaowu.app.App;
import com.fennolio.huanbaowu.base.BaseActivity;
import com.fennolio.huanbaowu.event.EventUserName;
import com.fennolio.huanbaowu.mvp.model.BaseModel;
import com.fennolio.huanbaowu.utils.ToastUtil;
import com.socks.library.KLog;

import rx.Subscriber;

/**
 * Reads the reply envelope: code 0 goes to onSuccess, 401 (stale token) posts EventUserName,
 * any other code shows the server's msg and goes to onFail. _onStart/_onEnd frame each call.
 */
public abstract class RxSubscriber<T> extends Subscriber<BaseModel<T>> {

    public abstract void onSuccess(BaseModel<T> t);

    public abstract void onFail(BaseModel<T> t);

    public abstract void _onStart();

    public abstract void _onEnd();

    @Override
    public void onStart() {
        super.onStart();
        _onStart();
    }

    @Override
    public void onNext(BaseModel<T> t) {
        if (t.getCode() == 0) {
            onSuccess(t);
        } else if (t.getCode() == 401) {
            App.getInstance().getEventBus().post(new EventUserName(true, t.getMsg()));
        } else {
            ToastUtil.showMessage(BaseActivity.TYPE_ERROR, t.getMsg());
            onFail(t);
        }
    }

    @Override
    public void onCompleted() {
        _onEnd();
    }

    @Override
    public void onError(Throwable e) {
        KLog.e(e.toString());
        _onEnd();
        ToastUtil.showMessage(BaseActivity.TYPE_ERROR, "网络错误");
    }
}
