/*
 * Groups the home screen payload: a banner list, a page of recommended goods, weight totals and
 * point totals. Each of these is null until its setter runs, and the class is Serializable through
 * Model.
 */
package com.fennolio.huanbaowu.mvp.model;

import java.util.List;

public class HomeData implements Model {
    private List<HomeBannerModel> bannerList;
    /**
     * A Content page of GoodsItem, not a plain list as bannerList is.
     */
    private Content<GoodsItem> goodsList;

    public HomeWeight getWeightInfo() {
        return weightInfo;
    }

    public void setWeightInfo(HomeWeight weightInfo) {
        this.weightInfo = weightInfo;
    }

    private HomeWeight weightInfo;

    public List<HomeBannerModel> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<HomeBannerModel> bannerList) {
        this.bannerList = bannerList;
    }

    public Content<GoodsItem> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(Content<GoodsItem> goodsList) {
        this.goodsList = goodsList;
    }

    public HomePoint getIntegralInfo() {
        return integralInfo;
    }

    public void setIntegralInfo(HomePoint integralInfo) {
        this.integralInfo = integralInfo;
    }

    private HomePoint integralInfo;

}
