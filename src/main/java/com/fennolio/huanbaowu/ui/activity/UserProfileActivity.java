/*
 * Shows the signed-in user's profile and lets the user edit avatar, gender, birthday, phone and
 * address, plus a QR card built from the card number. The injected UserDetail fills the views, and
 * edits go to the presenter, whose results come back through the contract callbacks (detail,
 * upload, updateAddress, getProvince, getUnit, login). Address editing runs in a dialog of
 * cascading rows. Each click records viewID and loads options from the presenter or from the
 * floor, unit and house-number maps. The options appear in a wheel popup, and the selection
 * handler uses viewID to store the choice and clear the rows below it.
 */
package com.fennolio.huanbaowu.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v13.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.app.App;
import com.fennolio.huanbaowu.base.BaseActivity;
import com.fennolio.huanbaowu.constants.Constant;
import com.fennolio.huanbaowu.event.EventUserName;
import com.fennolio.huanbaowu.mvp.contract.UserProfileContract;
import com.fennolio.huanbaowu.mvp.model.AddressDetail;
import com.fennolio.huanbaowu.mvp.model.BaseModel;
import com.fennolio.huanbaowu.mvp.model.UserDetail;
import com.fennolio.huanbaowu.mvp.presenter.UserProfilePresenter;
import com.fennolio.huanbaowu.utils.GlideUtils;
import com.fennolio.huanbaowu.utils.RxPhotoTool;
import com.fennolio.huanbaowu.widget.WheelItem;
import com.fennolio.huanbaowu.widget.WheelViewNew;
import com.fennolio.huanbaowu.widget.picker.DatePicker;
import com.fennolio.huanbaowu.widget.wheel.WheelView;
import com.socks.library.KLog;
import com.ralsarex.corelibrary.app.LauncherHelper;
import com.ralsarex.corelibrary.utils.CacheUtils;
import com.ralsarex.corelibrary.utils.DisplayUtil;
import com.ralsarex.corelibrary.utils.ImageCropUtils;
import com.ralsarex.corelibrary.widget.imageview.CircleImageView;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

/**
 * The activity is the click listener for the bound views and for every row in the address dialog,
 * and it listens to both wheel widgets. onItemSelected serves the popup WheelView; onSelected
 * serves WheelViewNew.
 */
