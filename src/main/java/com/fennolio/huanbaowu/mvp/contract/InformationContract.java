/*
 * Declares the view and presenter for an information screen with category tabs, paged lists per
 * category and a banner. The view has one setter per kind of data: tabs as a List of
 * InformationTab, a page as a Content of InformationList, and banners as a List of
 * HomeBannerModel.
 */
package com.fennolio.huanbaowu.mvp.contract;

import com.fennolio.huanbaowu.base.BasePresenter;
import com.fennolio.huanbaowu.base.BaseView;
import com.fennolio.huanbaowu.mvp.model.BaseModel;
import com.fennolio.huanbaowu.mvp.model.Content;
import com.fennolio.huanbaowu.mvp.model.HomeBannerModel;
import com.fennolio.huanbaowu.mvp.model.InformationList;
import com.fennolio.huanbaowu.mvp.model.InformationTab;

import java.util.List;

public interface InformationContract {

    interface View extends BaseView {

        /**
         * Gets a bare List, without the BaseModel wrapper that the other two setters have.
         */
        void  setInformationData(List<InformationTab> data);

        void setInformationList(BaseModel<Content<InformationList>> result);

        void setBanner(BaseModel<List<HomeBannerModel>> result);
    }

    interface Presenter extends BasePresenter<InformationContract.View> {

        void  getInformationCategory();

        /**
         * Lists one page of one category. Results come back through setInformationList.
         */
        void getInformationList(String categoryId, int page);

        void getBanner(int location);

        void getUserDetail();
    }
}
