/*
 * Declares the view and presenter for editing a user profile: avatar upload, address change,
 * profile update, and address lookups for province, school and unit. The presenter has both detail
 * and getUserDetail with no arguments, and the view's one detail callback takes a BaseModel of
 * UserDetail.
 */
package com.fennolio.huanbaowu.mvp.contract;

import com.fennolio.huanbaowu.base.BasePresenter;
import com.fennolio.huanbaowu.base.BaseView;
import com.fennolio.huanbaowu.mvp.model.AddressDetail;
import com.fennolio.huanbaowu.mvp.model.BaseModel;
import com.fennolio.huanbaowu.mvp.model.UserDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public interface UserProfileContract {
        interface View extends BaseView {

                void upload(BaseModel<List<String>> result);
                void updateAddress(BaseModel<BaseModel.StaticModel> result);
                void detail(BaseModel<UserDetail> result);
                /**
                 * Three String-keyed maps of lists, passed in the fixed order floor, unit, house number.
                 */
                void getUnit(HashMap<String, ArrayList<String>> floorMap,HashMap<String, ArrayList<String>> unitMap,HashMap<String, ArrayList<String>> houseNumberMap);
                void getProvince(BaseModel<List<AddressDetail>> result);
        }
        interface Presenter extends BasePresenter<UserProfileContract.View> {
                /**
                 * Takes one path String, while the view's upload gets a List of String inside a
                 * BaseModel.
                 */
                void uploadAvatar(String path);
                /**
                 * All four arguments are Strings, so swapping floor and unit still compiles.
                 */
                void updateAddress(String communityUuId, String buildingId, String floor, String unit);
                void detail();
                /**
                 * The sex is an int and the birthday a String. Their formats are set by the
                 * implementation.
                 */
                void update(String avatar, String mobile, int sex, String birthday);
                void getUnit(String id);
                void getProvince(String parentId);
                /**
                 * Both arguments are Strings, so the compiler will not catch districtId and
                 * areaType in the wrong order.
                 */
                void getSchool(String districtId, String areaType);
                void getUserDetail();
        }
}
