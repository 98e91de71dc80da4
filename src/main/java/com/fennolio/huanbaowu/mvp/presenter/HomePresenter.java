/*
 * Loads the home screen's aggregate data, banners and recommended goods, and refreshes the stored
 * user detail, all through the inherited mRetrofitHelper with results sent to mView. Three of the
 * requests pick a company code the same way: the user's code when it is neither null nor empty,
 * otherwise Constant.COMPANYCODE, so changing that rule means editing all three places. Each
 * request registers its subscription through addSubscribe, and mRetrofitHelper must be injected
 * first.
 */
package com.fennolio.huanbaowu.mvp.presenter;

import android.text.TextUtils;

import com.fennolio.huanbaowu.app.App;
import com.fennolio.huanbaowu.constants.Constant;
import com.fennolio.huanbaowu.mvp.contract.HomeContract;
import com.fennolio.huanbaowu.mvp.model.BaseModel;
import com.fennolio.huanbaowu.mvp.model.Content;
import com.fennolio.huanbaowu.mvp.model.GoodsItem;
import com.fennolio.huanbaowu.mvp.model.HomeBannerModel;
import com.fennolio.huanbaowu.mvp.model.HomeData;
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

public class HomePresenter extends RxPresenter<HomeContract.View> implements HomeContract.Presenter {


    @Inject
    public HomePresenter() {
    }

    @Override
    public void getHomeData() {
        // Token and username come from this snapshot, while the company code below reads
        // App.getUserDetail() again.
        UserDetail userDetail = App.getUserDetail();

        String companyCode;
        // Null and empty both fall back to Constant.COMPANYCODE; any other string, even
        // whitespace, is used as is.
        if (App.getUserDetail().getCompanyCode() != null && !App.getUserDetail().getCompanyCode().equals("")) {
            companyCode = App.getUserDetail().getCompanyCode();
        } else {
            companyCode = Constant.COMPANYCODE;
        }
        Subscription subscription = mRetrofitHelper.getApi().getHomeData(userDetail.getToken(), userDetail.getUsername(), companyCode)
                .compose(RxUtil.<BaseModel<HomeData>>rxScheduleHelper())
                .subscribe(new RxSubscriber<HomeData>() {
                    @Override
                    public void onSuccess(BaseModel<HomeData> t) {
                        // Unlike getBanner and getGoods, the view receives only the unwrapped
                        // HomeData, and failure goes to the separate setHomeDataFail.
                        mView.setHomeData(t.getData());
                    }

                    @Override
                    public void onFail(BaseModel<HomeData> t) {
                        mView.setHomeDataFail();
                    }

                    @Override
                    public void _onStart() {
                        // Progress shows on start and is hidden in _onEnd for every home data
                        // load.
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
    public void getBanner(int location) {
        String companyCode;
        // Same company code fallback as getHomeData, repeated here rather than shared.
        if (App.getUserDetail().getCompanyCode() != null && !App.getUserDetail().getCompanyCode().equals("")) {
            companyCode = App.getUserDetail().getCompanyCode();
        } else {
            companyCode = Constant.COMPANYCODE;
        }
        Subscription subscription = mRetrofitHelper.getApi().getBanner(location, companyCode)
                .compose(RxUtil.<BaseModel<List<HomeBannerModel>>>rxScheduleHelper())
                .subscribe(new RxSubscriber<List<HomeBannerModel>>() {
                    @Override
                    public void onSuccess(BaseModel<List<HomeBannerModel>> t) {
                        // The whole BaseModel wrapper reaches setBanner; onFail is empty and no
                        // progress is shown, so a failed banner load leaves the view unchanged.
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

    @Override
    public void getGoods(int page) {
        Map<String, Object> params = new HashMap<>();
        // page comes from the caller, and size is always Constant.LIMIT.
        params.put("page", page);
        params.put("size", Constant.LIMIT);
        // The company code goes into the params map here, rather than as a separate argument as in
        // getHomeData and getBanner.
        if (App.getUserDetail().getCompanyCode() != null && !App.getUserDetail().getCompanyCode().equals("")) {
            params.put("companyCode", App.getUserDetail().getCompanyCode());
        } else {
            params.put("companyCode", Constant.COMPANYCODE);
        }

        Subscription subscription = mRetrofitHelper.getApi().getRecommendGoods(params)
                .compose(RxUtil.<BaseModel<Content<GoodsItem>>>rxScheduleHelper())
                .subscribe(new RxSubscriber<Content<GoodsItem>>() {
                    @Override
                    public void onSuccess(BaseModel<Content<GoodsItem>> t) {
                        // Success passes the whole wrapper to setGoods, while failure only calls
                        // showError and passes no data.
                        mView.setGoods(t);
                    }

                    @Override
                    public void onFail(BaseModel<Content<GoodsItem>> t) {
                        mView.showError();
                    }

                    @Override
                    public void _onStart() {
                        // Progress is shown for every page, later ones included, unlike the
                        // first-page-only rule in ExchangePresenter.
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
        // Skipped when the uuid is null or empty; a failed refresh is ignored.
        if (!TextUtils.isEmpty(App.getUserDetail().getUuid())) {

            Subscription subscription = mRetrofitHelper.getApi().getUseDetail(App.getUserDetail().getUsername(), App.getUserDetail().getToken())
                    .compose(RxUtil.<BaseModel<UserDetail>>rxScheduleHelper())
                    .subscribe(new RxSubscriber<UserDetail>() {
                        @Override
                        public void onSuccess(BaseModel<UserDetail> t) {
                            // The cache is written before the event is posted, so
                            // Constant.KEY_USER already holds the new detail when the event goes
                            // out.
                            CacheUtils.getInstance().put(Constant.KEY_USER, t.getData());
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
