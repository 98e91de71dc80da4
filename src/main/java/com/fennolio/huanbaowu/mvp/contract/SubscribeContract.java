/*
 * Declares the view and presenter for subscriptions: file upload, saving a new one, listing by
 * state code and page, loading or cancelling one by id, and a banner. Every view callback takes a
 * BaseModel: a List of String for upload, one SubscribeItem for save and detail, and a Content
 * page for the list.
 */
package com.fennolio.huanbaowu.mvp.contract;

import com.fennolio.huanbaowu.base.BasePresenter;
import com.fennolio.huanbaowu.base.BaseView;
import com.fennolio.huanbaowu.mvp.model.BaseModel;
import com.fennolio.huanbaowu.mvp.model.Content;
import com.fennolio.huanbaowu.mvp.model.HomeBannerModel;
import com.fennolio.huanbaowu.mvp.model.SubscribeItem;

import java.io.File;
import java.util.List;

public interface SubscribeContract {
    interface View extends BaseView {

        void upload(BaseModel<List<String>> result);

        void save(BaseModel<SubscribeItem> result);

        void setBanner(BaseModel<List<HomeBannerModel>> result);

        void setSubscribes(BaseModel<Content<SubscribeItem>> result);

        void setSubscribeDetail(BaseModel<SubscribeItem> result);
    }

    interface Presenter extends BasePresenter<SubscribeContract.View> {

        void getBanner(int location);

        /**
         * Takes a List of File, while save takes its images as one String.
         */
        void upload(List<File> files);

        /**
         * stateCode and page are both ints, so passing them swapped still compiles.
         */
        void getSubscribes(int stateCode, int page);

        /**
         * Takes seven arguments, all Strings except the int typeCode. Reordering the Strings still
         * compiles.
         */
        void save(String title,String images, String time, int typeCode, String note, String name, String phone);

        void getSubscribeDetail(String id);

        void cancelSubscribe(String id);

        void getUserDetail();
    }
}
