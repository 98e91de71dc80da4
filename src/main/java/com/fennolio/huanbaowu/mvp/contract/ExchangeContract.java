package com.fennolio.huanbaowu.mvp.contract;

import com.fennolio.huanbaowu.base.BasePresenter;
import com.fennolio.huanbaowu.base.BaseView;
import com.fennolio.huanbaowu.mvp.model.BaseModel;
import com.fennolio.huanbaowu.mvp.model.Content;
import com.fennolio.huanbaowu.mvp.model.ExchangeHistoryItem;

public interface ExchangeContract {
    interface View extends BaseView {
        void setExchangeHistory(BaseModel<Content<ExchangeHistoryItem>> result);
    }

    interface Presenter extends BasePresenter<ExchangeContract.View> {
        void getUserDetail();

        /**
         * type picks the exchange type (-1 for all) and page the page of the history; each page
         * comes back through setExchangeHistory.
         */
        void getExchangeHistory(int type, int page);
    }
}
