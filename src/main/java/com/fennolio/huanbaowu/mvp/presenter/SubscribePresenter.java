/*
 * Connects the subscription screens to the server. Each public method builds its request
 * parameters, mostly from the username and token returned by App.getUserDetail(). It sends one
 * call through mRetrofitHelper.getApi() and hands the BaseModel reply to a callback on mView.
 * Every Subscription is passed to addSubscribe from RxPresenter. Only the list request is also
 * kept in mListSubscription, so a new list load cancels the previous one. upload sends one request
 * per file and merges their replies in a shared list before making a single view callback, while
 * getUserDetail reports through the cache and the event bus instead of the view.
 */
package com.fennolio.huanbaowu.mvp.presenter;

import android.text.TextUtils;

import com.fennolio.huanbaowu.app.App;
import com.fennolio.huanbaowu.constants.Constant;
import com.fennolio.huanbaowu.mvp.contract.SubscribeContract;
import com.fennolio.huanbaowu.mvp.model.BaseModel;
import com.fennolio.huanbaowu.mvp.model.Content;
import com.fennolio.huanbaowu.mvp.model.HomeBannerModel;
import com.fennolio.huanbaowu.mvp.model.SubscribeItem;
import com.fennolio.huanbaowu.mvp.model.UserDetail;
import com.fennolio.huanbaowu.rx.RxPresenter;
import com.fennolio.huanbaowu.rx.RxSubscriber;
import com.fennolio.huanbaowu.rx.RxUtil;
import com.ralsarex.corelibrary.utils.CacheUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscription;

public class SubscribePresenter extends RxPresenter<SubscribeContract.View> implements SubscribeContract.Presenter {

    /**
     * The list request in flight: a newer one (page 1 after a resume) replaces it, so a late reply
     * for an older page is not taken as the new page 1.
     */
    private Subscription mListSubscription;

    @Inject
    public SubscribePresenter() {
    }

    /**
     * Loads one page of the user's subscriptions, Constant.LIMIT items per page, optionally
     * filtered by state. A stateCode of -1 omits the stateCode key entirely, so getSubscribes(-1,
     * 2) sends only page=2, size, username and token. Success and failure both go to
     * setSubscribes, so the view must inspect the BaseModel to tell them apart.
     */
    @Override
    public void getSubscribes(int stateCode, final int page) {
        if (mListSubscription != null) {
            mListSubscription.unsubscribe();
        }
        Map<String, Object> map = new HashMap<>();
        if (stateCode != -1) {
            map.put("stateCode", stateCode);
        }
        map.put("page", page);
        map.put("size", Constant.LIMIT);
        // Username and token are read from App.getUserDetail() at call time, so each request
        // carries whatever user detail is current when it is made.
        map.put("username", App.getUserDetail().getUsername());
        map.put("token", App.getUserDetail().getToken());
        Subscription rxSubscription = mRetrofitHelper.getApi()
                .getSubscribes(map)
                .compose(RxUtil.<BaseModel<Content<SubscribeItem>>>rxScheduleHelper())
                .subscribe(new RxSubscriber<Content<SubscribeItem>>() {
                    @Override
                    public void _onStart() {
                        // Only the first page shows the progress indicator, so loading page 2, 3
                        // and so on does not cover the list; hideProgress in _onEnd is not limited
                        // to page 1.
                        if (page==1){
                            mView.showProgress();
                        }
                    }

                    @Override
                    public void _onEnd() {
                        mView.hideProgress();
                    }

                    @Override
                    public void onSuccess(BaseModel<Content<SubscribeItem>> data) {
                        mView.setSubscribes(data);
                    }

                    @Override
                    public void onFail(BaseModel<Content<SubscribeItem>> data) {
                        mView.setSubscribes(data);
                    }
                });

        // Stored after subscribe so that the next getSubscribes call can unsubscribe this one
        // before starting its own.
        mListSubscription = rxSubscription;
        addSubscribe(rxSubscription);
    }

    /**
     * Fetches one subscription by uuid; as with the list, onFail passes its reply to the same view
     * method as onSuccess.
     */
    @Override
    public void getSubscribeDetail(String uuid) {
        Subscription rxSubscription = mRetrofitHelper.getApi()
                .getSubscribeDetail(uuid)
                .compose(RxUtil.<BaseModel<SubscribeItem>>rxScheduleHelper())
                .subscribe(new RxSubscriber<SubscribeItem>() {
                    @Override
                    public void _onStart() {
                        mView.showProgress();
                    }

                    @Override
                    public void _onEnd() {
                        mView.hideProgress();
                    }

                    @Override
                    public void onSuccess(BaseModel<SubscribeItem> data) {
                        mView.setSubscribeDetail(data);
                    }

                    @Override
                    public void onFail(BaseModel<SubscribeItem> data) {
                        mView.setSubscribeDetail(data);
                    }
                });

        addSubscribe(rxSubscription);
    }

    @Override
    public void getBanner(int location) {
        // The user's own company code overrides the constant default only when it is non-null and
        // non-empty, so both a missing and an empty code fall back to Constant.COMPANYCODE.
        String companyCode = Constant.COMPANYCODE;
        if (App.getUserDetail().getCompanyCode() != null && !App.getUserDetail().getCompanyCode().equals("")) {
            companyCode = App.getUserDetail().getCompanyCode();
        }
        // Banner loading shows no progress indicator, and onFail is empty, so on a failed reply
        // the view receives nothing.
        Subscription rxSubscription = mRetrofitHelper.getApi()
                .getBanner(location, companyCode)
                .compose(RxUtil.<BaseModel<List<HomeBannerModel>>>rxScheduleHelper())
                .subscribe(new RxSubscriber<List<HomeBannerModel>>() {
                    @Override
                    public void _onStart() {
                    }

                    @Override
                    public void _onEnd() {

                    }

                    @Override
                    public void onSuccess(BaseModel<List<HomeBannerModel>> data) {
                        mView.setBanner(data);
                    }

                    @Override
                    public void onFail(BaseModel<List<HomeBannerModel>> data) {

                    }
                });

        addSubscribe(rxSubscription);
    }

