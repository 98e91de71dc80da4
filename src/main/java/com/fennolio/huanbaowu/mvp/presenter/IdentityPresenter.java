/*
 * Refreshes the current user's details from the server and shares them with the rest of the app.
 * getUserDetail reads the cached user from App and calls the user-detail endpoint with that user's
 * username and token. On success it writes the returned data back to the cache under
 * Constant.KEY_USER and posts the whole response on the app EventBus. The failure, start and end
 * callbacks do nothing.
 */
package com.fennolio.huanbaowu.mvp.presenter;

import android.text.TextUtils;

import com.fennolio.huanbaowu.app.App;
import com.fennolio.huanbaowu.constants.Constant;
import com.fennolio.huanbaowu.mvp.contract.IdentityContract;
import com.fennolio.huanbaowu.mvp.model.BaseModel;
import com.fennolio.huanbaowu.mvp.model.UserDetail;
import com.fennolio.huanbaowu.rx.RxPresenter;
import com.fennolio.huanbaowu.rx.RxSubscriber;
import com.fennolio.huanbaowu.rx.RxUtil;
import com.ralsarex.corelibrary.utils.CacheUtils;

import javax.inject.Inject;

import rx.Subscription;

public class IdentityPresenter extends RxPresenter<IdentityContract.View> implements IdentityContract.Presenter {

    @Inject
    public IdentityPresenter() {
    }

    @Override
    public void getUserDetail() {
        // A non-empty uuid is required: with a null or empty one, no request is made, the cache is
        // not touched and no event is posted.
        if(!TextUtils.isEmpty(App.getUserDetail().getUuid())){
            Subscription subscription = mRetrofitHelper.getApi()
                    .getUseDetail(App.getUserDetail().getUsername(),App.getUserDetail().getToken())
                    .compose(RxUtil.rxScheduleHelper())
                    .subscribe(new RxSubscriber<UserDetail>() {
                        @Override
                        public void onSuccess(BaseModel<UserDetail> t) {
                            //更新缓存
                            CacheUtils.getInstance().put(Constant.KEY_USER,t.getData());
                            //EventBus发送事件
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
            // The subscription is handed to the base presenter through addSubscribe rather than
            // left unreferenced.
            addSubscribe(subscription);
        }
    }
}
