/*
 * Runs the network actions behind a user profile screen and passes the results to the view. Most
 * public methods build request parameters from the logged-in user returned by App.getUserDetail(),
 * call the Retrofit API through the inherited mRetrofitHelper with RxUtil.rxScheduleHelper(), and
 * register the Subscription with addSubscribe. Success results go to mView, and the user fetches
 * and update() also cache the UserDetail under Constant.KEY_USER or post it on the event bus;
 * every onFail handler here is empty. getUnit is the exception: it posts through OkHttpManager and
 * parses a nested JSON tree into the three map fields, which are then handed to the view together.
 * The maps are fields that nothing here clears, so entries from earlier getUnit calls stay in
 * them.
 */
package com.fennolio.huanbaowu.mvp.presenter;

import android.text.TextUtils;

import com.fennolio.huanbaowu.app.App;
import com.fennolio.huanbaowu.base.BaseActivity;
import com.fennolio.huanbaowu.constants.Constant;
import com.fennolio.huanbaowu.event.EventUseDetail;
import com.fennolio.huanbaowu.mvp.contract.UserProfileContract;
import com.fennolio.huanbaowu.mvp.model.AddressDetail;
import com.fennolio.huanbaowu.mvp.model.BaseModel;
import com.fennolio.huanbaowu.mvp.model.UserDetail;
import com.fennolio.huanbaowu.rx.RxPresenter;
import com.fennolio.huanbaowu.rx.RxSubscriber;
import com.fennolio.huanbaowu.rx.RxUtil;
import com.fennolio.huanbaowu.utils.OkHttpManager;
import com.fennolio.huanbaowu.utils.ToastUtil;
import com.socks.library.KLog;
import com.ralsarex.corelibrary.utils.CacheUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;

public class UserProfilePresenter extends RxPresenter<UserProfileContract.View> implements UserProfileContract.Presenter {

    //楼号
    private HashMap<String, ArrayList<String>> floorMap = new HashMap<>();
    //  层数
    private HashMap<String, ArrayList<String>> unitMap = new HashMap<>();
    //户号
    private HashMap<String, ArrayList<String>> houseNumberMap = new HashMap<>();

    /**
     * The constructor does nothing, and mRetrofitHelper is set afterwards by
     * RxPresenter_MembersInjector, so no API method may run before injection has finished.
     */
    @Inject
    public UserProfilePresenter() {
    }

