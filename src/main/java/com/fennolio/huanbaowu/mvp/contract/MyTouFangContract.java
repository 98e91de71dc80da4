package com.fennolio.huanbaowu.mvp.contract;

import com.fennolio.huanbaowu.base.BasePresenter;
import com.fennolio.huanbaowu.base.BaseView;
import com.fennolio.huanbaowu.mvp.model.BaseModel;
import com.fennolio.huanbaowu.mvp.model.Content;
import com.fennolio.huanbaowu.mvp.model.TouFangItem;

public interface MyTouFangContract {
    interface  View extends BaseView {
        void setToufang(BaseModel<Content<TouFangItem>> result);
    }

    interface Presenter extends BasePresenter<MyTouFangContract.View> {
        /**
         * Only a page number is passed, so the page size is not a parameter here.
         */
        void getToufangList(int page);

        void getUserDetail();
    }
}
