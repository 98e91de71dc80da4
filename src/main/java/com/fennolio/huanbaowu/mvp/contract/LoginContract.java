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
         * Three String-keyed maps of lists, passed in the fixed order floor, unit, house number.
         */
        void getUnit(HashMap<String, ArrayList<String>> floorMap,HashMap<String, ArrayList<String>> unitMap,HashMap<String, ArrayList<String>> houseNumberMap);

        void getProvince(BaseModel<List<AddressDetail>> result);

        void updatePass(BaseModel<BaseModel.StaticModel> result);

        void registered(BaseModel<UserDetail> result);

        /**
         * Gets the seconds left while the code countdown runs.
         */
        void startCountDown(long secondsLeft);
    }

    interface Presenter extends BasePresenter<LoginContract.View> {

        /**
         * Overrides login declared in BasePresenter, with the same two Strings.
         */
        @Override
        void login(String mobile, String password);

        void getCode(String mobile, int typeCode);

        void resetPass(String mobile, String password, String code);

        void updatePass(String oldPassword, String newPassword);

        void checkCode(String mobile, String code);

        /**
         * Seven String arguments in a fixed order. Swapping any two still compiles, so keep
         * callers in step.
         */
        void registeredName(String name, String mobile, String communityUuId, String buildingId, String floor, String unit, String password);

        void getProvince(String parentId);

        void bindPhone(String mobile, String code);

        void startCountDown();

        void getUnit(String id);

        void getSchool(String districtId, String areaType);

        void getUserDetail();

        /**
         * Takes the phone, the new password and the code, in that order, as resetPass does.
         */
        void judgmentCode(String mobile, String password, String code);
    }
}
