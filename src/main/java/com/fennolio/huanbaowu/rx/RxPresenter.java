/*
 * Keeps the view between attachView and detachView and gathers every Subscription passed to
 * addSubscribe into one CompositeSubscription. detachView unsubscribes them all before nulling
 * mView, so running requests stop before the view reference goes. login shows the order the
 * subclasses follow: subscribe, then register the Subscription, then on success write the cache
 * before telling the view.
 */
package com.fennolio.huanbaowu.rx;

import com.fennolio.huanbaowu.api.RetrofitHelper;
import com.fennolio.huanbaowu.base.BasePresenter;
import com.fennolio.huanbaowu.base.BaseView;
import com.fennolio.huanbaowu.constants.Constant;
import com.fennolio.huanbaowu.mvp.model.BaseModel;
import com.fennolio.huanbaowu.mvp.model.UserDetail;
import com.ralsarex.corelibrary.utils.CacheUtils;

import javax.inject.Inject;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base presenter: holds the view, the injected RetrofitHelper and the running requests, which are
 * dropped on detach. login() is shared by every screen (re-login after a forced log-out).
 */
public class RxPresenter<T extends BaseView> implements BasePresenter<T> {

    protected T mView;
    @Inject
    protected RetrofitHelper mRetrofitHelper;
    protected CompositeSubscription mCompositeSubscription;

    /**
     * The set is made lazily, so after a detach the next request gets a fresh set and a reattached
     * presenter can load again.
     */
    protected void addSubscribe(Subscription subscription) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void attachView(T view) {
        mView = view;
    }

    @Override
    public void detachView() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
            // A CompositeSubscription that has been unsubscribed also unsubscribes anything added
            // later, so it is dropped here and rebuilt by addSubscribe.
            mCompositeSubscription = null;
        }
        mView = null;
    }

    @Override
    public void login(final String username, final String password) {
        // The request starts at subscribe(). The returned Subscription goes to addSubscribe so
        // that detachView can stop it.
        Subscription subscription = mRetrofitHelper.getApi()
                .login(username, password)
                .compose(RxUtil.<UserDetail>rxScheduleHelper())
                .subscribe(new RxSubscriber<UserDetail>() {
                    @Override
                    public void onSuccess(BaseModel<UserDetail> t) {
                        // User, name and password are all cached before mView.login, so the view
                        // already sees the new cache when it reacts.
                        CacheUtils.getInstance().put(Constant.KEY_USER, t.getData());
                        CacheUtils.getInstance().put(Constant.KEY_USER_NAME, username);
                        CacheUtils.getInstance().put(Constant.KEY_USER_PASSWORD, password);
                        mView.login(t);
                    }

                    @Override
                    public void onFail(BaseModel<UserDetail> t) {

                    }

                    // Progress is shown when the request starts and hidden when it ends,
                    // bracketing the call on the view.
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
