/*
 * Declares the same view methods as MainContract, update and detail, while the presenter has only
 * update and getUserDetail, with no login override.
 */
package com.fennolio.huanbaowu.mvp.contract;

import com.fennolio.huanbaowu.base.BasePresenter;
import com.fennolio.huanbaowu.base.BaseView;
import com.fennolio.huanbaowu.mvp.model.BaseModel;
import com.fennolio.huanbaowu.mvp.model.Update;
import com.fennolio.huanbaowu.mvp.model.UserDetail;

public interface MeContract {
    interface View extends BaseView{

        void update(Update update);

        void detail(BaseModel<UserDetail> result);
    }

    interface Presenter extends BasePresenter<MeContract.View> {

        void update();
        void getUserDetail();
    }
}
