/*
 * Declares the main screen's view and presenter: the presenter asks for an update and the user
 * detail, and the view takes a plain Update and a BaseModel of UserDetail.
 */
package com.fennolio.huanbaowu.mvp.contract;

import com.fennolio.huanbaowu.base.BasePresenter;
import com.fennolio.huanbaowu.base.BaseView;
import com.fennolio.huanbaowu.mvp.model.BaseModel;
import com.fennolio.huanbaowu.mvp.model.Update;
import com.fennolio.huanbaowu.mvp.model.UserDetail;

public interface MainContract {
    interface View extends BaseView {

        void update(Update update);

        void detail(BaseModel<UserDetail> result);
    }

    interface Presenter extends BasePresenter<MainContract.View> {

        @Override
        void login(String mobile, String password);

        void update();

        void getUserDetail();
    }
}
