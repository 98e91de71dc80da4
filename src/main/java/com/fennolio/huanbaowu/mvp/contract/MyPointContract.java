package com.fennolio.huanbaowu.mvp.contract;

import com.fennolio.huanbaowu.base.BasePresenter;
import com.fennolio.huanbaowu.base.BaseView;
import com.fennolio.huanbaowu.mvp.model.BaseModel;
import com.fennolio.huanbaowu.mvp.model.Content;
import com.fennolio.huanbaowu.mvp.model.PointList;

public interface MyPointContract {
    interface View extends BaseView {

        void setPointHistory(BaseModel<Content<PointList>> result);
    }

    interface Presenter extends BasePresenter<MyPointContract.View> {

        /**
         * Only the page is passed; the page size is fixed. Results come back through setPointHistory.
         */
        void getPointList(int page);

        void getUserDetail();
    }
}
