/*
 * Loads the data behind an information screen: the category tabs, a banner for a given location, a
 * paged information list for a category, and a refresh of the user's details. Each of the first
 * three requests resolves a company code from the cached user and falls back to
 * Constant.COMPANYCODE when that code is null or empty. Each request calls one endpoint through
 * mRetrofitHelper, applies RxUtil's scheduling and routes the result to mView. Every subscription
 * is passed to addSubscribe. Progress is shown and hidden only around the category and list loads.
 */
package com.fennolio.huanbaowu.mvp.presenter;

import android.text.TextUtils;

import com.fennolio.huanbaowu.app.App;
import com.fennolio.huanbaowu.constants.Constant;
import com.fennolio.huanbaowu.mvp.contract.InformationContract;
import com.fennolio.huanbaowu.mvp.model.BaseModel;
import com.fennolio.huanbaowu.mvp.model.Content;
import com.fennolio.huanbaowu.mvp.model.HomeBannerModel;
import com.fennolio.huanbaowu.mvp.model.InformationList;
import com.fennolio.huanbaowu.mvp.model.InformationTab;
import com.fennolio.huanbaowu.mvp.model.UserDetail;
import com.fennolio.huanbaowu.rx.RxPresenter;
import com.fennolio.huanbaowu.rx.RxSubscriber;
import com.fennolio.huanbaowu.rx.RxUtil;
import com.ralsarex.corelibrary.utils.CacheUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscription;

public class InformationPresenter extends RxPresenter<InformationContract.View> implements InformationContract.Presenter {

    @Inject
    public InformationPresenter() {
    }

    @Override
    public void getInformationCategory() {
        // A user code of null or "" falls back to Constant.COMPANYCODE; any other value, even one
        // made only of spaces, is sent as is.
        String code;
        if(App.getUserDetail().getCompanyCode() != null && !App.getUserDetail().getCompanyCode().equals("")){
            code = App.getUserDetail().getCompanyCode();
        }else{
            code = Constant.COMPANYCODE;
        }
        Subscription subscription = mRetrofitHelper.getApi()
                .getInformationTabs(code)
                .compose(RxUtil.rxScheduleHelper())
                .subscribe(new RxSubscriber<List<InformationTab>>() {
                    @Override
                    public void onSuccess(BaseModel<List<InformationTab>> t) {
                        mView.setInformationData(t.getData());
                    }

                    @Override
                    public void onFail(BaseModel<List<InformationTab>> t) {
                        // Failure also hands the response's data to the view, so
                        // setInformationData receives whatever a failed response carries.
                        mView.setInformationData(t.getData());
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

    /**
     * The location is passed straight to the endpoint; unlike the category load, no progress is
     * shown and a failure leaves the view untouched.
     */
    @Override
    public void getBanner(int location) {
        String code;
        if(App.getUserDetail().getCompanyCode() != null && !App.getUserDetail().getCompanyCode().equals("")){
            code = App.getUserDetail().getCompanyCode();
        }else{
            code = Constant.COMPANYCODE;
        }
        Subscription subscription = mRetrofitHelper.getApi()
                .getBanner(location,code)
                .compose(RxUtil.rxScheduleHelper())
                .subscribe(new RxSubscriber<List<HomeBannerModel>>() {
                    @Override
                    public void onSuccess(BaseModel<List<HomeBannerModel>> t) {
                        // The whole BaseModel goes to the view, not just getData().
                        mView.setBanner(t);
                    }

                    @Override
                    public void onFail(BaseModel<List<HomeBannerModel>> t) {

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

    /**
     * page is final because the anonymous subscriber reads it in _onStart.
     */
    @Override
    public void getInformationList(String category, final int page) {
        // typeId is the category string, page the requested page number, and size the fixed page
        // size Constant.LIMIT.
        Map<String, Object> params = new HashMap<>();
        params.put("typeId",category);
        params.put("page",page);
        params.put("size",Constant.LIMIT);
        // This is the same company-code fallback as the other requests, but the result is written
        // into the parameter map.
        if(App.getUserDetail().getCompanyCode() != null && !App.getUserDetail().getCompanyCode().equals("")){
            params.put("companyCode", App.getUserDetail().getCompanyCode());
        }else{
            params.put("companyCode", Constant.COMPANYCODE);
        }
        Subscription subscription = mRetrofitHelper.getApi()
                .getInformationList(params)
                .compose(RxUtil.rxScheduleHelper())
                .subscribe(new RxSubscriber<Content<InformationList>>() {
                    @Override
                    public void onSuccess(BaseModel<Content<InformationList>> t) {
                        mView.setInformationList(t);
                    }

                    @Override
                    public void onFail(BaseModel<Content<InformationList>> t) {
                        // Success and failure both go to setInformationList, so the view must tell
                        // them apart from the BaseModel it receives.
                        mView.setInformationList(t);
                    }

                    // Loading shows for page 1 only. For page 2 or later no spinner appears, yet
                    // _onEnd still calls hideProgress for every page.
                    @Override
                    public void _onStart() {
                        //仅加载第一页时显示loading
                        if(page == 1){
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
        // This is the same user-detail refresh as in IdentityPresenter: no request is made without
        // a non-empty uuid, and on success the cache is updated and the response is posted on the
        // EventBus.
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
            addSubscribe(subscription);
        }
    }
}
