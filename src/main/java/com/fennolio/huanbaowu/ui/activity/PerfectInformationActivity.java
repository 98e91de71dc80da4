/*
 * Collects a real name, a resident or student identity and a cascading address (province, city,
 * district, community or school, building or grade, unit or class, house number), then submits
 * them through registeredName on the presenter. Each tap records the row in viewID. It then either
 * asks the presenter for that level, whose reply arrives in getProvince and opens a wheel popup
 * anchored by viewID, or builds the list locally from the maps delivered to getUnit.
 * onItemSelected stores the code or id for viewID and calls cleanData to blank every deeper level.
 * Wheel positions index straight into addressDetails, so that list must always hold exactly the
 * entries shown.
 */
package com.fennolio.huanbaowu.ui.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.base.BaseActivity;
import com.fennolio.huanbaowu.mvp.contract.LoginContract;
import com.fennolio.huanbaowu.mvp.model.AddressDetail;
import com.fennolio.huanbaowu.mvp.model.BaseModel;
import com.fennolio.huanbaowu.mvp.model.UserDetail;
import com.fennolio.huanbaowu.mvp.presenter.LoginPresenter;
import com.fennolio.huanbaowu.widget.wheel.WheelView;
import com.ralsarex.corelibrary.app.LauncherHelper;
import com.ralsarex.corelibrary.utils.CacheUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PerfectInformationActivity extends BaseActivity<LoginPresenter> implements LoginContract.View, WheelView.OnItemSelectedListener {

    @BindView(R.id.tv_residents)
    TextView mTvResidents;
    @BindView(R.id.tv_student)
    TextView mTvStudent;
    @BindView(R.id.et_actual_name)
    EditText mEtActualName;
    @BindView(R.id.tv_province)
    TextView mTvProvince;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_address_one)
    TextView mTvAddressOne;
    @BindView(R.id.tv_address_two)
    TextView mTvAddressTwo;
    @BindView(R.id.tv_address_unit)
    TextView mTvAddressUnit;
    @BindView(R.id.view_residents)
    View mViewResidents;
    @BindView(R.id.view_student)
    View mViewStudent;
    @BindView(R.id.rl_address_three)
    RelativeLayout mRlAddressThree;
    @BindView(R.id.rl_address)
    RelativeLayout mRlAddress;
    @BindView(R.id.ll_address_detail)
    LinearLayout mLlAddressDetail;
    @BindView(R.id.ll_province_city_district)
    LinearLayout mLlProvinceCityDistrict;
    @BindView(R.id.ll_layout)
    LinearLayout mLlLayout;
    /**
     * Read from the launching intent and passed unchanged to registeredName together with the
     * entered details.
     */
    private String phone;
    private String password;

    public static void launcher(Context context, Bundle bundle) {
        LauncherHelper.getInstance().launcherActivity(context, PerfectInformationActivity.class, bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_perfect_information;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        phone = getIntent().getStringExtra("phone");
        password = getIntent().getStringExtra("password");
    }

    @Override
    protected void setUpView() {
        // Must be set here, before any click, because onClick calls into it on every tap.
        mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        setUpToolbar("完善信息");
        // The order matters: index i lines up with residentsStr[i] and studentStr[i], and
        // cleanData(n) blanks from index n onward. For example, cleanData(0) after choosing a
        // province clears the city and every later field.
        addressTv = new TextView[]{mTvCity, mTvArea, mTvAddress, mTvAddressOne, mTvAddressTwo, mTvAddressUnit};
    }

    @Override
    public void startCountDown(long time) {

    }

    @Override
    public void login(BaseModel<UserDetail> userDetailBaseModel) {
        // A state of 1 is treated as a disabled account: an error is shown, the cache is cleared
        // and the user stays on this screen. Any other state opens the main screen and closes this
        // one.
        if (userDetailBaseModel.getData().getState() == 1) {
            showMessage(TYPE_ERROR, "用户被禁用");
            CacheUtils.getInstance().clear();
        } else {
            MainActivity.launcher(mActivity);
            finish();
        }
    }

    @Override
    public void registered(BaseModel<UserDetail> userDetailBaseModel) {
        // Only code 0 is handled. For any other code nothing happens here and the form stays as it
        // is.
        if (userDetailBaseModel.getCode() == 0) {
            showMessage(TYPE_SUCCESS, "注册成功");
            finish();
            UserLoginActivity.launcher(mActivity);
        }
    }

    @Override
    public void updatePass(BaseModel<BaseModel.StaticModel> baseModel) {

    }

    /**
     * Backing data for the open popup. onItemSelected reads getCode, getUuid or getName at the
     * wheel index, so it relies on the names being added in this list's order.
     */
    private List<AddressDetail> addressDetails = new ArrayList<>();

    @Override
    public void getProvince(BaseModel<List<AddressDetail>> baseModelList) {
        // The server list replaces the reference. The tapped row then picks the anchor: the
        // province, city and district rows share one container, the community or school row
        // anchors to itself, and the three detail rows share the detail container.
        addressDetails = baseModelList.getData();
        switch (viewID) {
            case R.id.rl_province:
            case R.id.rl_city:
            case R.id.rl_area:
                showPopupWindow(mLlProvinceCityDistrict, addressDetails);
                break;
            case R.id.rl_address:
                showPopupWindow(mRlAddress, addressDetails);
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
     * Lookup tables from getUnit: floorMap is keyed by the community code currSCode, unitMap by
     * the chosen building's text, and houseNumberMap by the building text followed by the unit
     * text.
     */
    private HashMap<String, ArrayList<String>> floorMap;
    private HashMap<String, ArrayList<String>> unitMap;
    private HashMap<String, ArrayList<String>> houseNumberMap;

    @Override
    public void getUnit(HashMap<String, ArrayList<String>> floorMap, HashMap<String, ArrayList<String>> unitMap, HashMap<String, ArrayList<String>> houseNumberMap) {
        // The maps are only stored here. Popups are built from them later, when the building, unit
        // or house number rows are tapped.
        this.floorMap = floorMap;
        this.unitMap = unitMap;
        this.houseNumberMap = houseNumberMap;
    }

    //0居民，1学生
    private int isSchool = 0;
    private TextView[] addressTv;


    @Override
    protected void setListener() {
        super.setListener();
    }

    //记录当前选中的id
    private int viewID;

    //记录所选地址的对应的区县市社区前缀字串
    private String currPCode = "";
    private String currCCode = "";
    private String currACode = "";
    private String currSCode = "";

    //提交的数据-社区的id
    private String currCommunityUuId = "";
    //提交的数据-楼号id
    private String currBuildingId = "";
    //提交的数据-单元id
    private String currFloorUuId = "";
    //提交的数据-房间id
    private String currUnitUuId = "";

    /**
     * Every tap first makes the name field unfocusable and hides the keyboard. The field regains
     * focus only through its own case below.
     */
    @OnClick({R.id.tv_residents, R.id.tv_student, R.id.rl_province, R.id.rl_city, R.id.rl_area, R.id.rl_address, R.id.rl_address_one, R.id.rl_address_two, R.id.btn_registered_finish, R.id.et_actual_name, R.id.rl_address_three})
    public void onClick(View view) {
        mEtActualName.setFocusable(false);
        if (mInputMethodManager.isActive()) {
            mInputMethodManager.hideSoftInputFromWindow(mEtActualName.getWindowToken(), 0);
        }
        // Tapping the row whose popup is already open only closes it and returns. Tapping a
        // different row closes any open popup and carries on.
        if (viewID == view.getId()) {
            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                if (view.getId() != R.id.tv_residents || view.getId() != R.id.tv_student) {
                    mPopupWindow.dismiss();
                    return;
                }
            }
        } else {
            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
        }
        // Recorded before any request is made, because the later getProvince reply and the wheel
        // selection both branch on viewID.
        viewID = view.getId();
        switch (view.getId()) {
            case R.id.tv_residents:
                isSchool = 0;
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
                // setIdentityStyle also wipes the name, every address text and the province, city
                // and district, so changing identity restarts the form.
                setIdentityStyle(R.color.color_green, R.color.color_24, R.color.color_green, R.color.trans, "社区", "楼号", "单元", View.VISIBLE);
                break;
            case R.id.tv_student:
                isSchool = 1;
                // Students have no house-number row, which setIdentityStyle hides with GONE, so
                // any earlier house id is dropped.
                currUnitUuId = "";
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
                setIdentityStyle(R.color.color_24, R.color.color_green, R.color.trans, R.color.color_green, "学校", "年段", "班级", View.GONE);
                break;
            case R.id.et_actual_name:
                mEtActualName.setFocusable(true);
                mEtActualName.setFocusableInTouchMode(true);
                mEtActualName.requestFocus();
                mEtActualName.findFocus();
                mInputMethodManager.showSoftInput(mEtActualName, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.rl_province:
                // An empty parent code asks for the top level. City and district pass the code of
                // the level above, so picking a province sets currPCode, and tapping the city row
                // then sends it.
                mPresenter.getProvince("");
                break;
            case R.id.rl_city:
                // The emptiness checks depend on the fields being blanked to "" by cleanData and
                // setIdentityStyle.
                if (mTvProvince.getText().equals("")) {
                    showMessage(TYPE_WARN, "请先选择省");
                } else {
                    mPresenter.getProvince(currPCode);
                }
                break;
            case R.id.rl_area:
                if (mTvCity.getText().equals("")) {
                    showMessage(TYPE_WARN, "请先选择市");
                } else {
                    mPresenter.getProvince(currCCode);
                }
                break;
            case R.id.rl_address://社区或学校

                if (mTvArea.getText().equals("")) {
                    showMessage(TYPE_WARN, "请先选择区");
                } else {
                    // The second argument mirrors isSchool: "0" asks for communities and "1" for
                    // schools within the chosen district code.
                    if (isSchool == 0) {
                        mPresenter.getSchool(currACode, "0");
                    } else {
                        mPresenter.getSchool(currACode, "1");
                    }
                }

                break;
            case R.id.rl_address_one://楼号或年段
                if (mTvAddress.getText().equals("")) {
                    if (isSchool == 0) {
                        showMessage(TYPE_WARN, "请先选择社区");
                    } else {
                        showMessage(TYPE_WARN, "请先选择学校");
                    }
                } else {
                    // The building or grade list is built locally from the floorMap entry for the
                    // chosen community. Each string serves as both name and code. If floorMap is
                    // empty, the popup shows only the placeholder row.
                    addressDetails.clear();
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
            case R.id.rl_address_two://单元或班级
                if (mTvAddressOne.getText().equals("")) {
                    if (isSchool == 0) {
                        showMessage(TYPE_WARN, "请先选择楼号");
                    } else {
                        showMessage(TYPE_WARN, "请先选择年段");
                    }
                } else {
                    addressDetails.clear();
                    if (unitMap != null && unitMap.size() > 0) {
                        // Units are looked up by the building text shown, which matches the key
                        // scheme of unitMap.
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
            case R.id.rl_address_three://门牌号
                if (mTvAddressTwo.getText().equals("")) {
                    if (isSchool == 0) {
                        showMessage(TYPE_WARN, "请先选择单元");
                    } else {
                        showMessage(TYPE_WARN, "请先选择班级");
                    }
                } else {
                    addressDetails.clear();
                    if (houseNumberMap != null && houseNumberMap.size() > 0) {
                        // House numbers are keyed by the chosen building's and unit's displayed texts.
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
                // The name must be at least two characters. The six fields up to unit or class
                // must all be filled. Only residents are also checked for a house number.
                if (!TextUtils.isEmpty(mEtActualName.getText().toString()) && mEtActualName.getText().toString().length() >= 2) {
                    if (!TextUtils.isEmpty(mTvProvince.getText().toString())
                            && !TextUtils.isEmpty(mTvCity.getText().toString())
                            && !TextUtils.isEmpty(mTvArea.getText().toString())
                            && !TextUtils.isEmpty(mTvAddress.getText().toString())
                            && !TextUtils.isEmpty(mTvAddressOne.getText().toString())
                            && !TextUtils.isEmpty(mTvAddressTwo.getText().toString())) {

                        // For a resident with no house number, the choice depends on whether house
                        // numbers exist. If the building-plus-unit key (say "3" and "2", giving
                        // "32") has entries, a warning is shown and break skips registration. If
                        // the list is empty, "0" is sent as the house id.
                        ArrayList<String> list = houseNumberMap.get(mTvAddressOne.getText().toString() + mTvAddressTwo.getText().toString());
                        if (isSchool == 0 && TextUtils.isEmpty(mTvAddressUnit.getText().toString())) {
                            if (list.size() > 0) {
                                showMessage(TYPE_WARN, "地址请输入完整");
                                break;
                            } else {
                                currUnitUuId = "0";
                            }
                        }
                        // The reply is handled in registered().
                        mPresenter.registeredName(mEtActualName.getText().toString(), phone, currCommunityUuId, currBuildingId, currFloorUuId, currUnitUuId, password);
                    } else {
                        showMessage(TYPE_WARN, "地址请输入完整");
                    }
                } else {
                    showMessage(TYPE_WARN, "请输入真实姓名");
                }

                break;
            default:
                break;
        }

    }

    /**
     * Colours the two identity tabs and their underline views, sets the three address hints and
     * shows or hides the house-number row. It then blanks all address texts and the name.
     */
    private void setIdentityStyle(int residentsColor, int studentColor, int residentsBgColor, int studentBgColor, String address, String addressOne, String addressTwo, int visible) {
        mTvResidents.setTextColor(getResources().getColor(residentsColor));
        mTvStudent.setTextColor(getResources().getColor(studentColor));
        mViewResidents.setBackgroundColor(getResources().getColor(residentsBgColor));
        mViewStudent.setBackgroundColor(getResources().getColor(studentBgColor));
        mTvAddress.setHint(address);
        mTvAddress.setText("");
        mTvAddressOne.setHint(addressOne);
        mTvAddressOne.setText("");
        mTvAddressTwo.setHint(addressTwo);
        mTvAddressTwo.setText("");
        mRlAddressThree.setVisibility(visible);
        mTvAddressUnit.setText("");
        mTvProvince.setText("");
        mTvCity.setText("");
        mTvArea.setText("");
        mEtActualName.setText("");
    }

    private PopupWindow mPopupWindow;
    private InputMethodManager mInputMethodManager;

    /**
     * Each call builds a new focusable popup as wide as the anchor, with a new adapter, and
     * replaces the mPopupWindow and countyAdapter fields. mLlLayout is shown while the popup is
     * open and hidden again by the dismiss listener.
     */
    public void showPopupWindow(View view, List<AddressDetail> data) {
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            names.add(data.get(i).getName());
        }
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_listview, null);
        mPopupWindow = new PopupWindow(contentView,
                view.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);

        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);

        // A background drawable is set so that, with outside touch enabled, a tap outside the
        // popup dismisses it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

        mLlLayout.setVisibility(View.VISIBLE);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mLlLayout.setVisibility(View.GONE);
            }
        });
        // An empty list gets a single placeholder row. It has no matching addressDetails entry, so
        // onItemSelected screens it out by its text before any index lookup.
        if (names.size() == 0) {
            names.add("暂时未开放，请重新选择！");
        }
        WheelView wheelView = contentView.findViewById(R.id.wv_county);
        wheelView.setOnItemSelectedListener(this);
        countyAdapter = new CountyAdapter();
        wheelView.setAdapter(countyAdapter);
        countyAdapter.strs.clear();
        countyAdapter.strs.addAll(names);
        countyAdapter.notifyDataSetChanged();
        wheelView.setCurrentItem(0);


        mPopupWindow.showAsDropDown(view);
    }

    private CountyAdapter countyAdapter;

    /**
     * Feeds the wheel from strs, which showPopupWindow fills with the names of the current list.
     */
    private class CountyAdapter extends WheelView.WheelAdapter {
        private List<String> strs = new ArrayList<>();


        @Override
        protected int getItemCount() {
            return strs.size();
        }

        @Override
        protected String getItem(int position) {
            return strs.get(position);
        }
    }

    @Override
    public void onItemSelected(boolean isHandClick, int index) {
        // The same index is used in addressDetails. This holds because the adapter's names were
        // copied from that list in order, and the placeholder, the only extra row, is skipped by
        // the text check.
        String name = countyAdapter.getItem(index);
        if (!name.contains("未开放")) {
            // The popup is dismissed only when isHandClick is true; otherwise the value is applied and
            // the popup stays open.
            if (isHandClick) {
                mPopupWindow.dismiss();
            }
            switch (viewID) {
                case R.id.rl_province:
                    // Each level stores its code for the next request and blanks everything below
                    // it. Province calls cleanData(0), city calls cleanData(1) and district calls
                    // cleanData(2).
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
                    // The community or school row keeps both its code and its uuid for submission.
                    // It then asks the presenter for the building, unit and house maps keyed by
                    // that code.
                    currCommunityUuId = addressDetails.get(index).getUuid();
                    mPresenter.getUnit(currSCode);
                    cleanData(3);
                    break;
                case R.id.rl_address_one:
                    mTvAddressOne.setText(name);
                    // For locally built lists the name doubles as the id, so the displayed text is
                    // what gets submitted.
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
                default:
                    break;
            }
        }
    }

    /**
     * These arrays are parallel to addressTv and give the hint restored at each index, depending
     * on the current identity.
     */
    private String[] residentsStr = {"市", "区", "社区", "楼号", "单元", "门牌号"};
    private String[] studentStr = {"市", "区", "学校", "年段", "班级", "门牌号"};

    private void cleanData(int num) {
        // Any change at community level or above also empties the three maps, since they belong to
        // the previously chosen community.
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
        // For example, cleanData(4) after picking a building blanks addressTv[4] (unit) and
        // addressTv[5] (house number) and restores their hints.
        for (int i = num; i < addressTv.length; i++) {
            addressTv[i].setText("");

            if (isSchool == 0) {
                addressTv[i].setHint(residentsStr[i]);
            } else {
                addressTv[i].setHint(studentStr[i]);
            }
        }

    }
}
