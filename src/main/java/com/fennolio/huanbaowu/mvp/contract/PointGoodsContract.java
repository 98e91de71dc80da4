/*
 * Declares the view and presenter for one point goods item: the presenter loads its detail by id
 * and exchanges a quantity of it, and the view gets the detail and the exchange result.
 */
package com.fennolio.huanbaowu.mvp.contract;

import com.fennolio.huanbaowu.base.BasePresenter;
import com.fennolio.huanbaowu.base.BaseView;
import com.fennolio.huanbaowu.mvp.model.BaseModel;
import com.fennolio.huanbaowu.mvp.model.ExchangeHistoryItem;
import com.fennolio.huanbaowu.mvp.model.GoodsDetail;

public interface PointGoodsContract {
    interface View extends BaseView {

        void exchange(BaseModel<ExchangeHistoryItem> result);

        /**
         * Gets a bare GoodsDetail with no BaseModel wrapper, unlike exchange.
         */
        void setGoodsDetail(GoodsDetail data);
    }

    interface Presenter extends BasePresenter<PointGoodsContract.View> {

        void getUserDetail();
        void getGoodsDetail(String id);

        /**
         * num is the quantity. The resulting ExchangeHistoryItem comes back through
         * View.exchange.
         */
        void exchange(String goodsId, String typeCode, int num);
    }
}
