/*
 * Declares the view and presenter for the point market: category lists, recommended and
 * per-category goods, and a banner. Both goods requests page by an int offset, not a page number,
 * and the view has a single goods setter, setGoodsList, taking a Content of GoodsItem.
 */
package com.fennolio.huanbaowu.mvp.contract;

import com.fennolio.huanbaowu.base.BasePresenter;
import com.fennolio.huanbaowu.base.BaseView;
import com.fennolio.huanbaowu.mvp.model.BaseModel;
import com.fennolio.huanbaowu.mvp.model.Content;
import com.fennolio.huanbaowu.mvp.model.GoodsItem;
import com.fennolio.huanbaowu.mvp.model.HomeBannerModel;
import com.fennolio.huanbaowu.mvp.model.PointMarketCategory;

import java.util.List;

public interface PointMarketContract {
    interface View extends BaseView {

        void setPointMarketCategory(BaseModel<List<PointMarketCategory>>result);

        void setGoodsList(BaseModel<Content<GoodsItem>> result);

        void setBanner(BaseModel<List<HomeBannerModel>> result);
    }

    interface Presenter extends BasePresenter<PointMarketContract.View> {

        /**
         * There are two category requests, and setPointMarketCategory is the one view method
         * taking a category list.
         */
        void getRecommendCategory();
        void getCategory();
        void getRecommendGoods(int offset);
        void getPointMarketGoods(String categoryId, int offset);
        void getBanner(int location);
        void getUserDetail();
    }
}
