/*
 * Drives the login and account screen. Most public methods send one request and pass the result to
 * mView. That request goes through the Retrofit API from mRetrofitHelper, or through OkHttpManager
 * for the unit tree. Retrofit calls are scheduled by RxUtil.rxScheduleHelper, handled by an
 * RxSubscriber whose _onStart/_onEnd hooks show and hide mView's progress in most calls, and
 * registered with addSubscribe. Successful login, registration and profile refresh write the user
 * to CacheUtils under Constant.KEY_USER. getUnit parses a nested community, building, floor and
 * unit JSON tree into three shared maps that it hands to the view.
 */
package com.fennolio.huanbaowu.mvp.presenter;

import android.text.TextUtils;

import com.fennolio.huanbaowu.app.App;
import com.fennolio.huanbaowu.base.BaseActivity;
import com.fennolio.huanbaowu.constants.Constant;
import com.fennolio.huanbaowu.mvp.contract.LoginContract;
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class LoginPresenter extends RxPresenter<LoginContract.View> implements LoginContract.Presenter {

    /**
     * Countdown length in seconds; startCountDown emits this value first and counts down to 0, so
     * the view receives 61 values in total.
     */
    private static final int COUNT_DOWN_TIME = 60;
    //小区为key的楼号集合
    private HashMap<String, ArrayList<String>> floorMap = new HashMap<>();
    /**
     * Filled by resolveUnit: the key is a building key and the value lists that building's floor
     * entries, whether a floor came as a plain string or as an object key carrying units.
     */
    private HashMap<String, ArrayList<String>> unitMap = new HashMap<>();
    /**
     * Filled by resolveUnit: the key is the building key followed directly by the floor key, with
     * no separator (building "5" and floor "2" give "52"), and the value holds that floor's unit
     * strings.
     */
    private HashMap<String, ArrayList<String>> houseNumberMap = new HashMap<>();

    /**
     * Sets nothing. LoginPresenter_Factory.get calls this and only then injects mRetrofitHelper
     * through RxPresenter_MembersInjector, so no request can be started from here.
     */
    @Inject
    public LoginPresenter() {
    }

    /**
     * interval(0, 1, SECONDS) ticks at once and then every second; take(COUNT_DOWN_TIME + 1) keeps
     * ticks 0 to 60. Calling this again while a countdown runs starts a second, independent
     * stream, because nothing cancels the first.
     */
    @Override
    public void startCountDown() {
        // 倒计时逻辑
        Subscription subscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(COUNT_DOWN_TIME + 1)
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long aLong) {

                        // aLong is the tick index, so tick 0 gives 60 and tick 60 gives 0; the
                        // value never goes negative because take stops after 61 ticks.
                        return COUNT_DOWN_TIME - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // interval emits on RxJava's computation scheduler by default, and
                        // observeOn above moves each value to the Android main thread before the
                        // view is touched.
                        mView.startCountDown(aLong);
                    }
                });

        // Handed to addSubscribe like the Retrofit requests here, so the countdown is tracked
        // together with them.
        addSubscribe(subscription);
    }

    /**
     * On success, this caches the returned user, the raw username and the password under their
     * Constant keys before calling mView.login, so the cache is current when the view reacts. A
     * failure calls no view method from here.
     */
    @Override
    public void login(final String username, final String password) {
        Subscription subscription = mRetrofitHelper.getApi()
                .login(username, password)
                .compose(RxUtil.<UserDetail>rxScheduleHelper())
                .subscribe(new RxSubscriber<UserDetail>() {
                    @Override
                    public void onSuccess(BaseModel<UserDetail> t) {
                        CacheUtils.getInstance().put(Constant.KEY_USER, t.getData());
                        CacheUtils.getInstance().put(Constant.KEY_USER_NAME, username);
                        CacheUtils.getInstance().put(Constant.KEY_USER_PASSWORD, password);
                        mView.login(t);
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
     * Reads the token and username from App.getUserDetail() at call time, so a user detail must
     * already be present. A success goes to mView.updatePass and then to a success message
     * carrying the server's msg.
     */
    @Override
    public void updatePass(String oldPass, String newPass) {
        Subscription subscription = mRetrofitHelper.getApi()
                .updatePass(App.getUserDetail().getToken(), App.getUserDetail().getUsername(), oldPass, newPass)
                .compose(RxUtil.<BaseModel.StaticModel>rxScheduleHelper())
                .subscribe(new RxSubscriber<BaseModel.StaticModel>() {
                    @Override
                    public void onSuccess(BaseModel<BaseModel.StaticModel> t) {
                        mView.updatePass(t);
                        mView.showMessage(BaseActivity.TYPE_SUCCESS, t.getMsg());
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
     * typeCode is passed to the API unchanged. The server's msg is shown on success and on failure
     * alike.
     */
    @Override
    public void getCode(String phone, int typeCode) {
        Subscription subscription = mRetrofitHelper.getApi()
                .getCode(phone, typeCode)
                .compose(RxUtil.<BaseModel.StaticModel>rxScheduleHelper())
                .subscribe(new RxSubscriber<BaseModel.StaticModel>() {
                    @Override
                    public void onSuccess(BaseModel<BaseModel.StaticModel> t) {
                        mView.showMessage(BaseActivity.TYPE_SUCCESS, t.getMsg());
                        // The countdown starts only when the success response also carries code 0;
                        // a success with any other code shows its message and nothing else.
                        if (t.getCode() == 0) {
                            startCountDown();
                        }
                    }

                    @Override
                    public void onFail(BaseModel<BaseModel.StaticModel> t) {
                        mView.showMessage(BaseActivity.TYPE_ERROR, t.getMsg());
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
     * Arguments arrive as (phone, pass, code) but the API receives (phone, code, pass); keep this
     * mapping when changing either signature.
     */
    @Override
    public void resetPass(String phone, String pass, String code) {
        Subscription subscription = mRetrofitHelper.getApi()
                .resetPass(phone, code, pass)
                .compose(RxUtil.<BaseModel.StaticModel>rxScheduleHelper())
                .subscribe(new RxSubscriber<BaseModel.StaticModel>() {
                    @Override
                    public void onSuccess(BaseModel<BaseModel.StaticModel> t) {

                        mView.updatePass(t);
                        mView.showMessage(BaseActivity.TYPE_SUCCESS, t.getMsg());
                    }

                    @Override
                    public void onFail(BaseModel<BaseModel.StaticModel> t) {
                        // Failures are also reported through mView.updatePass, so the view has to
                        // inspect the BaseModel to tell the two outcomes apart; only success adds
                        // a message.
                        mView.updatePass(t);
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
     * Sends the current user's uuid, token and username from App.getUserDetail() together with the
     * new phone and code.
     */
    @Override
    public void bindPhone(String phone, String code) {
        Subscription subscription = mRetrofitHelper.getApi()
                .bindPhone(App.getUserDetail().getUuid(), App.getUserDetail().getToken(), App.getUserDetail().getUsername(), phone, code)
                .compose(RxUtil.<BaseModel.StaticModel>rxScheduleHelper())
                .subscribe(new RxSubscriber<BaseModel.StaticModel>() {
                    @Override
                    public void onSuccess(BaseModel<BaseModel.StaticModel> t) {

                        // Reuses mView.updatePass as the completion callback for both success and
                        // failure, as the password methods do.
                        mView.updatePass(t);
                        mView.showMessage(BaseActivity.TYPE_SUCCESS, t.getMsg());
                    }

                    @Override
                    public void onFail(BaseModel<BaseModel.StaticModel> t) {
                        mView.updatePass(t);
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

    @Override
    public void getUserDetail() {
        // TextUtils.isEmpty treats null and "" alike, so without a stored uuid no request is made
        // and nothing is posted.
        if (!TextUtils.isEmpty(App.getUserDetail().getUuid())) {
            Subscription subscription = mRetrofitHelper.getApi().getUseDetail(App.getUserDetail().getUsername(), App.getUserDetail().getToken())
                    .compose(RxUtil.<UserDetail>rxScheduleHelper())
                    .subscribe(new RxSubscriber<UserDetail>() {
                        @Override
                        public void onSuccess(BaseModel<UserDetail> t) {
                            CacheUtils.getInstance().put(Constant.KEY_USER, t.getData());
                            // This refresh shows no progress and never calls mView; after caching,
                            // the whole BaseModel is posted on App's event bus for whoever listens
                            // there.
                            App.getInstance().getEventBus().post(t);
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

    /**
     * Sends the same resetPass request as resetPass(), with the same (phone, code, pass) ordering,
     * and reports results the same way.
     */
    @Override
    public void judgmentCode(String phone, String pass, String code) {
        Subscription subscription = mRetrofitHelper.getApi()
                .resetPass(phone, code, pass)
                .compose(RxUtil.<BaseModel.StaticModel>rxScheduleHelper())
                .subscribe(new RxSubscriber<BaseModel.StaticModel>() {
                    @Override
                    public void onSuccess(BaseModel<BaseModel.StaticModel> t) {

                        mView.updatePass(t);
                        mView.showMessage(BaseActivity.TYPE_SUCCESS, t.getMsg());
                    }

                    @Override
                    public void onFail(BaseModel<BaseModel.StaticModel> t) {
                        mView.updatePass(t);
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

    //获取省市区名
    @Override
    public void getProvince(String parentId) {
        // An empty parentId requests the top level through the no-argument getProvince(); any
        // other value requests the children of that id. parentId must not be null because equals
        // is called on it.
        if (parentId.equals("")) {
            Subscription subscription = mRetrofitHelper.getApi()
                    .getProvince()
                    .compose(RxUtil.<List<AddressDetail>>rxScheduleHelper())
                    .subscribe(new RxSubscriber<List<AddressDetail>>() {
                        @Override
                        public void onSuccess(BaseModel<List<AddressDetail>> t) {
                            // Both branches deliver to mView.getProvince without progress, and a
                            // failure calls no view method.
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
            Subscription subscription = mRetrofitHelper.getApi()
                    .getProvince(parentId)
                    .compose(RxUtil.<List<AddressDetail>>rxScheduleHelper())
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

    @Override
    public void checkCode(String phone, String code) {
        // Sent as a parameter map with the keys "phone" and "code"; only a success reaches the
        // view, through mView.updatePass, and a failure stays silent here.
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        Subscription subscription = mRetrofitHelper.getApi()
                .checkCode(params)
                .compose(RxUtil.<BaseModel.StaticModel>rxScheduleHelper())
                .subscribe(new RxSubscriber<BaseModel.StaticModel>() {
                    @Override
                    public void onSuccess(BaseModel<BaseModel.StaticModel> t) {
                        mView.updatePass(t);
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

    @Override
    public void registeredName(String name, String phone, String communityUuId, String buildingId, String floor, String unit, String password) {
        Map<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("phone", phone);
        params.put("communityUuId", communityUuId);
        params.put("buildingId", buildingId);
        params.put("floor", floor);
        // companyCode is the current user's code when it is non-null and non-empty, and
        // Constant.COMPANYCODE otherwise; getSchool and getUnit apply the same rule.
        if (App.getUserDetail().getCompanyCode() != null && !App.getUserDetail().getCompanyCode().equals("")) {
            params.put("companyCode", App.getUserDetail().getCompanyCode());
        } else {
            params.put("companyCode", Constant.COMPANYCODE);
        }
        params.put("password", password);
        // "unit" is sent only when non-empty, so a building without units registers without that
        // key; unit must not be null because equals is called on it.
        if (!unit.equals("")) {
            params.put("unit", unit);
        }

        Subscription subscription = mRetrofitHelper.getApi()
                .registeredName(params)
                .compose(RxUtil.<UserDetail>rxScheduleHelper())
                .subscribe(new RxSubscriber<UserDetail>() {
                    @Override
                    public void onSuccess(BaseModel<UserDetail> t) {
                        // As in login, the returned user is cached under Constant.KEY_USER before
                        // mView.registered runs.
                        CacheUtils.getInstance().put(Constant.KEY_USER, t.getData());
                        mView.registered(t);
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

    @Override
    public void getSchool(String districtId, String areaType) {
        Map<String, Object> params = new HashMap<>();
        params.put("districtId", districtId);
        params.put("areaType", areaType);
        // Same companyCode fallback as registeredName.
        if (App.getUserDetail().getCompanyCode() != null && !App.getUserDetail().getCompanyCode().equals("")) {
            params.put("companyCode", App.getUserDetail().getCompanyCode());
        } else {
            params.put("companyCode", Constant.COMPANYCODE);
        }
        Subscription subscription = mRetrofitHelper.getApi()
                .getSchool(params)
                .compose(RxUtil.<List<AddressDetail>>rxScheduleHelper())
                .subscribe(new RxSubscriber<List<AddressDetail>>() {
                    @Override
                    public void onSuccess(BaseModel<List<AddressDetail>> t) {
                        // Schools are delivered through mView.getProvince, the same callback that
                        // address lookups use, with no progress and no failure handling.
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

    @Override
    public void getUnit(String communitId) {
        // Unlike the other calls, this one posts a string map to a fixed endpoint through
        // OkHttpManager rather than Retrofit. It is therefore not passed to addSubscribe and shows
        // no progress.
        Map<String, String> params = new HashMap<>();
        // The community id is sent under the key "communitCode".
        params.put("communitCode", communitId);
        if (App.getUserDetail().getCompanyCode() != null && !App.getUserDetail().getCompanyCode().equals("")) {
            params.put("companyCode", App.getUserDetail().getCompanyCode());
        } else {
            params.put("companyCode", Constant.COMPANYCODE);
        }

        OkHttpManager.getInstance().postDataAsynToNet("http://api.service.example:8080/api/unit/getUnitList", params, new OkHttpManager.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                // string() reads the whole body once; its IOException is allowed to leave
                // success(), which declares it.
                String result = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optInt yields 0 when "code" is missing, so a body without a code is treated
                    // as success.
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");
                    if (code == 0) {
                        JSONArray data = jsonObject.optJSONArray("data");
                        if (data != null) {
                            KLog.e("data ==" + data.toString());
                        }
                        // With a null or empty data array, resolveUnitTree returns at once, yet
                        // the view still gets the maps in whatever state earlier calls left them,
                        // because they are not cleared here.
                        resolveUnitTree(data);
                        // Passes the live map fields, not copies, so a later getUnit call keeps
                        // changing the maps the view already holds.
                        mView.getUnit(floorMap, unitMap, houseNumberMap);
                    } else {
                        // A non-zero code shows the server's msg as an error toast and skips both
                        // parsing and the view callback.
                        ToastUtil.showMessage(BaseActivity.TYPE_ERROR, msg);
                    }
                } catch (JSONException e) {
                    // Malformed JSON, or a nested element of the wrong type that makes
                    // getJSONArray or getJSONObject throw, lands here. The error toast is shown
                    // instead of the view callback, and any maps filled before the throw keep
                    // their partial content.
                    e.printStackTrace();
                    ToastUtil.showMessage(BaseActivity.TYPE_ERROR, "网络错误");
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                // Transport failures show the same error toast, and the view gets no getUnit call.
                ToastUtil.showMessage(BaseActivity.TYPE_ERROR, "网络错误");
            }
        });
    }

    /**
     * 开始解析小区数据
     */
    private void resolveUnitTree(JSONArray data) throws JSONException {
        //定义一个小区名字的集合
        ArrayList<String> shequlist = new ArrayList<>();
        //如果没有数据 直接返回
        if (data == null || data.length() == 0) {
            // Entry point of the tree walk; shequlist gathers community keys while
            // resolveCommunity reads them, but nothing here returns or stores that list.
            return;
        }
        //解析小区
        resolveCommunity(data, shequlist);
    }

    /**
     * 解析小区
     *
     * @throws JSONException
     */
    private void resolveCommunity(JSONArray data, ArrayList<String> shequlist) throws JSONException {
        //遍历有几个对象 获取对象中的数据
        for (int i = 0; i < data.length(); i++) {
            // Each element of data must be an object, or getJSONObject throws JSONException; its
            // keys are community keys, each mapping to an array of building objects.
            JSONObject jsonObject = data.getJSONObject(i);//这是jsonArray的每个元素
            if (jsonObject != null) {
                Iterator<String> iterator = jsonObject.keys();//这是一个Hash桶,所以是无序的
                // A new louhaolist is made for each community key, so if two array elements repeat
                // a community key, the later one (when it has buildings) replaces the earlier
                // floorMap entry.
                while (iterator.hasNext()) {
                    //代表小区的key
                    String key = iterator.next();
                    //该key下面楼号的Json信息
                    JSONArray louhaoJSON = jsonObject.getJSONArray(key);
                    //把key添加到集合中
                    shequlist.add(key);

                    //楼号的集合信息
                    ArrayList<String> louhaolist = new ArrayList<>();
                    //开始解析楼号集合
                    resolveFloor(key, louhaoJSON, louhaolist);

                }
            }
        }
    }

    /**
     * 开始解析楼号
     */
    private void resolveFloor(String key, JSONArray louhaoJSON, ArrayList<String> louhaolist) throws JSONException {
        // floorMap.put runs once per building with the same list instance, so the map ends up
        // holding the community's full building list; a community with an empty building array
        // gets no floorMap entry.
        for (int j = 0; j < louhaoJSON.length(); j++) {
            // Each building element must be an object whose values are arrays, or a JSONException
            // ends the whole parse in getUnit's catch.
            JSONObject jsonObject2 = louhaoJSON.getJSONObject(j);//这是louhaoJSON的每个元素
            if (jsonObject2 != null) {
                Iterator<String> iterator2 = jsonObject2.keys();//这是一个Hash桶,所以是无序的
                //定义一个和key对应的变量louhaokey
                while (iterator2.hasNext()) {
                    //把楼号的key值取出来 代表的就是buildingId
                    String louhaokey = iterator2.next();
                    //获取该楼号key下面的有效信息
                    JSONArray loucengJSON = jsonObject2.getJSONArray(louhaokey);
                    //把楼号key添加到楼号的集合 louhaolist的集合中
                    louhaolist.add(louhaokey);
                    //把小区和楼号的集合信息put到集合中
                    floorMap.put(key, louhaolist);
                    //楼层的集合信息
                    ArrayList<String> loucenglist = new ArrayList<>();
                    //开始解析楼层的集合
                    resolveUnit(louhaokey, loucengJSON, loucenglist);
                }
            }
        }
    }

    /**
     * 开始解析单元
     *
     * @throws JSONException
     */
    private void resolveUnit(String louhaokey, JSONArray loucengJSON, ArrayList<String> loucenglist) throws JSONException {
        //JsonArray里面可能包含多个JsonArray和多个字符串，所以针对不同的情况需要判断和解析
        for (int i = 0; i < loucengJSON.length(); i++) {
            // Example: data [{"A":[{"1":["G",{"2":["u1","u2"]}]}]}] yields floorMap {A=[1]},
            // unitMap {1=[G, 2]} and houseNumberMap {"12"=[u1, u2]}. Items of any type other than
            // String or JSONObject, such as numbers or nested arrays, are skipped.
            Object item = loucengJSON.get(i);
            if (item instanceof String) {// 如果是没有层数的
                String louceng = loucengJSON.getString(i);
                loucenglist.add(louceng);
                // A plain string is a floor without units: it goes only into unitMap. Because the
                // same loucenglist is put on every pass, string and object floors share one list
                // in array order.
                unitMap.put(louhaokey, loucenglist);

            } else if (item instanceof JSONObject) {
                //该JSON下面的有效信息
                JSONObject jsonObject3 = loucengJSON.getJSONObject(i);//这是loucengJSON的每个元素
                if (jsonObject3 != null) {
                    Iterator<String> iterator3 = jsonObject3.keys();//这是一个Hash桶,所以是无序的
                    //定义一个和key对应的变量loucengkey
                    while (iterator3.hasNext()) {
                        //把楼层的key值取出来 代表的就是floor
                        String loucengkey = iterator3.next();
                        //获取该楼层key下面的有效信息
                        JSONArray unitJSON = jsonObject3.getJSONArray(loucengkey);
                        //把楼层key添加到楼层的集合 loucenglist的集合中
                        loucenglist.add(loucengkey);
                        //把楼号和楼层集合put到集合中
                        unitMap.put(louhaokey, loucenglist);

                        // unitlist is stored in houseNumberMap before it is filled; since the map
                        // keeps the reference, the units added below still appear. A repeated
                        // floor key for the same building replaces the earlier unit list.
                        ArrayList<String> unitlist = new ArrayList<>();
                        //把楼号加楼层和单元集合put到集合中
                        houseNumberMap.put(louhaokey + loucengkey, unitlist);
                        //单元的集合信息
                        for (int z = 0; z < unitJSON.length(); z++) {

                            //开始解析单元集合
                            String unit = unitJSON.getString(z);
                            // On Android, JSONArray.getString coerces non-string values to text,
                            // so numeric unit entries become strings here.
                            unitlist.add(unit);
                        }

                    }
                }
            }
        }
    }
}