    /**
     * Sends only the profile fields that are present, along with the stored username and token,
     * and shows progress around the request.
     */
    @Override
    public void update(String avatar, String phone, int sex, String birthday) {
        Map<String, Object> map = new HashMap<>();
        // TextUtils.isEmpty treats null and "" alike, so a null avatar, phone or birthday leaves
        // its key out instead of sending null; sex is always sent, even when it is 0.
        if (!TextUtils.isEmpty(avatar)) {
            map.put("headImg", avatar);
        }
        if (!TextUtils.isEmpty(phone)) {
            map.put("phone", phone);
        }
        map.put("sex", sex);
        if (!TextUtils.isEmpty(birthday)) {
            map.put("birthday", birthday);
        }
        map.put("username", App.getUserDetail().getUsername());
        map.put("token", App.getUserDetail().getToken());
        Subscription subscription = mRetrofitHelper.getApi().update(map)
                .compose(RxUtil.rxScheduleHelper())
                .subscribe(new RxSubscriber<UserDetail>() {
                    @Override
                    public void onSuccess(BaseModel<UserDetail> t) {
                        // The cached user is replaced with the server's copy before the view gets
                        // the result.
                        CacheUtils.getInstance().put(Constant.KEY_USER, t.getData());
                        mView.detail(t);

                    }

                    @Override
                    public void onFail(BaseModel<UserDetail> t) {

                    }

                    @Override
                    public void _onStart() {
                        mView.showProgress();
                    }

                    @Override
                    public void _onEnd() {
                        mView.hideProgress();
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Refreshes the cached user without touching the view: success caches the data and posts
     * EventUseDetail(true) on the event bus, and no progress is shown.
     */
    @Override
    public void detail() {
        Subscription subscription = mRetrofitHelper.getApi().getUseDetail(App.getUserDetail().getUsername(), App.getUserDetail().getToken())
                .compose(RxUtil.rxScheduleHelper())
                .subscribe(new RxSubscriber<UserDetail>() {
                    @Override
                    public void onSuccess(BaseModel<UserDetail> t) {
                        CacheUtils.getInstance().put(Constant.KEY_USER, t.getData());
                        App.getInstance().getEventBus().post(new EventUseDetail(true));
                    }

                    @Override
                    public void onFail(BaseModel<UserDetail> t) {

                    }

                    @Override
                    public void _onStart() {

                    }

                    @Override
                    public void _onEnd() {

                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Uploads one image as a multipart form and gives the view the list of strings the server
     * returns.
     */
    @Override
    public void uploadAvatar(String path) {
        KLog.e(path);
        File file = new File(path);
        // File.length() returns 0 for a path that does not exist, so this log cannot tell a
        // missing file from an empty one.
        KLog.e("文件大小" + file.length());
        RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", new File(path).getName(),
                        RequestBody.create(MediaType.parse("image/*"), new File(path)))
                .build();
        Subscription subscription = mRetrofitHelper.getApi().upload(requestBody)
                .compose(RxUtil.rxScheduleHelper())
                .subscribe(new RxSubscriber<List<String>>() {
                    @Override
                    public void onSuccess(BaseModel<List<String>> t) {
                        mView.upload(t);
                    }

                    @Override
                    public void onFail(BaseModel<List<String>> t) {

                    }

                    @Override
                    public void _onStart() {
                        mView.showProgress();
                    }

                    @Override
                    public void _onEnd() {
                        mView.hideProgress();
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Runs only when the stored user has a non-empty uuid. Unlike detail(), it posts the whole
     * BaseModel on the event bus and also passes it to the view.
     */
    @Override
    public void getUserDetail() {
        if (!TextUtils.isEmpty(App.getUserDetail().getUuid())) {
            Subscription subscription = mRetrofitHelper.getApi().getUseDetail(App.getUserDetail().getUsername(), App.getUserDetail().getToken())
                    .compose(RxUtil.rxScheduleHelper())
                    .subscribe(new RxSubscriber<UserDetail>() {
                        @Override
                        public void onSuccess(BaseModel<UserDetail> t) {
                            CacheUtils.getInstance().put(Constant.KEY_USER, t.getData());
                            App.getInstance().getEventBus().post(t);
                            mView.detail(t);
                        }

                        @Override
                        public void onFail(BaseModel<UserDetail> t) {

                        }

                        @Override
                        public void _onStart() {

                        }

                        @Override
                        public void _onEnd() {

                        }
                    });
            addSubscribe(subscription);
        }
    }

    @Override
    public void getProvince(String parentId) {

        // parentId must not be null. An empty string asks for the top-level list through the
        // no-argument getProvince(), and any other value asks for the children of that id.
        if (parentId.equals("")) {
            Subscription subscription = mRetrofitHelper.getApi().getProvince()
                    .compose(RxUtil.rxScheduleHelper())
                    .subscribe(new RxSubscriber<List<AddressDetail>>() {
                        @Override
                        public void onSuccess(BaseModel<List<AddressDetail>> t) {
                            mView.getProvince(t);
                        }

                        @Override
                        public void onFail(BaseModel<List<AddressDetail>> t) {

                        }

                        @Override
                        public void _onStart() {

                        }

                        @Override
                        public void _onEnd() {

                        }
                    });
            addSubscribe(subscription);
        } else {
            Subscription subscription = mRetrofitHelper.getApi().getProvince(parentId)
                    .compose(RxUtil.rxScheduleHelper())
                    .subscribe(new RxSubscriber<List<AddressDetail>>() {
                        @Override
                        public void onSuccess(BaseModel<List<AddressDetail>> t) {
                            mView.getProvince(t);
                        }

                        @Override
                        public void onFail(BaseModel<List<AddressDetail>> t) {

                        }

                        @Override
                        public void _onStart() {

                        }

                        @Override
                        public void _onEnd() {

                        }
                    });
            addSubscribe(subscription);
        }
    }

    /**
     * Saves the user's address. communityUuId, buildingId and floor are always sent, even when
     * null, while unit is sent only when it is not "".
     */
    @Override
    public void updateAddress(String communityUuId, String buildingId, String floor, String unit) {
        Map<String, Object> map = new HashMap<>();
        map.put("username", App.getUserDetail().getUsername());
        map.put("token", App.getUserDetail().getToken());
        map.put("communityUuId", communityUuId);
        map.put("buildingId", buildingId);
        map.put("floor", floor);
        // unit must not be null, or equals throws before the request is built.
        if (!unit.equals("")) {
            map.put("unit", unit);
        }

        Subscription subscription = mRetrofitHelper.getApi().updateAddress(map)
                .compose(RxUtil.rxScheduleHelper())
                .subscribe(new RxSubscriber<BaseModel.StaticModel>() {
                    @Override
                    public void onSuccess(BaseModel<BaseModel.StaticModel> t) {
                        mView.updateAddress(t);
                    }

                    @Override
                    public void onFail(BaseModel<BaseModel.StaticModel> t) {

                    }

                    @Override
                    public void _onStart() {
                        mView.showProgress();
                    }

                    @Override
                    public void _onEnd() {
                        mView.hideProgress();
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Looks up entries for a district and area type. The result goes to the same mView.getProvince
     * callback as the province list, so the view handles both the same way.
     */
    @Override
    public void getSchool(String districtId, String areaType) {
        Map<String, Object> map = new HashMap<>();
        map.put("districtId", districtId);
        map.put("areaType", areaType);
        // The user's company code is used when it is set; a null or empty one falls back to
        // Constant.COMPANYCODE. getUnit uses the same fallback.
        if (App.getUserDetail().getCompanyCode() == null || App.getUserDetail().getCompanyCode().equals("")) {
            map.put("companyCode", Constant.COMPANYCODE);
        } else {
            map.put("companyCode", App.getUserDetail().getCompanyCode());
        }
        Subscription subscription = mRetrofitHelper.getApi().getSchool(map)
                .compose(RxUtil.rxScheduleHelper())
                .subscribe(new RxSubscriber<List<AddressDetail>>() {

                    @Override
                    public void onSuccess(BaseModel<List<AddressDetail>> t) {
                        mView.getProvince(t);
                    }

                    @Override
                    public void onFail(BaseModel<List<AddressDetail>> t) {

                    }

                    @Override
                    public void _onStart() {

                    }

                    @Override
                    public void _onEnd() {

                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Fetches the unit tree for one community through OkHttpManager and a fixed URL instead of the
     * Retrofit API, with communitCode and companyCode as form parameters.
     */
    @Override
    public void getUnit(String communitId) {
        Map<String, String> params = new HashMap<>();
        params.put("communitCode", communitId);
        if (App.getUserDetail().getCompanyCode() == null || App.getUserDetail().getCompanyCode().equals("")) {
            params.put("companyCode", Constant.COMPANYCODE);
        } else {
            params.put("companyCode", App.getUserDetail().getCompanyCode());
        }

        String url = "http://api.service.example:8080/api/unit/getUnitList";

        OkHttpManager.getInstance().postDataAsynToNet(url, params, new OkHttpManager.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                // The response body can be read only once, so the text is kept in result for
                // parsing.
                String result = response.body().string();
                KLog.e("result == " + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    jsonObject.optString("msg");
                    // Only code 0 reaches the view. Any other code ends the call silently, with no
                    // view call and no toast.
                    if (code == 0) {
                        JSONArray data = jsonObject.optJSONArray("data");
                        // A missing or non-array "data" skips parsing, and the view still gets the
                        // maps as they are, possibly with entries from an earlier call.
                        if (data != null) {
                            resolveUnitTree(data);
                        }

                        // The view receives the field maps themselves, so later getUnit calls
                        // change the same map objects it was given.
                        mView.getUnit(floorMap, unitMap, houseNumberMap);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showMessage(BaseActivity.TYPE_ERROR, "网络错误");
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                ToastUtil.showMessage(BaseActivity.TYPE_ERROR, "网络错误");
            }
        });

    }

    /**
     * 最外层，遍历每个小区
     *
     * @param data json数组
     * @throws JSONException
     */
    private void resolveUnitTree(JSONArray data) throws JSONException {
        ArrayList<String> shequlist = new ArrayList<>();
        // An empty array leaves the maps unchanged.
        if (data.length() != 0) {
            resolveCommunity(data, shequlist);
        }
    }

    /**
     * 解析社区
     *
     * @throws JSONException
     */
    private void resolveCommunity(JSONArray data, ArrayList<String> shequlist) throws JSONException {
        // Expects data to be an array of objects that map each community key to an array of
        // building objects, e.g. [{"C1":[{"B1":["1","2"]}]}] gives floorMap C1→[B1] and unitMap
        // B1→[1, 2].
        for (int i = 0; i < data.length(); i++) {
            JSONObject jsonObject = data.getJSONObject(i);

            if (jsonObject != null) {
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // A value that is not an array makes getJSONArray throw, and the JSONException
                    // reaches getUnit's catch block.
                    JSONArray louhaoJSON = jsonObject.getJSONArray(key);
                    shequlist.add(key);
                    // One list per community key collects the buildings from every building object
                    // in that community's array.
                    ArrayList<String> louhaolist = new ArrayList<>();
                    resolveFloor(key, louhaoJSON, louhaolist);
                }
            }
        }
    }

    /**
     * 解析楼和楼号
     *
     * @throws JSONException
     */
    private void resolveFloor(String key, JSONArray louhaoJSON, ArrayList<String> louhaolist) throws JSONException {
        // Walks the building objects of one community and gives each building key a fresh list for
        // its children.
        for (int j = 0; j < louhaoJSON.length(); j++) {
            JSONObject jsonObject2 = louhaoJSON.getJSONObject(j);

            if (jsonObject2 != null) {

                Iterator<String> iterator2 = jsonObject2.keys();

                while (iterator2.hasNext()) {
                    String louhaokey = iterator2.next();

                    JSONArray loucengJSON = jsonObject2.getJSONArray(louhaokey);
                    louhaolist.add(louhaokey);
                    // The same list object is put again for each building, so floorMap's entry for
                    // the community grows as buildings are added; a key already in the map from an
                    // earlier call has its list replaced.
                    floorMap.put(key, louhaolist);

                    ArrayList<String> loucenglist = new ArrayList<>();
                    resolveUnit(louhaokey, loucengJSON, loucenglist);

                }
            }
        }
    }

    /**
     * 解析单元和层
     *
     * @throws JSONException
     */
    private void resolveUnit(String louhaokey, JSONArray loucengJSON, ArrayList<String> loucenglist) throws JSONException {
        // Fills the building's list from its array, e.g. ["1",{"2":["201","202"]}] under "B1"
        // gives unitMap B1→[1, 2] and houseNumberMap "B12"→[201, 202].
        for (int i = 0; i < loucengJSON.length(); i++) {
            // Each element is classified by its JSON type. Only a String or JSONObject is
            // handled, and any other type is ignored.
            Object item = loucengJSON.get(i);

            if (item instanceof String) {
                String louceng = loucengJSON.getString(i);
                loucenglist.add(louceng);
                // String elements go straight into the building's list, which is shared like the
                // one in resolveFloor.
                unitMap.put(louhaokey, loucenglist);
            } else if (item instanceof JSONObject) {
                JSONObject jsonObject3 = loucengJSON.getJSONObject(i);
                if (jsonObject3 != null) {

                    Iterator<String> iterator3 = jsonObject3.keys();
                    while (iterator3.hasNext()) {
                        String loucengkey = iterator3.next();
                        JSONArray unitJSON = jsonObject3.getJSONArray(loucengkey);
                        // An inner key is added to the same list as the plain strings, so the view
                        // cannot tell which entries have house numbers except by looking them up
                        // in houseNumberMap.
                        loucenglist.add(loucengkey);
                        unitMap.put(louhaokey, loucenglist);

                        ArrayList<String> unitlist = new ArrayList<>();
                        // houseNumberMap is keyed by the building and this inner key together, and
                        // an empty array adds an empty list.
                        houseNumberMap.put(louhaokey + loucengkey, unitlist);
                        // The list is already in the map, so the strings added here show up
                        // through houseNumberMap without a further put.
                        for (int z = 0; z < unitJSON.length(); z++) {
                            String unit = unitJSON.getString(z);
                            unitlist.add(unit);
                        }

                    }
                }
            }
        }
    }
}
