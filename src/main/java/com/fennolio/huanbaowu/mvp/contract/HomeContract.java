package com.fennolio.huanbaowu.mvp.contract;

import com.fennolio.huanbaowu.base.BasePresenter;
import com.fennolio.huanbaowu.base.BaseView;
import com.fennolio.huanbaowu.mvp.model.BaseModel;
import com.fennolio.huanbaowu.mvp.model.Content;
import com.fennolio.huanbaowu.mvp.model.GoodsItem;
import com.fennolio.huanbaowu.mvp.model.HomeBannerModel;
import com.fennolio.huanbaowu.mvp.model.HomeData;

import java.util.List;

public interface HomeContract {

    interface View extends BaseView {

        void setBanner(BaseModel<List<HomeBannerModel>> result);
        void setHomeData(HomeData data);
        /**
         * Called in place of setHomeData when loading the home data fails.
         */
        void setHomeDataFail();
        void setGoods(BaseModel<Content<GoodsItem>> result);
    }

    interface Presenter extends BasePresenter<HomeContract.View> {

        /**
         * The location picks which set of banners is asked for.
         */
        void getBanner(int location);
        void getHomeData();
        /**
         * Only a page number is passed, so the page size is not set by the caller.
         */
        void getGoods(int page);
        void getUserDetail();
    }
}
