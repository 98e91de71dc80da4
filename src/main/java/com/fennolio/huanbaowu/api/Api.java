/*
 * Declares the Retrofit endpoints for login and registration, verification codes, areas,
 * appointments, goods exchange, points and news. Each method describes one POST and returns an
 * RxJava Observable, which sends the request only when subscribed. Most methods build a form body
 * from @Field parameters or a @FieldMap. Every reply is wrapped in BaseModel, and paged lists
 * arrive as Content of the item type. Many calls pass the token and username pair to identify the
 * member.
 */
package com.fennolio.huanbaowu.api;

import com.fennolio.huanbaowu.mvp.model.AddressDetail;
import com.fennolio.huanbaowu.mvp.model.BaseModel;
import com.fennolio.huanbaowu.mvp.model.Content;
import com.fennolio.huanbaowu.mvp.model.ExchangeHistoryItem;
import com.fennolio.huanbaowu.mvp.model.Floor;
import com.fennolio.huanbaowu.mvp.model.GoodsDetail;
import com.fennolio.huanbaowu.mvp.model.GoodsItem;
import com.fennolio.huanbaowu.mvp.model.HomeBannerModel;
import com.fennolio.huanbaowu.mvp.model.HomeData;
import com.fennolio.huanbaowu.mvp.model.InformationList;
import com.fennolio.huanbaowu.mvp.model.InformationTab;
import com.fennolio.huanbaowu.mvp.model.PointList;
import com.fennolio.huanbaowu.mvp.model.PointMarketCategory;
import com.fennolio.huanbaowu.mvp.model.SubscribeItem;
import com.fennolio.huanbaowu.mvp.model.TouFangItem;
import com.fennolio.huanbaowu.mvp.model.Update;
import com.fennolio.huanbaowu.mvp.model.UserDetail;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

import rx.Observable;

public interface Api {
    /**
     * When used as the Retrofit base URL, its path is just "/", so a path with a leading slash
     * resolves to the same address as one without.
     */
    String baseUrl = "https://api.recycle-service.example:8080/";
    String contentUrl = "http://203.0.113.10/";

    @FormUrlEncoded
    @POST("/util/sendVerificationCode")
    Observable<BaseModel<BaseModel.StaticModel>> getCode(@Field("phone") String phone,
                                                         @Field("typeCode") int typeCode);

    @FormUrlEncoded
    @POST("util/verifyCode")
    Observable<BaseModel<BaseModel.StaticModel>> checkOldPhoneCode(@FieldMap Map<String, Object> param);

    /**
     * Overload of getCode that hits the same path and adds a memberId field; Java chooses it by
     * the three-argument call.
     */
    @FormUrlEncoded
    @POST("/util/sendVerificationCode")
    Observable<BaseModel<BaseModel.StaticModel>> getCode(@Field("memberId") String memberId,
                                                         @Field("phone") String phone,
                                                         @Field("typeCode") int typeCode);

    /**
     * Same path as the no-argument overload below, but with a parentId form field.
     */
    @FormUrlEncoded
    @POST("api/area/findParentId")
    Observable<BaseModel<List<AddressDetail>>> getProvince(@Field("parentId") String parentId);

    @POST("api/area/findParentId")
    Observable<BaseModel<List<AddressDetail>>> getProvince();

    @FormUrlEncoded
    @POST("api/member/checkSms")
    Observable<BaseModel<BaseModel.StaticModel>> checkCode(@FieldMap Map<String, Object> params);

    /**
     * On success, BaseModel carries a UserDetail, the same type that details, save and update
     * return.
     */
    @FormUrlEncoded
    @POST("api/member/login")
    Observable<BaseModel<UserDetail>> login(@Field("username") String username,
                                            @Field("password") String password);

    @FormUrlEncoded
    @POST("api/member/details")
    Observable<BaseModel<UserDetail>> getUseDetail(@Field("username") String username,
                                                   @Field("token") String token);

    /**
     * Same path as the map-based getUnit below, which reads the reply as a list of Floor instead
     * of StaticModel.
     */
    @FormUrlEncoded
    @POST("api/unit/getUnitList")
    Observable<BaseModel<BaseModel.StaticModel>> getUnit(@Field("communitCode") String communitCode);

    /**
     * Unlike updatePass below, this sends no token or old password, only phone, code and the new
     * password.
     */
    @FormUrlEncoded
    @POST("api/member/resetPass")
    Observable<BaseModel<BaseModel.StaticModel>> resetPass(@Field("phone") String phone,
                                                           @Field("code") String code,
                                                           @Field("password") String password);