public class UserProfileActivity extends BaseActivity<UserProfilePresenter> implements UserProfileContract.View, View.OnClickListener, WheelViewNew.OnWheelListener, WheelView.OnItemSelectedListener {
    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    @BindView(R.id.iv_avatar_erweima)
    ImageView mIvAvatarErweima;
    @BindView(R.id.iv_erweima)
    ImageView mIvErweima;
    @BindView(R.id.tv_age)
    TextView mTvAge;
    @BindView(R.id.tv_gender)
    TextView mTvGender;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_modify_phone)
    TextView mTvModifyPhone;
    @BindView(R.id.tv_adress)
    TextView mTvUserAddress;
    @BindView(R.id.tv_adress2)
    TextView mTvUserAddressDetail;
    @BindView(R.id.tv_userId)
    TextView mTvUserId;
    @BindView(R.id.tv_userName)
    TextView mTvUserName;
    @BindView(R.id.tv_erweima_name)
    TextView mTvErweimaName;
    @BindView(R.id.tv_erweima_address)
    TextView mTvErweimaAddress;
    @BindView(R.id.rlyt_erweima)
    RelativeLayout rlyt_erweima;
    @BindView(R.id.ll_bg)
    LinearLayout mLlBg;
    /**
     * Injected before setUpView reads it. detail() later replaces it with the copy the server
     * returns.
     */
    @Inject
    UserDetail mUserDetail;

    private String avatarPath = "";
    private LinearLayout mLlProvince;
    private RelativeLayout mRlCommunity, mRlAddressThree;
    private LinearLayout mLlAddressDetail;
    /**
     * Only the most recent popup is kept here. Each showPopupWindow call overwrites it, and the
     * selection handlers dismiss it.
     */
    private PopupWindow mPopupAddressDetail;
    private EditText etNickName;
    private CountyAdapter countyAdapter;
    private WheelViewNew wheelViewNew;
    /**
     * Dismissed by updateAddress once the server reports success; otherwise it stays open.
     */
    private AlertDialog addressDialog;
    private TextView mTvProvince, mTvCity, mTvArea, mTvAddress, mTvAddressOne, mTvAddressTwo, mTvAddressUnit;
    /**
     * Ordered city, area, community/school, building/grade, floor/class, unit. Each index matches
     * residentsStr and studentStr, and cleanData's num is the first index it clears.
     */
    private TextView[] addressTv;
    /**
     * The selections sent to updateAddress. setUpView seeds them from the user detail, and each
     * wheel pick overwrites the level it belongs to.
     */
    private String currPCode = "", currCCode = "", currACode = "", currSCode = "", currCommunityUuId
            = "", currBuildingId = "", currFloorUuId = "", currUnitUuId = "";
    ImageCropUtils imageCropUtils;
    private TextView mTvResidents, mTvStudent;
    private View mViewResidents, mViewStudent;
    /**
     * 0 means resident and 1 means student. It picks the hint array, the prompt wording and the
     * flag passed to getSchool.
     */
    private int isSchool;
    private String[] residentsStr = new String[]{"市", "区", "社区", "楼号", "单元", "门牌号"};
    private String[] studentStr = new String[]{"市", "区", "学校", "年段", "班级", "门牌号"};
    private List<AddressDetail> addressDetails = new ArrayList<>();
    /**
     * Id of the last clicked view. The asynchronous getProvince result and both wheel handlers
     * switch on it to know which row they are filling.
     */
    private int viewID;
    /**
     * Filled by getUnit. floorMap is keyed by community code, unitMap by building text, and
     * houseNumberMap by building text followed directly by floor text.
     */
    private HashMap<String, ArrayList<String>> floorMap;
    private HashMap<String, ArrayList<String>> unitMap;
    private HashMap<String, ArrayList<String>> houseNumberMap;
    /**
     * True between onResume and onPause, so the offline notice appears only while this screen is
     * in front.
     */
    private boolean isFront = false;
    private MaterialDialog dialog;

    public static void launcher(Context context) {
        LauncherHelper.getInstance().launcherActivity(context, UserProfileActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_profile;
    }


    /**
     * setUpView reads mUserDetail, so injection has to happen before it.
     */
    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }


    @Override
    protected void setUpView() {
        setUpToolbar("个人信息");

        imageCropUtils = new ImageCropUtils(mActivity);

        mTvUserId.setText(mUserDetail.getCardNo());
        mTvUserName.setText(mUserDetail.getUsername());
        GlideUtils.display(mActivity, mUserDetail.getHeadImg(), mIvAvatar, R.drawable.ic_avatar);
        mTvAge.setText(mUserDetail.getBirthday());
        // A sex value of 0 shows 男; any other value shows 女.
        mTvGender.setText(mUserDetail.getSex() == 0 ? "男" : "女");
        mTvNickname.setText(mUserDetail.getName());
        mTvPhone.setText(mUserDetail.getPhone());
        mTvUserAddress.setText(mUserDetail.getProvinceName() + mUserDetail.getCityName() + mUserDetail.getDistrictName());
        mTvUserAddressDetail.setText(mUserDetail.getAddress());

        // 用户信息导出信息
        GlideUtils.display(mActivity, mUserDetail.getHeadImg(), mIvAvatarErweima, R.drawable.ic_avatar);
        mTvErweimaName.setText(mUserDetail.getName());
        mTvErweimaAddress.setText(mUserDetail.getProvinceName() + mUserDetail.getCityName());

        // 生成二维码
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                // The card number is the QR content. The side is 200dp converted to pixels for the
                // current screen density.
                return QRCodeEncoder.syncEncodeQRCode(mUserDetail.getCardNo(), DisplayUtil.dp2px(200), Color.BLACK);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (bitmap != null) {
                    mIvErweima.setImageBitmap(bitmap);
                }
            }
        }.execute();

        // The address codes start from the saved profile, so the dialog can be submitted without
        // re-picking every level.
        currPCode = mUserDetail.getProvinceId();
        currCCode = mUserDetail.getCityId();
        currACode = mUserDetail.getDistrictId();
        currSCode = mUserDetail.getCommunityCode();
        currCommunityUuId = mUserDetail.getUnitId();
        currBuildingId = mUserDetail.getBuildingId();
        currFloorUuId = mUserDetail.getFloor();
        currUnitUuId = mUserDetail.getUnit();

        // memberType must be a numeric string; for example "1" marks a student.
        isSchool =Integer.parseInt(mUserDetail.getMemberType());

        if (TextUtils.isEmpty(mUserDetail.getPhone())) {
            mTvModifyPhone.setText("绑定");
        } else {
            mTvModifyPhone.setText("修改");
        }
    }

    /**
     * viewID is stored before the switch because presenter results and wheel selections arrive
     * later and use it to find which row was clicked.
     */
    @Override
    @OnClick({2131689806, 2131689808, 2131689810, 2131689812, 2131689814, 2131689815, 2131689799, 2131689805})
    public void onClick(View view) {
        viewID = view.getId();
        switch (view.getId()) {
            case R.id.tv_residents:
                // The residents tab resets the whole form through setIdentityStyle and shows the
                // third detail row (unit).
                isSchool = 0;
                if (mPopupAddressDetail != null&&mPopupAddressDetail.isShowing()){
                    mPopupAddressDetail.dismiss();
                }
                setIdentityStyle(R.color.color_green, R.color.color_24, R.color.color_green
                        , R.color.trans, "社区", "楼号", "单元", View.VISIBLE);
                break;
            case R.id.tv_student:
                isSchool = 1;
                // Students have no unit row, since setIdentityStyle hides it, so any earlier unit
                // id is dropped.
                currUnitUuId = "";
                if (mPopupAddressDetail != null&&mPopupAddressDetail.isShowing()){
                    mPopupAddressDetail.dismiss();
                }
                setIdentityStyle(R.color.color_24, R.color.color_green, R.color.trans
                        , R.color.color_green, "学校", "年段", "班级", View.GONE);
                break;

            case R.id.rl_province:
                // One presenter call serves all three levels. An empty parent gives provinces; the
                // province code gives cities and the city code gives areas.
                mPresenter.getProvince("");
                break;

            case R.id.rl_city:
                // The stale option list is cleared so an old index cannot map to the previous
                // level's data.
                addressDetails.clear();
                if (mTvProvince.getText().equals("")) {
                    showMessage(TYPE_WARN, "请先选择省");
                } else {
                    mPresenter.getProvince(currPCode);
                }
                break;

            case R.id.rl_area:
                addressDetails.clear();
                if (mTvCity.getText().equals("")) {
                    showMessage(TYPE_WARN, "请先选择市");
                } else {
                    mPresenter.getProvince(currCCode);
                }
                break;

            case R.id.rl_address:
                addressDetails.clear();
                if (mTvArea.getText().equals("")) {
                    showMessage(TYPE_WARN, "请先选择区");
                } else {
                    // The area code plus "0" or "1" asks for communities or schools, depending on
                    // identity.
                    if (isSchool == 0) {
                        mPresenter.getSchool(currACode, "0");
                    } else {
                        mPresenter.getSchool(currACode, "1");
                    }
                }
                break;

            case R.id.rl_address_one:
                if (mTvAddress.getText().equals("")) {
                    if (isSchool == 0) {
                        showMessage(TYPE_WARN, "请先选择社区");
                    } else {
                        showMessage(TYPE_WARN, "请先选择学校");
                    }
                } else {
                    addressDetails.clear();
                    KLog.e("floorMap === " + floorMap);
                    // Rows one to three read the local maps loaded by getUnit and make no
                    // presenter call. If the map is empty, the list stays empty and the popup
                    // shows its placeholder.
                    if (floorMap != null && floorMap.size() > 0) {
                        ArrayList<String> list = floorMap.get(currSCode);
                        for (int i = 0; i < list.size(); i++) {
                            AddressDetail addressDetail = new AddressDetail();
                            addressDetail.setName(list.get(i));
                            addressDetail.setCode(list.get(i));
                            addressDetails.add(addressDetail);
                        }
                    }
                    showPopupWindow(mLlAddressDetail, addressDetails);
                }
                break;

            case R.id.rl_address_two:
                if (mTvAddressOne.getText().equals("")) {
                    if (isSchool == 0) {
                        showMessage(TYPE_WARN, "请先选择楼号");
                    } else {
                        showMessage(TYPE_WARN, "请先选择年段");
                    }
                } else {
                    addressDetails.clear();
                    if (unitMap != null && unitMap.size() > 0) {
                        // The unit list is keyed by the building text shown in row one.
                        ArrayList<String> list = unitMap.get(mTvAddressOne.getText().toString());
                        for (int i = 0; i < list.size(); i++) {
                            AddressDetail addressDetail = new AddressDetail();
                            addressDetail.setName(list.get(i));
                            addressDetail.setCode(list.get(i));
                            addressDetails.add(addressDetail);
                        }
                    }
                    showPopupWindow(mLlAddressDetail, addressDetails);
                }
                break;

            case R.id.rl_address_three:
                if (mTvAddressTwo.getText().equals("")) {
                    if (isSchool == 0) {
                        showMessage(TYPE_WARN, "请先选择单元");
                    } else {
                        showMessage(TYPE_WARN, "请先选择班级");
                    }
                } else {
                    addressDetails.clear();
                    if (houseNumberMap != null && houseNumberMap.size() > 0) {
                        // The key is building text followed by floor text; building "3" with floor
                        // "2" gives key "32".
                        ArrayList<String> list = houseNumberMap.get(mTvAddressOne.getText().toString() + mTvAddressTwo.getText().toString());
                        for (int i = 0; i < list.size(); i++) {
                            AddressDetail addressDetail = new AddressDetail();
                            addressDetail.setName(list.get(i));
                            addressDetail.setCode(list.get(i));
                            addressDetails.add(addressDetail);
                        }
                    }
                    showPopupWindow(mLlAddressDetail, addressDetails);
                }
                break;

            case R.id.btn_registered_finish:
                // Province, city, area, community and the first two detail rows are required for
                // both identities. The unit row is checked separately below.
                if (TextUtils.isEmpty(mTvProvince.getText().toString()) || TextUtils.isEmpty(mTvCity.getText().toString())
                        || TextUtils.isEmpty(mTvArea.getText().toString()) || TextUtils.isEmpty(mTvAddress.getText().toString())
                        || TextUtils.isEmpty(mTvAddressOne.getText().toString()) || TextUtils.isEmpty(mTvAddressTwo.getText().toString())) {
                    showMessage(TYPE_WARN, "地址请输入完整");
                } else {
                    // Fetches the house numbers for the chosen building and floor, giving null
                    // when no maps are loaded.
                    ArrayList<String> unit = houseNumberMap == null ? null : houseNumberMap.get(mTvAddressOne.getText().toString() + mTvAddressTwo.getText().toString());
                    if (isSchool == 0) {
                        if (TextUtils.isEmpty(mTvAddressUnit.getText().toString())) {
                            // A resident with an empty unit is blocked only when units exist for
                            // that building and floor. Otherwise "0" is sent as the unit.
                            if (unit != null && unit.size() > 0) {
                                showMessage(TYPE_WARN, "地址请输入完整");
                                return;
                            } else {
                                currUnitUuId = "0";
                            }
                        }

                    }

                    // Only the community, building, floor and unit ids are sent. The province,
                    // city and area codes are used just to load the option lists.
                    mPresenter.updateAddress(currCommunityUuId, currBuildingId, currFloorUuId, currUnitUuId);
                }
                break;

            case R.id.tv_modify_phone:
                // With no phone on file the user binds one; otherwise the current number is passed
                // to the modify screen.
                if (TextUtils.isEmpty(mUserDetail.getPhone())) {
                    UserBindPhoneActivity.launcher(mActivity);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("phone", mTvPhone.getText().toString());
                    ModifyPhoneActivity.launcher(mActivity, bundle);
                }
                break;

            case R.id.tv_modify_address:
                updateAddressDialog();
                break;

            case R.id.llyt_avatar:
                // Item 0 takes a photo and item 1 picks from the gallery. Both ask for camera and
                // storage permission first, and the image comes back through onActivityResult.
                new MaterialDialog.Builder(this)
                        .items(R.array.crop)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {

                                switch (which) {
                                    case 0:
                                        new RxPermissions(mActivity).request(Manifest.permission.CAMERA,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                                        ).subscribe(new Action1<Boolean>() {
                                            @Override
                                            public void call(Boolean aBoolean) {
                                                if (aBoolean) {
                                                    RxPhotoTool.openCameraImage(mActivity);
                                                } else {
                                                    showMessage(TYPE_ERROR, "获取相机权限失败，请授予应用相关权限");
                                                }
                                            }
                                        }, new Action1<Throwable>() {
                                            @Override
                                            public void call(Throwable throwable) {
                                                showMessage(TYPE_ERROR, throwable.getMessage());
                                            }
                                        });
                                        break;
                                    case 1:
                                        new RxPermissions(mActivity).request(Manifest.permission.CAMERA,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                                        ).subscribe(new Action1<Boolean>() {
                                            @Override
                                            public void call(Boolean aBoolean) {
                                                if (aBoolean) {
                                                    RxPhotoTool.openLocalImage(mActivity);
                                                } else {
                                                    showMessage(TYPE_ERROR, "获取相机权限失败，请授予应用相关权限");
                                                }
                                            }
                                        });

                                        break;
                                }
                            }
                        })
                        .show();

                break;
            case R.id.llyt_age:
                selectAge(mTvAge.getText().toString());
                break;
            case R.id.llyt_gender:

                // The view updates at once. The update call resends the current head image, phone
                // and birthday, with 男 sent as 0 and any other choice as 1.
                new MaterialDialog.Builder(this)
                        .items(R.array.gender)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                mTvGender.setText(text);
                                mPresenter.update(mUserDetail.getHeadImg(), mUserDetail.getPhone(),
                                        text.equals("男")?0:1, mUserDetail.getBirthday());
                            }
                        })
                        .show();
                break;

            case R.id.llyt_erweima:
                // Shows the QR overlay. A tap on the overlay itself hides it again.
                rlyt_erweima.setVisibility(View.VISIBLE);
                break;

            case R.id.rlyt_erweima:
                rlyt_erweima.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Each call inflates a fresh dialog and rebinds the row fields to its views, so any text set
     * earlier on old views is lost. Every row click routes to onClick.
     */
    private void updateAddressDialog() {

        View layout = getLayoutInflater().inflate(R.layout.pop_address, null);

        addressDialog = new AlertDialog.Builder(this).setView(layout).show();

        layout.findViewById(R.id.rl_province).setOnClickListener(this);
        layout.findViewById(R.id.rl_city).setOnClickListener(this);
        layout.findViewById(R.id.rl_area).setOnClickListener(this);
        layout.findViewById(R.id.rl_address).setOnClickListener(this);
        layout.findViewById(R.id.rl_address_one).setOnClickListener(this);
        layout.findViewById(R.id.rl_address_two).setOnClickListener(this);
        layout.findViewById(R.id.rl_address_three).setOnClickListener(this);
        layout.findViewById(R.id.btn_registered_finish).setOnClickListener(this);


        mLlProvince = layout.findViewById(R.id.ll_province_city_district);
        mRlCommunity = layout.findViewById(R.id.rl_address);
        mLlAddressDetail = layout.findViewById(R.id.ll_address_detail);
        mRlAddressThree = layout.findViewById(R.id.rl_address_three);

        mTvProvince = layout.findViewById(R.id.tv_province);
        mTvCity = layout.findViewById(R.id.tv_city);
        mTvArea = layout.findViewById(R.id.tv_area);
        mTvAddress = layout.findViewById(R.id.tv_address);
        mTvAddressOne = layout.findViewById(R.id.tv_address_one);
        mTvAddressTwo = layout.findViewById(R.id.tv_address_two);
        mTvAddressUnit = layout.findViewById(R.id.tv_address_unit);
        mTvResidents = layout.findViewById(R.id.tv_residents);
        mTvStudent = layout.findViewById(R.id.tv_student);
        mTvResidents.setOnClickListener(this);
        mTvStudent.setOnClickListener(this);

        mViewResidents = layout.findViewById(R.id.view_residents);
        mViewStudent = layout.findViewById(R.id.view_student);

        addressTv = new TextView[]{mTvCity, mTvArea, mTvAddress, mTvAddressOne,
                mTvAddressTwo, mTvAddressUnit};
        // setIdentityStyle clears every field, so the saved values are written after it. The unit
        // is restored only for residents, who have that row.
        if ("0".equals(mUserDetail.getMemberType())) {
            setIdentityStyle(R.color.color_green, R.color.color_24, R.color.color_green
                    , R.color.trans, "社区", "楼号", "单元", View.VISIBLE);
            mTvAddressUnit.setText(mUserDetail.getUnit());
        } else {
            setIdentityStyle(R.color.color_24, R.color.color_green, R.color.trans
                    , R.color.color_green, "学校", "年段", "班级", View.GONE);
        }

        mTvProvince.setText(mUserDetail.getProvinceName());
        mTvCity.setText(mUserDetail.getCityName());
        mTvArea.setText(mUserDetail.getDistrictName());
        mTvAddress.setText(mUserDetail.getUnitName());
        // Building and floor are shown as the raw stored values, and these texts are the keys used
        // for unitMap and houseNumberMap lookups.
        mTvAddressOne.setText(mUserDetail.getBuildingId());
        mTvAddressTwo.setText(mUserDetail.getFloor());
    }

    /**
     * Colors the chosen tab and its underline, and sets hints for the community and detail rows.
     * It blanks all text from province down and hides or shows the unit row. City and area hints
     * are left unchanged.
     */
    private void setIdentityStyle(int residentsColor, int studentColor,
                                  int residentsBgColor, int studentBgColor,
                                  String address, String addressOne, String addressTwo,
                                  int visibility) {
        mTvResidents.setTextColor(this.getResources().getColor(residentsColor));
        mTvStudent.setTextColor(this.getResources().getColor(studentColor));

        mViewResidents.setBackgroundColor(this.getResources().getColor(residentsBgColor));
        mViewStudent.setBackgroundColor(this.getResources().getColor(studentBgColor));

        mTvAddress.setHint(address);
        mTvAddress.setText("");
        mTvAddressOne.setHint(addressOne);
        mTvAddressOne.setText("");
        mTvAddressTwo.setHint(addressTwo);
        mTvAddressTwo.setText("");
        mRlAddressThree.setVisibility(visibility);
        mTvAddressUnit.setText("");

        mTvProvince.setText("");
        mTvCity.setText("");
        mTvArea.setText("");
    }

    /**
     * Shows the names from list in a wheel under the anchor, as wide as the anchor. Wheel index i
     * matches list index i, which the selection handlers rely on.
     */
    public void showPopupWindow(View v, List<AddressDetail> list) {
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            names.add(list.get(i).getName());
        }

        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_listview, null);

        mPopupAddressDetail = new PopupWindow(contentView, v.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);

        mPopupAddressDetail.setTouchable(true);
        mPopupAddressDetail.setOutsideTouchable(true);

        // A background drawable is set so that touches outside close the popup.
        mPopupAddressDetail.setBackgroundDrawable(new BitmapDrawable());

        mPopupAddressDetail.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

        // An empty list gets one placeholder entry. onItemSelected skips it because it contains
        // 未开放.
        if (names.size() == 0) {
            names.add("暂时未开放，请重新选！");
        }

        WheelView wheelView= contentView.findViewById( R.id.wv_county);

        wheelView.setOnItemSelectedListener(this);
        // A new adapter is made for each popup, and onItemSelected reads names from this latest
        // one.
        countyAdapter = new CountyAdapter();
        wheelView.setAdapter(countyAdapter);
        countyAdapter.strs.clear();
        countyAdapter.strs.addAll(names);
        countyAdapter.notifyDataSetChanged();
        wheelView.setCurrentItem(0);

        mPopupAddressDetail.showAsDropDown(v);
    }

    /**
     * Only the visible nickname changes; no presenter call is made. etNickName is assigned after
     * build and before show, so it is set by the time either button callback runs.
     */
    private void setNickName() {
        MaterialDialog dialogMe = new MaterialDialog.Builder(mActivity)
                .title("昵称")
                .customView(R.layout.dialog_edittext, true)
                .positiveText(R.string.sure)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        mTvNickname.setText(etNickName.getText().toString());
                        etNickName.clearFocus();
                        // 隐藏键盘
                        dismissKeyboard();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction
                            which) {
                        etNickName.clearFocus();
                        // 隐藏键盘
                        dismissKeyboard();

                    }
                })
                .build();
        etNickName = dialogMe.getCustomView().findViewById(R.id.et_disease);
        etNickName.setText(mTvNickname.getText());
        etNickName.setSelection(mTvNickname.getText().length());
        dialogMe.show();
    }


    private void selectAge(String birthDay) {

        DatePicker datePicker = new DatePicker(this, 0);

        datePicker.setWidth(datePicker.getScreenWidthPixels());

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);

        // If the current year is Y, years run from Y-80 to Y-20, and the default selection is
        // Y-22, month 1, day 1.
        datePicker.setRange(year - 80, year - 20);
        if (TextUtils.isEmpty(birthDay)) {
            datePicker.setSelectedItem(year - 22, 1, 1);
        } else {
            // The stored birthday is split on "-". Exactly three numeric parts preset the picker;
            // any other shape falls back to the default.
            String arr[] = birthDay.split("-");
            if (arr.length == 3) {
                datePicker.setSelectedItem(Integer.parseInt(arr[0]), Integer.parseInt(arr[1])
                        , Integer.parseInt(arr[2]));
            } else {
                datePicker.setSelectedItem(year - 22, 1, 1);
            }
        }
        datePicker.setLabel("年", "月", "日");
        datePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The picked parts are joined with "-", the same shape selectAge parses back, and
                // are sent with the current avatar, phone and sex.
                mTvAge.setText(year + "-" + month + "-" + day);
                mPresenter.update(mUserDetail.getHeadImg(), mUserDetail.getPhone(), mUserDetail.getSex(),
                        year + "-" + month + "-" + day);
            }
        });
        datePicker.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Avatar flow: camera or gallery result goes to initUCrop, whose crop result arrives as
        // REQUEST_CROP. That path is uploaded, and upload() then saves the returned URL through
        // update.
        switch (requestCode) {
            case UCrop.REQUEST_CROP:

                if (resultCode == RESULT_OK) {

                    Uri uri = UCrop.getOutput(data);
                    // The cropped image URI is turned into a file path for the upload, and the
                    // preview loads straight from the URI.
                    avatarPath = getRealPathFromURI(mActivity, uri);

                    mPresenter.uploadAvatar(avatarPath);

                    Glide.with(mActivity).load(UCrop.getOutput(data)).
                            thumbnail(0.5f).into(mIvAvatar);
                }
                break;
            // 拍照返回
            case RxPhotoTool.GET_IMAGE_BY_CAMERA:
                if (resultCode == RESULT_OK) {
                    // The camera result is taken from the URI RxPhotoTool holds, not from the
                    // intent.
                    initUCrop(RxPhotoTool.imageUriFromCamera);
                }
                break;
            // 相册返回
            case RxPhotoTool.GET_IMAGE_FROM_PHONE:
                // The gallery branch checks for data instead of resultCode; a cancelled pick
                // usually carries no data.
                if (data != null) {
                    KLog.e(data.getData());
                    initUCrop(data.getData());
                }
                break;
        }
    }

    /**
     * Reads the DATA column of the first row. When the resolver returns no cursor, the URI's own
     * path is used instead.
     */
    public static String getRealPathFromURI(Context context, Uri contentURI) {
        String result;
        Cursor cursor = context.getContentResolver().query(contentURI, new String[]{MediaStore.Images
                .ImageColumns.DATA}, null, null, null);
        if (cursor == null) {
            result = contentURI.getPath();
        } else {
            cursor.moveToFirst();
            int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            result = cursor.getString(index);
            cursor.close();
        }
        return result;
    }

    /***
     * 初始化UCrop
     * @param uri
     */
    private void initUCrop(Uri uri) {
        // The output file in the cache directory is named from the current time in yyyyMMdd_HHmmss
        // form plus ".jpeg", so each crop writes a new file.
        SimpleDateFormat timeFormatter = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.CHINA);
        long time = System.currentTimeMillis();
        String imageName = timeFormatter.format(new Date(time));
        Uri destinationUri = Uri.fromFile(new File(this.getCacheDir(), imageName + ".jpeg"));

        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.colorPrimary));
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.colorPrimaryDark));
        options.setMaxScaleMultiplier(5);
        options.setImageToCropBoundsAnimDuration(666);
        // The crop is square, capped at 1000 by 1000 pixels, with zoom up to 5 times. Starting it
        // with this activity sends the result back to onActivityResult as REQUEST_CROP.
        UCrop.of(uri, destinationUri)
                .withAspectRatio(1, 1)
                .withMaxResultSize(1000, 1000)
                .withOptions(options)
                .start(this);
    }

    @Override
    public void updateAddress(BaseModel<BaseModel.StaticModel> model) {
        // Code 0 means success. The summary is rebuilt from the dialog fields: first four as the
        // address, building, floor and unit as the detail. Any other code leaves the dialog open.
        if (model.getCode() == 0) {
            String address = mTvProvince.getText().toString() + mTvCity.getText().toString()
                    + mTvArea.getText().toString() + mTvAddress.getText().toString();
            String addressDetail = mTvAddressOne.getText().toString() + mTvAddressTwo.getText().toString()
                    + mTvAddressUnit.getText().toString();
            mTvUserAddress.setText(address);
            mTvUserAddressDetail.setText(addressDetail);

            addressDialog.dismiss();
        }
    }

    @Override
    public void detail(BaseModel<UserDetail> model) {
        // Refills the views from the server copy. Unlike setUpView, the address includes the unit
        // name; the QR image and address codes are left as they were.
        mUserDetail = model.getData();
        mTvUserId.setText(mUserDetail.getCardNo());
        mTvUserName.setText(mUserDetail.getUsername());
        GlideUtils.display(mActivity, mUserDetail.getHeadImg(), mIvAvatar, R.drawable.ic_avatar);
        mTvAge.setText(mUserDetail.getBirthday());
        mTvGender.setText(mUserDetail.getSex() == 0 ? "男" : "女");
        mTvNickname.setText(mUserDetail.getName());
        mTvPhone.setText(mUserDetail.getPhone());

        // 用户信息导出信息
        GlideUtils.display(mActivity, mUserDetail.getHeadImg(), mIvAvatarErweima, R.drawable.ic_avatar);
        mTvErweimaName.setText(mUserDetail.getName());
        mTvErweimaAddress.setText(mUserDetail.getProvinceName() + mUserDetail.getCityName());

        mTvUserAddress.setText(mUserDetail.getProvinceName() + mUserDetail.getCityName() + mUserDetail.getDistrictName()+mUserDetail.getUnitName());
        mTvUserAddressDetail.setText(mUserDetail.getAddress());
    }

    @Override
    public void upload(BaseModel<List<String>> model) {
        // The first returned URL becomes the new head image, and the other profile fields are
        // resent unchanged.
        mPresenter.update(model.getData().get(0), mUserDetail.getPhone(), mUserDetail.getSex(),
                mUserDetail.getBirthday());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the profile on each resume, and reloads the maps for the current community so
        // rows one to three have local data.
        mPresenter.getUserDetail();
        isFront = true;
        if (currSCode != null) {
            mPresenter.getUnit(currSCode);
        }
    }

    @Override
    public void getProvince(BaseModel<List<AddressDetail>> model) {
        // Options for the clicked row. The popup is anchored under the block or row that matches
        // viewID.
        addressDetails = model.getData();

        switch (viewID) {
            case R.id.rl_province:
            case R.id.rl_city:
            case R.id.rl_area:
                KLog.e(addressDetails.size());
                showPopupWindow(mLlProvince, addressDetails);
                break;
            case R.id.rl_address:
                showPopupWindow(mRlCommunity, addressDetails);
                break;
            case R.id.rl_address_one:
            case R.id.rl_address_two:
            case R.id.rl_address_three:
                showPopupWindow(mLlAddressDetail, addressDetails);
                break;
            default:
                break;
        }
    }

    /**
     * The new maps replace the old ones. cleanData clears these same map objects when a higher
     * level changes.
     */
    @Override
    public void getUnit(HashMap<String, ArrayList<String>> floorMap, HashMap<String, ArrayList<String>> unitMap, HashMap<String, ArrayList<String>> houseNumberMap) {
        this.floorMap = floorMap;
        this.unitMap = unitMap;
        this.houseNumberMap = houseNumberMap;
    }

    @Override
    public void showError() {
        super.showError();
        showMessage(TYPE_WARN, "");
    }


    @Override
    public void onItemSelected(boolean isHandClick, int index) {
        // The name comes from the popup adapter and the code from addressDetails at the same
        // index, since the popup names were built from that list.
        String name = countyAdapter.getItem(index);
        if (!name.contains("未开放")) {

            // A tap closes the popup; scrolling only updates the selection and leaves it open.
            if (isHandClick) {
                mPopupAddressDetail.dismiss();
            }

            switch (viewID) {
                case R.id.rl_province:
                    // Each level stores its value, then cleanData clears the rows below it.
                    // Picking a city calls cleanData(1), which blanks area and every row after it.
                    currPCode = addressDetails.get(index).getCode();
                    mTvProvince.setText(name);
                    cleanData(0);
                    break;
                case R.id.rl_city:
                    currCCode = addressDetails.get(index).getCode();
                    mTvCity.setText(name);
                    cleanData(1);
                    break;
                case R.id.rl_area:
                    currACode = addressDetails.get(index).getCode();
                    mTvArea.setText(name);
                    cleanData(2);
                    break;
                case R.id.rl_address:
                    mTvAddress.setText(name);
                    currSCode = addressDetails.get(index).getCode();
                    currCommunityUuId = addressDetails.get(index).getUuid();
                    // A new community asks for its maps. cleanData(3) empties the old ones, and
                    // getUnit's callback stores the new set.
                    mPresenter.getUnit(currSCode);
                    cleanData(3);
                    break;
                case R.id.rl_address_one:
                    mTvAddressOne.setText(name);
                    // Detail rows store the displayed name as their id, since those options were
                    // built with name and code equal.
                    currBuildingId = addressDetails.get(index).getName();
                    cleanData(4);
                    break;
                case R.id.rl_address_two:
                    mTvAddressTwo.setText(name);
                    currFloorUuId = addressDetails.get(index).getName();
                    cleanData(5);
                    break;
                case R.id.rl_address_three:
                    mTvAddressUnit.setText(name);
                    currUnitUuId = addressDetails.get(index).getName();
                    break;
            }
        }
    }

    @Override
    public void onSelected(boolean isUserScroll, int index, String item) {

        // Same routing as onItemSelected, but for WheelViewNew. Here the popup closes when the
        // change did not come from a user scroll, and the 暂无数据 placeholder is ignored.
        if (!isUserScroll) {
            mPopupAddressDetail.dismiss();
        }

        List<WheelItem> items = wheelViewNew.getItems();
        // An index past the wheel's items is ignored.
        if (items.size() > index) {
            String name = items.get(index).getName();
            if (!name.equals("暂无数据")) {
                switch (viewID) {
                    case R.id.rl_province:
                        currPCode = addressDetails.get(index).getCode();
                        mTvProvince.setText(name);
                        cleanData(0);
                        break;
                    case R.id.rl_city:
                        currCCode = addressDetails.get(index).getCode();
                        mTvCity.setText(name);
                        cleanData(1);
                        break;
                    case R.id.rl_area:
                        currACode = addressDetails.get(index).getCode();
                        mTvArea.setText(name);
                        cleanData(2);
                        break;
                    case R.id.rl_address:
                        mTvAddress.setText(name);
                        currSCode = addressDetails.get(index).getCode();
                        currCommunityUuId = addressDetails.get(index).getUuid();
                        mPresenter.getUnit(currSCode);
                        cleanData(3);
                        break;
                    case R.id.rl_address_one:
                        mTvAddressOne.setText(name);
                        currBuildingId = addressDetails.get(index).getName();
                        cleanData(4);
                        break;
                    case R.id.rl_address_two:
                        mTvAddressTwo.setText(name);
                        currFloorUuId = addressDetails.get(index).getName();
                        cleanData(5);
                        break;
                    case R.id.rl_address_three:
                        mTvAddressUnit.setText(name);
                        currUnitUuId = addressDetails.get(index).getName();
                        break;
                }
            }
        }
    }

    private void cleanData(int num) {
        // Changing province, city, area or community clears all three maps, because they belong to
        // the old community.
        if (num == 0 || num == 1 || num == 2 || num == 3) {
            if (floorMap != null) {
                floorMap.clear();
            }

            if (unitMap != null) {
                unitMap.clear();
            }

            if (houseNumberMap != null) {
                houseNumberMap.clear();
            }
        }

        // Blanks rows from num onward and restores their hints for the current identity. num 4
        // clears floor and unit and shows 单元 and 门牌号 for residents.
        for (int i = num; i < addressTv.length; i++) {
            addressTv[i].setText("");
            if (isSchool == 0) {
                addressTv[i].setHint(residentsStr[i]);
            } else {
                addressTv[i].setHint(studentStr[i]);
            }
        }
    }

    @Override
    public void login(BaseModel<UserDetail> model) {
        // After a successful re-login from the offline dialog, the screen data is reloaded.
        if (model.getCode() == 0) {
            setUpData();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so noUserName fires only between onStart and onStop.
        App.getInstance().getEventBus().register(this);
    }

    @Override
    public void onStop() {
        App.getInstance().getEventBus().unregister(this);
        super.onStop();
    }


    @Override
    public void onPause() {
        super.onPause();
        isFront = false;
        // A dialog that is no longer showing is dropped, so the next offline event builds a new
        // one.
        if (dialog != null && !dialog.isShowing()) {
            dialog = null;
        }
    }


    @Subscribe
    public void noUserName(EventUserName eventNoUser) {
        // At most one notice is shown. It needs a completed event, this screen in front, and no
        // notice already visible.
        if (eventNoUser.isComplete() && isFront && (dialog == null || !dialog.isShowing())) {
            dialog = new MaterialDialog.Builder(mActivity)
                    .title("下线通知")
                    .content(eventNoUser.getMsg())
                    .positiveText("退出")
                    .negativeText("重新登录")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Exit clears the cache and opens login. Re-login reads the cached
                            // username and password and the result arrives in login().
                            CacheUtils.getInstance().clear();
                            UserLoginActivity.launcher(mActivity);
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            String username = CacheUtils.getInstance().getString(Constant.KEY_USER_NAME);
                            String password = CacheUtils.getInstance().getString(Constant.KEY_USER_PASSWORD);
                            mPresenter.login(username, password);
                        }
                    })
                    .show();
            // Not cancelable, so the user must pick one of the two buttons.
            dialog.setCancelable(false);
        }
    }

    /**
     * Holds the strings in the popup wheel. showPopupWindow refills it, and onItemSelected reads
     * from it by index.
     */
    private class CountyAdapter extends WheelView.WheelAdapter {

        private List<String> strs;

        CountyAdapter() {
            strs = new ArrayList<>();
        }

        @Override
        protected int getItemCount() {
            return strs.size();
        }

        @Override
        protected String getItem(int index) {
            return strs.get(index);
        }
    }

}
