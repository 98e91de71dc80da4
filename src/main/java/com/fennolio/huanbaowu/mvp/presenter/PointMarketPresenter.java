/*
 * Presenter for a points-market screen. Through the injected RetrofitHelper's API it loads a paged
 * goods list per category, paged recommended goods, two kinds of category list, banners and the
 * signed-in user's detail. Every request except the user refresh first resolves a company code:
 * the user's own code when it is non-null and non-empty, otherwise the Constant.COMPANYCODE
 * default. Each method composes RxUtil.rxScheduleHelper onto its call, subscribes an RxSubscriber
 * whose callbacks feed the attached view or the cache and event bus, and registers the
 * Subscription with addSubscribe. Two methods share setGoodsList on the view, and two share
 * setPointMarketCategory.
 */
package com.fennolio.huanbaowu.mvp.presenter;

import android.text.TextUtils;

import com.fennolio.huanbaowu.app.App;
import com.fennolio.huanbaowu.constants.Constant;
import com.fennolio.huanbaowu.mvp.contract.PointMarketContract;
import com.fennolio.huanbaowu.mvp.model.BaseModel;
import com.fennolio.huanbaowu.mvp.model.Content;
import com.fennolio.huanbaowu.mvp.model.GoodsItem;
import com.fennolio.huanbaowu.mvp.model.HomeBannerModel;
import com.fennolio.huanbaowu.mvp.model.PointMarketCategory;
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

public class PointMarketPresenter extends RxPresenter<PointMarketContract.View> implements PointMarketContract.Presenter {

    /**
     * Dagger creates the presenter through this empty constructor and fills in mRetrofitHelper
     * afterwards by member injection, so no request method may run before that injection.
     */
    @Inject
    public PointMarketPresenter() {

    }

    /**
     * Fetches one page of goods for one category. page is declared final because the anonymous
     * subscriber reads it inside _onStart.
     */
    @Override
    public void getPointMarketGoods(String categoryId, final int page) {
        // Query map: typeId carries the category id, page the requested page, and size the fixed
        // page length Constant.LIMIT. companyCode is resolved just below.
        Map<String, Object> params = new HashMap<>();
        params.put("typeId", categoryId);
        params.put("page", page);
        params.put("size", Constant.LIMIT);
        // The null test must come first, because || short-circuits and equals("") is only reached
        // for a non-null code. For example, a null or "" user code sends Constant.COMPANYCODE,
        // while "C01" is sent unchanged.
        if (App.getUserDetail().getCompanyCode() == null || App.getUserDetail().getCompanyCode().equals("")) {
            params.put("companyCode", Constant.COMPANYCODE);
        } else {
            params.put("companyCode", App.getUserDetail().getCompanyCode());
        }

        // The Subscription returned by subscribe is kept in a local only so that addSubscribe can
        // register it with the base presenter at the end of the method.
        @SuppressWarnings("unchecked") Subscription subscription = mRetrofitHelper.getApi()
                                                                                  .getPointMarketGoodsList(
                                                                                          params)
                                                                                  .compose(RxUtil.<BaseModel<Content<GoodsItem>>>rxScheduleHelper())
                                                                                  .subscribe(new RxSubscriber<Content<GoodsItem>>() {
                                                                                      // Success and failure both hand the full BaseModel
                                                                                      // to setGoodsList, so the view has to inspect the
                                                                                      // response itself to tell the two outcomes apart.
                                                                                      @Override
                                                                                      public void onSuccess(
                                                                                              BaseModel<Content<GoodsItem>> t) {
                                                                                          mView.setGoodsList(
                                                                                                  t);
                                                                                      }

                                                                                      @Override
                                                                                      public void onFail(
                                                                                              BaseModel<Content<GoodsItem>> t) {
                                                                                          mView.setGoodsList(
                                                                                                  t);
                                                                                      }

                                                                                      @Override
                                                                                      public void _onStart() {
                                                                                          // showProgress runs only for page 1, so loading page
                                                                                          // 2 or later does not show progress. _onEnd still
                                                                                          // calls hideProgress for every page, so the view's
                                                                                          // hideProgress has to tolerate being called when no
                                                                                          // progress is showing.
                                                                                          if (page == 1) {
                                                                                              mView
                                                                                                      .showProgress();
                                                                                          }
                                                                                      }

                                                                                      @Override
                                                                                      public void _onEnd() {
                                                                                          mView.hideProgress();
                                                                                      }
                                                                                  });

        addSubscribe(subscription);
    }