    @FormUrlEncoded
    @POST("api/member/save")
    Observable<BaseModel<UserDetail>> registeredName(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/appointment/save")
    Observable<BaseModel<SubscribeItem>> save(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/cast/getMyList")
    Observable<BaseModel<Content<TouFangItem>>> getTouFang(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/appointment/myList")
    Observable<BaseModel<Content<SubscribeItem>>> getSubscribes(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/member/update")
    Observable<BaseModel<UserDetail>> update(@FieldMap Map<String, Object> params);

    /**
     * All four parameters are Strings, so a call with token, username, oldPass and newPass in the
     * wrong order still compiles and sends the wrong fields.
     */
    @FormUrlEncoded
    @POST("api/member/updatePass")
    Observable<BaseModel<BaseModel.StaticModel>> updatePass(@Field("token") String token,
                                                            @Field("username") String username,
                                                            @Field("oldPass") String oldPass,
                                                            @Field("newPass") String newPass);

    @FormUrlEncoded
    @POST("api/appointment/details")
    Observable<BaseModel<SubscribeItem>> getSubscribeDetail(@Field("uuid") String uuid);

    @FormUrlEncoded
    @POST("api/member/updateAddress")
    Observable<BaseModel<BaseModel.StaticModel>> updateAddress(@FieldMap Map<String, Object> params);

    /**
     * Returns the version record as Update, keyed only by companyCode.
     */
    @FormUrlEncoded
    @POST("util/getAndroidVersion")
    Observable<BaseModel<Update>> getAndroidVersion(@Field("companyCode") String companyCode);

    /**
     * Chosen when a Map is passed; the String overload above uses the same path with a different
     * reply type.
     */
    @FormUrlEncoded
    @POST("api/unit/getUnitList")
    Observable<BaseModel<List<Floor>>> getUnit(@FieldMap Map<String, Object> params);

    /**
     * location is sent as decimal text alongside companyCode.
     */
    @FormUrlEncoded
    @POST("api/banner/getList")
    Observable<BaseModel<List<HomeBannerModel>>> getBanner(@Field("location") int location,
                                                           @Field("companyCode") String companyCode);

    @FormUrlEncoded
    @POST("api/page/indexPage")
    Observable<BaseModel<HomeData>> getHomeData(@Field("token") String token,
                                                @Field("username") String username,
                                                @Field("companyCode") String companyCode);

    /**
     * Each map entry becomes one multipart part named by its key and typed by its RequestBody's
     * own content type; the reply is a list of strings.
     */
    @Multipart
    @POST("util/uploadFiles")
    Observable<BaseModel<List<String>>> uploadFiles(@PartMap Map<String, RequestBody> param);

    /**
     * The body is sent exactly as given, with no form or multipart wrapping, so the caller must
     * build the whole payload and set its content type.
     */
    @POST("util/upload")
    Observable<BaseModel<List<String>>> upload(@Body RequestBody param);

    @FormUrlEncoded
    @POST("api/community/getAreaList")
    Observable<BaseModel<List<AddressDetail>>> getSchool(@FieldMap Map<String, Object> param);

    /**
     * All five parameters are Strings, so argument order alone decides which field gets which
     * value.
     */
    @FormUrlEncoded
    @POST("api/member/bindingPhone")
    Observable<BaseModel<BaseModel.StaticModel>> bindPhone(@Field("uuid") String uuid,
                                                           @Field("token") String token,
                                                           @Field("username") String username,
                                                           @Field("phone") String phone,
                                                           @Field("code") String code);

    /**
     * Returns the cancelled appointment as a SubscribeItem, the same type that save and details
     * return.
     */
    @FormUrlEncoded
    @POST("api/appointment/cancel")
    Observable<BaseModel<SubscribeItem>> cancelSubscribe(@Field("token") String token,
                                                         @Field("username") String username,
                                                         @Field("appointmentId") String appointmentId);

    @FormUrlEncoded
    @POST("api/feedback/details")
    Observable<BaseModel<BaseModel.StaticModel>> feedback(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/news/getTypeList")
    Observable<BaseModel<List<InformationTab>>> getInformationTabs(@Field("companyCode") String companyCode);

    @FormUrlEncoded
    @POST("api/news/getPage")
    Observable<BaseModel<Content<InformationList>>> getInformationList(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/goods/getTypeList")
    Observable<BaseModel<List<PointMarketCategory>>> getPointMarketCategory(@Field("companyCode") String companyCode);

    @FormUrlEncoded
    @POST("api/goods/getPage")
    Observable<BaseModel<Content<GoodsItem>>> getPointMarketGoodsList(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/goods/getRecommendType")
    Observable<BaseModel<List<PointMarketCategory>>> getPointMarketRecCategory(@Field("companyCode") String companyCode);

    @FormUrlEncoded
    @POST("api/goods/getRecommend")
    Observable<BaseModel<Content<GoodsItem>>> getRecommendGoods(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/goods/details")
    Observable<BaseModel<GoodsDetail>> getGoodsDetail(@Field("goodsId") String goodsId);

    /**
     * Returns the resulting ExchangeHistoryItem, the same type that getExchangeHistory pages and
     * exchangeDetail returns.
     */
    @FormUrlEncoded
    @POST("api/exchange/exchangeGoods")
    Observable<BaseModel<ExchangeHistoryItem>> exchange(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/exchange/getMyExchange")
    Observable<BaseModel<Content<ExchangeHistoryItem>>> getExchangeHistory(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/exchange/details")
    Observable<BaseModel<ExchangeHistoryItem>> exchangeDetail(@Field("exchangeId") String exchangeId);

    /**
     * page and size are sent as decimal form fields, and the reply is one Content page of
     * PointList entries.
     */
    @FormUrlEncoded
    @POST("api/member/myIntegralList")
    Observable<BaseModel<Content<PointList>>> getPointHistory(@Field("token") String token,
                                                              @Field("username") String username,
                                                              @Field("page") int page,
                                                              @Field("size") int size);
}
