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

        /**
         * Gets a single SubscribeItem, the same type save returns.
         */
        void setSubscribeDetail(BaseModel<SubscribeItem> result);
    }

    interface Presenter extends BasePresenter<SubscribeContract.View> {

        void getBanner(int limit);

        /**
         * Results come back through View.upload as a list of Strings.
         */
        void upload(List<File> files);

        void getSubscribes(int limit, int offset);

        /**
         * Takes seven arguments, all Strings except the int number. Reordering the Strings still
         * compiles.
         */
        void save(String id,String userName, String phone, int number, String address, String content, String images);

        void getSubscribeDetail(String id);

        /**
         * No View callback is declared for cancelling.
         */
        void cancelSubscribe(String id);

        void getUserDetail();
    }
}