    /**
     * Loads the recommended categories for the resolved company code from the
     * getPointMarketRecCategory endpoint.
     */
    @Override
    public void getRecommendCategory() {
        // This is the same company-code fallback as in getPointMarketGoods. Here it goes into a
        // local because the endpoint takes the code as its own argument rather than as a map
        // entry.
        String companyCode;
        if (App.getUserDetail().getCompanyCode() == null || App.getUserDetail().getCompanyCode().equals("")) {
            companyCode = Constant.COMPANYCODE;
        } else {
            companyCode = App.getUserDetail().getCompanyCode();
        }
        @SuppressWarnings("unchecked") Subscription subscription = mRetrofitHelper.getApi()
                                                                                  .getPointMarketRecCategory(
                                                                                          companyCode)
                                                                                  .compose(RxUtil.<BaseModel<List<PointMarketCategory>>>rxScheduleHelper())
                                                                                  .subscribe(new RxSubscriber<List<PointMarketCategory>>() {
                                                                                      // Both outcomes pass the full response to
                                                                                      // setPointMarketCategory, the same view method that
                                                                                      // getCategory feeds, so the view cannot tell from
                                                                                      // the call which of the two requests answered.
                                                                                      @Override
                                                                                      public void onSuccess(
                                                                                              BaseModel<List<PointMarketCategory>> t) {
                                                                                          mView.setPointMarketCategory(
                                                                                                  t);
                                                                                      }

                                                                                      @Override
                                                                                      public void onFail(
                                                                                              BaseModel<List<PointMarketCategory>> t) {
                                                                                          mView.setPointMarketCategory(
                                                                                                  t);
                                                                                      }

                                                                                      // Progress is shown on every call here, with no page
                                                                                      // check like the one in getPointMarketGoods.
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
     * Loads the full category list from getPointMarketCategory. Apart from the endpoint it matches
     * getRecommendCategory, including the shared setPointMarketCategory target and the progress
     * handling.
     */
    @Override
    public void getCategory() {
        String companyCode;
        // A null or empty user code falls back to Constant.COMPANYCODE; any other code is used as
        // is.
        if (App.getUserDetail().getCompanyCode() == null || App.getUserDetail().getCompanyCode().equals("")) {
            companyCode = Constant.COMPANYCODE;
        } else {
            companyCode = App.getUserDetail().getCompanyCode();
        }

        @SuppressWarnings("unchecked") Subscription subscription = mRetrofitHelper.getApi()
                                                                                  .getPointMarketCategory(
                                                                                          companyCode)
                                                                                  .compose(RxUtil.<BaseModel<List<PointMarketCategory>>>rxScheduleHelper())
                                                                                  .subscribe(new RxSubscriber<List<PointMarketCategory>>() {
                                                                                      @Override
                                                                                      public void onSuccess(
                                                                                              BaseModel<List<PointMarketCategory>> t) {
                                                                                          mView.setPointMarketCategory(
                                                                                                  t);
                                                                                      }

                                                                                      @Override
                                                                                      public void onFail(
                                                                                              BaseModel<List<PointMarketCategory>> t) {
                                                                                          mView.setPointMarketCategory(
                                                                                                  t);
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
     * Loads the banners for a location value and the resolved company code; location is passed
     * straight through as the endpoint's first argument.
     */
    @Override
    public void getBanner(int location) {
        String companyCode;
        if (App.getUserDetail().getCompanyCode() == null || App.getUserDetail().getCompanyCode().equals("")) {
            companyCode = Constant.COMPANYCODE;
        } else {
            companyCode = App.getUserDetail().getCompanyCode();
        }

        @SuppressWarnings("unchecked") Subscription subscription = mRetrofitHelper.getApi()
                                                                                  .getBanner(
                                                                                          location,
                                                                                          companyCode)
                                                                                  .compose(RxUtil.<BaseModel<List<HomeBannerModel>>>rxScheduleHelper())
                                                                                  .subscribe(new RxSubscriber<List<HomeBannerModel>>() {
                                                                                      // Only a successful response reaches the view, and
                                                                                      // it goes to setBanner as the full BaseModel.
                                                                                      @Override
                                                                                      public void onSuccess(
                                                                                              BaseModel<List<HomeBannerModel>> t) {
                                                                                          mView.setBanner(
                                                                                                  t);
                                                                                      }

                                                                                      // The failure, start and end callbacks are empty, so
                                                                                      // a failed banner request shows no error. The banner
                                                                                      // request also never touches progress, so it cannot
                                                                                      // hide a progress indicator that another request on
                                                                                      // this screen has shown.
                                                                                      @Override
                                                                                      public void onFail(
                                                                                              BaseModel<List<HomeBannerModel>> t) {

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
     * Loads one page of recommended goods. It uses the same page, size and company-code parameters
     * as getPointMarketGoods but sends no typeId.
     */
    @Override
    public void getRecommendGoods(final int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("size", Constant.LIMIT);
        if (App.getUserDetail().getCompanyCode() == null || App.getUserDetail().getCompanyCode().equals("")) {
            params.put("companyCode", Constant.COMPANYCODE);
        } else {
            params.put("companyCode", App.getUserDetail().getCompanyCode());
        }
        @SuppressWarnings("unchecked") Subscription subscription = mRetrofitHelper.getApi()
                                                                                  .getRecommendGoods(
                                                                                          params)
                                                                                  .compose(RxUtil.<BaseModel<Content<GoodsItem>>>rxScheduleHelper())
                                                                                  .subscribe(new RxSubscriber<Content<GoodsItem>>() {
                                                                                      // Success shares setGoodsList with
                                                                                      // getPointMarketGoods, so the view's list handling
                                                                                      // serves both the category and the recommended
                                                                                      // sources.
                                                                                      @Override
                                                                                      public void onSuccess(
                                                                                              BaseModel<Content<GoodsItem>> t) {
                                                                                          mView.setGoodsList(
                                                                                                  t);
                                                                                      }

                                                                                      // Unlike getPointMarketGoods, a failure here calls
                                                                                      // showError instead of passing the response to
                                                                                      // setGoodsList, so a failed response never reaches
                                                                                      // the list.
                                                                                      @Override
                                                                                      public void onFail(
                                                                                              BaseModel<Content<GoodsItem>> t) {
                                                                                          mView.showError();
                                                                                      }

                                                                                      // Progress is shown for every page here, including
                                                                                      // pages after the first, which differs from the page
                                                                                      // == 1 check in getPointMarketGoods.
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
     * Refreshes the signed-in user's detail in the background, in the same way as
     * PointGoodsPresenter.getUserDetail.
     */
    @Override
    public void getUserDetail() {
        // With a null or empty uuid, TextUtils.isEmpty returns true and the method returns before
        // any request, cache write or event.
        if (TextUtils.isEmpty(App.getUserDetail().getUuid())) {
            return;
        }

        @SuppressWarnings("unchecked") Subscription subscription = mRetrofitHelper.getApi()
                                                                                  .getUseDetail(
                                                                                          App.getUserDetail()
                                                                                             .getUsername(),
                                                                                          App.getUserDetail()
                                                                                             .getToken())
                                                                                  .compose(RxUtil.<BaseModel<UserDetail>>rxScheduleHelper())
                                                                                  .subscribe(new RxSubscriber<UserDetail>() {
                                                                                      // The fresh UserDetail is stored in the cache under
                                                                                      // Constant.KEY_USER, and then the whole response is
                                                                                      // posted on the app event bus. mView is never
                                                                                      // called, so only event bus subscribers learn of the
                                                                                      // refresh.
                                                                                      @Override
                                                                                      public void onSuccess(
                                                                                              BaseModel<UserDetail> t) {
                                                                                          CacheUtils
                                                                                                  .getInstance()
                                                                                                  .put(
                                                                                                          Constant.KEY_USER,
                                                                                                          t.getData());
                                                                                          App.getInstance()
                                                                                             .getEventBus()
                                                                                             .post(
                                                                                                     t);
                                                                                      }

                                                                                      // The failure and lifecycle callbacks do nothing, so
                                                                                      // a failed refresh is silent and writes nothing to
                                                                                      // the cache.
                                                                                      @Override
                                                                                      public void onFail(
                                                                                              BaseModel<UserDetail> t) {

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
