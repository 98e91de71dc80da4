/*
 * Declares the feedback screen's view and presenter: feedBack sends content, qq and phone as three
 * Strings, and the view's feedback gets a BaseModel of StaticModel.
 */
package com.fennolio.huanbaowu.mvp.contract;

import com.fennolio.huanbaowu.base.BasePresenter;
import com.fennolio.huanbaowu.base.BaseView;
import com.fennolio.huanbaowu.mvp.model.BaseModel;

public interface FeedbackContract {
    interface View extends BaseView {
        void feedback(BaseModel<BaseModel.StaticModel> result);
    }

    interface Presenter extends BasePresenter<FeedbackContract.View> {
        void getUserDetail();

        void feedBack(String content, String qq, String phone);
    }
}