    /**
     * Cancels the subscription identified by uuid, sending token, username and uuid as separate
     * arguments. The returned item is delivered through setSubscribeDetail, so the detail view is
     * refreshed with the server's version of the item; a failed reply is dropped.
     */
    @Override
    public void cancelSubscribe(final String uuid) {
        Subscription rxSubscription = mRetrofitHelper.getApi()
                .cancelSubscribe(App.getUserDetail().getToken(), App.getUserDetail().getUsername(), uuid)
                .compose(RxUtil.<BaseModel<SubscribeItem>>rxScheduleHelper())
                .subscribe(new RxSubscriber<SubscribeItem>() {
                    @Override
                    public void _onStart() {
                        mView.showProgress();
                    }

                    @Override
                    public void _onEnd() {

                        mView.hideProgress();
                    }

                    @Override
                    public void onSuccess(BaseModel<SubscribeItem> data) {
                        mView.setSubscribeDetail(data);
                    }

                    @Override
                    public void onFail(BaseModel<SubscribeItem> data) {

                    }
                });

        addSubscribe(rxSubscription);
    }

    @Override
    public void upload(final List<File> files) {
        final List<String> paths = new ArrayList<>();
        for (File file : files) {
            RequestBody requestFile =
                    new MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                            .build();
            Subscription rxSubscription = mRetrofitHelper.getApi()
                    .upload(requestFile)
                    .compose(RxUtil.<BaseModel<List<String>>>rxScheduleHelper())
                    .subscribe(new RxSubscriber<List<String>>() {
                        @Override
                        public void _onStart() {
                            mView.showProgress();
                        }

                        @Override
                        public void _onEnd() {
                            mView.hideProgress();
                        }

                        @Override
                        public void onSuccess(BaseModel<List<String>> data) {
                            // Keeps only the first element of each reply's list.
                            paths.add(data.getData().get(0));
                            // Only the reply that completes the set reports. With three files, the
                            // third success makes paths.size() equal 3, and that reply's BaseModel
                            // is refilled with all three paths and passed to the view once. A
                            // failure adds nothing, so the count never reaches files.size() and no
                            // upload callback follows. An empty list starts no request at all.
                            if (paths.size() == files.size()) {
                                data.setData(paths);
                                mView.upload(data);
                            }
                        }

                        @Override
                        public void onFail(BaseModel<List<String>> data) {

                        }
                    });

            addSubscribe(rxSubscription);
        }
    }

    /**
     * Submits a new subscription form together with the current username and token. The images
     * argument is sent unchanged as the single "imgs" value, and the result reaches the view
     * through save.
     */
    @Override
    public void save(String title, String images, String time, int typeCode, String note, String name, String phone) {
        Map<String, Object> map = new HashMap<>();
        map.put("title", title);
        map.put("imgs", images);
        map.put("time", time);
        map.put("typeCode", typeCode);
        map.put("name", name);
        map.put("phone", phone);
        map.put("note", note);
        map.put("username", App.getUserDetail().getUsername());
        map
                .put("token", App.getUserDetail().getToken());
        Subscription rxSubscription = mRetrofitHelper.getApi()
                .save(map)
                .compose(RxUtil.<BaseModel<SubscribeItem>>rxScheduleHelper())
                .subscribe(new RxSubscriber<SubscribeItem>() {
                    @Override
                    public void _onStart() {
                        mView.showProgress();
                    }

                    @Override
                    public void _onEnd() {
                        mView.hideProgress();
                    }

                    @Override
                    public void onSuccess(BaseModel<SubscribeItem> data) {
                        mView.save(data);
                    }

                    @Override
                    public void onFail(BaseModel<SubscribeItem> data) {

                    }
                });

        addSubscribe(rxSubscription);
    }

    @Override
    public void getUserDetail() {
        // A request is made only when the current user detail has a non-empty uuid; otherwise the
        // method returns without doing anything.
        if (!TextUtils.isEmpty(App.getUserDetail().getUuid())) {
            Subscription rxSubscription = mRetrofitHelper.getApi()
                    .getUseDetail(App.getUserDetail().getUsername(), App.getUserDetail().getToken())
                    .compose(RxUtil.<BaseModel<UserDetail>>rxScheduleHelper())
                    .subscribe(new RxSubscriber<UserDetail>() {
                        @Override
                        public void _onStart() {

                        }

                        @Override
                        public void _onEnd() {

                        }

                        @Override
                        public void onSuccess(BaseModel<UserDetail> data) {
                            // The fresh UserDetail replaces the cached copy under
                            // Constant.KEY_USER, and the whole BaseModel is posted on the app's
                            // event bus, so listeners learn of the change without any view
                            // callback from this presenter.
                            CacheUtils.getInstance().put(Constant.KEY_USER, data.getData());
                            App.getInstance().getEventBus().post(data);
                        }

                        @Override
                        public void onFail(BaseModel<UserDetail> data) {

                        }
                    });
            addSubscribe(rxSubscription);
        }
    }
}
