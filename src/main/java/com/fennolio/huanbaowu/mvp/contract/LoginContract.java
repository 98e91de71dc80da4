package com.fennolio.huanbaowu.mvp.contract;

import com.fennolio.huanbaowu.base.BasePresenter;
import com.fennolio.huanbaowu.base.BaseView;
import com.fennolio.huanbaowu.mvp.model.AddressDetail;
import com.fennolio.huanbaowu.mvp.model.BaseModel;
import com.fennolio.huanbaowu.mvp.model.UserDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public interface LoginContract {

    interface View extends BaseView {

        /**
         * Overrides login declared in BaseView. The result carries a UserDetail.
         */
        @Override
        void login(BaseModel<UserDetail> result);

        /**
         * Three String-keyed maps of lists, passed in the fixed order school, unit, area.
         */
        void getUnit(HashMap<String, ArrayList<String>> school,HashMap<String, ArrayList<String>> unit,HashMap<String, ArrayList<String>> area);

        void getProvince(BaseModel<List<AddressDetail>> result);

        void updatePass(BaseModel<BaseModel.StaticModel> result);

        void registered(BaseModel<UserDetail> result);

        /**
         * Gets the milliseconds left while the code countdown runs.
         */
        void startCountDown(long millisUntilFinished);
    }

    interface Presenter extends BasePresenter<LoginContract.View> {

        /**
         * Overrides login declared in BasePresenter, with the same two Strings.
         */
        @Override
        void login(String mobile, String password);

        void getCode(String mobile, int reset);

        void resetPass(String code, String mobile, String password);

        void updatePass(String oldPassword, String newPassword);

        void checkCode(String code, String mobile);

        /**
         * Seven String arguments in a fixed order. Swapping any two still compiles, so keep
         * callers in step.
         */
        void registeredName(String mobile, String code, String password, String subscribe, String province, String city, String area);

        void getProvince(String parentId);

        void bindPhone(String mobile, String code);

        void startCountDown();

        void getUnit(String id);

        void getSchool(String areaId, String schoolName);

        void getUserDetail();

        /**
         * Takes the old phone with its code plus the new phone, in that order.
         */
        void judgmentCode(String oldPhone, String oldCode, String newPhone);
    }
}
