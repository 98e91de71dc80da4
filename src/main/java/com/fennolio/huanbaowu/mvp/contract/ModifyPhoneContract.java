/*
 * Declares the view and presenter for changing the phone number: the presenter sends a code,
 * checks a code for the old number, binds a new one, and starts or stops a countdown. The view's
 * only result callback is resultData, which takes a BaseModel of StaticModel.
 */
package com.fennolio.huanbaowu.mvp.contract;

import com.fennolio.huanbaowu.base.BasePresenter;
import com.fennolio.huanbaowu.base.BaseView;
import com.fennolio.huanbaowu.mvp.model.BaseModel;

public interface ModifyPhoneContract {
    interface View extends BaseView {

        void resultData(BaseModel<BaseModel.StaticModel> result);

        /**
         * Gets the seconds left. stopCountDown is declared so the timer can end early.
         */
        void startCountDown(long secondsLeft);
    }

    interface Presenter extends BasePresenter<ModifyPhoneContract.View> {

        void getCode(String mobile, int type);

        /**
         * Both arguments are Strings, so swapping mobile and code still compiles; bindPhone has
         * the same shape.
         */
        void checkOldPhoneCode(String mobile, String code);

        void bindPhone(String mobile, String code);
        void startCountDown();
        void stopCountDown();

    }
}
