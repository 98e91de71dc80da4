/*
 * Drives the registration screen: it collects a phone number, a verification code and a password,
 * checks them locally, and passes requests to the injected LoginPresenter. Tapping the code button
 * starts the presenter's countdown and sends the code request, and startCountDown turns each
 * remaining time it receives into the button's label and enabled state. The register button runs
 * its checks in a fixed order and only then calls checkCode with the phone and code. When
 * updatePass reports success, the phone and password are forwarded in a Bundle to
 * PerfectInformationActivity; the other contract callbacks have empty bodies here.
 */
package com.fennolio.huanbaowu.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.base.BaseActivity;
import com.fennolio.huanbaowu.mvp.contract.LoginContract;
import com.fennolio.huanbaowu.mvp.model.AddressDetail;
import com.fennolio.huanbaowu.mvp.model.BaseModel;
import com.fennolio.huanbaowu.mvp.model.UserDetail;
import com.fennolio.huanbaowu.mvp.presenter.LoginPresenter;
import com.socks.library.KLog;
import com.ralsarex.corelibrary.app.LauncherHelper;
import com.ralsarex.corelibrary.utils.RegexUtil;
import com.ralsarex.corelibrary.widget.buttons.UIButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description: 注册 设置密码
 */
public class RegisteredActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {

    @BindView(R.id.cb_agree)     CheckBox mCbAgree;
    @BindView(R.id.et_phone_reg) EditText mEtPhone;
    @BindView(R.id.btn_auth_code_reg) UIButton mBtnAuthCode;
    @BindView(R.id.et_auth_code_reg)  EditText mEtAuthCode;
    @BindView(R.id.et_pwd_reg)        EditText mEtPwd;

    /**
     * Starts this screen through the shared LauncherHelper without any extras.
     */
    public static void launcher(Context context) {
        LauncherHelper.getInstance().launcherActivity(context, RegisteredActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_registered;
    }

    @Override
    protected void initInject() {
        // Must run before any click is handled, because every request path below goes through
        // mPresenter, which this injection fills.
        getActivityComponent().inject(this);
    }

    @Override
    protected void setUpView() {
        setUpToolbar("注册");
    }

    /**
     * 开始倒计时
     */
    @Override
    public void startCountDown(long time) {
        // Zero means the countdown ended, so the button is re-enabled with a retry label. Any
        // other value, for example 42, shows "42s" and keeps the button disabled so a second code
        // cannot be requested mid-countdown.
        if (time == 0) {
            mBtnAuthCode.setText("重新获取验证码");
            mBtnAuthCode.setEnabled(true);
        } else {
            mBtnAuthCode.setText(time + "s");
            mBtnAuthCode.setEnabled(false);
        }
    }

    @Override
    public void login(BaseModel<UserDetail> model) {

    }

    @Override
    public void registered(BaseModel<UserDetail> model) {

    }

    @Override
    public void updatePass(BaseModel<BaseModel.StaticModel> modelBaseModel) {
        KLog.e(modelBaseModel.getMsg());
        // Only response code 0 moves on; any other code just logs the message. The phone and
        // password are read from the fields at this moment, so whatever they hold now is what gets
        // forwarded.
        if (modelBaseModel.getCode() == 0) {
            Bundle bundle=new Bundle();
            bundle.putString("phone",mEtPhone.getText().toString());
            bundle.putString("password",mEtPwd.getText().toString());
            PerfectInformationActivity.launcher(mActivity,bundle);
        }
    }

    @Override
    public void getProvince(BaseModel<List<AddressDetail>> modelBaseModel) {

    }

    @Override
    public void getUnit(HashMap<String, ArrayList<String>> louhaoMap, HashMap<String, ArrayList<String>> loucengMap, HashMap<String, ArrayList<String>> unitMap) {

    }

    @OnClick({R.id.btn_auth_code_reg, R.id.tv_disclaimer,R.id.btn_registered_reg})
    public void onClick(View view) {
        // Read once for the code button; the register branch reads the field again itself.
        String mobile = mEtPhone.getText().toString();
        switch (view.getId()) {
            case R.id.btn_auth_code_reg://获取验证码
                // Only a number accepted by RegexUtil.isPhoneNumber starts the countdown and sends
                // the code request; otherwise a warning is shown and nothing is sent.
                if (RegexUtil.isPhoneNumber(mobile)) {
                    mPresenter.startCountDown();
                    mPresenter.getCode(mobile, 0);
                } else {
                    showMessage(TYPE_WARN, "请输入正确的手机号码");
                }
                break;

            case R.id.tv_disclaimer://免责声明

                // Opening the disclaimer also ticks the agreement box, which satisfies the last
                // check of the register branch; the file name and title go to ProtocolActivity
                // under the keys "txt" and "title".
                mCbAgree.setChecked(true);

                Bundle bundle=new Bundle();
                bundle.putString("txt","disclaimer.txt");
                bundle.putString("title","免责声明");
                ProtocolActivity.launcher(mActivity,bundle);
                break;

            case R.id.btn_registered_reg://注册
                // The checks run in this order: valid phone, code present, password present,
                // password length, agreement ticked. The first failure shows its own warning and
                // stops, so only input that passes all five reaches checkCode.
                if (RegexUtil.isPhoneNumber(mEtPhone.getText().toString())) {
                    String authCode = mEtAuthCode.getText().toString();
                    if (TextUtils.isEmpty(authCode)) {
                        showMessage(TYPE_WARN, "请输入验证码");
                    } else {
                        String pwd = mEtPwd.getText().toString();
                        if (!TextUtils.isEmpty(pwd)) {
                            // Both bounds are inclusive: passwords of 6 and 18 characters pass,
                            // while 5 or 19 are rejected; the characters themselves are not
                            // checked.
                            if (pwd.length() < 6 || pwd.length() > 18) {
                                showMessage(TYPE_WARN, "请输入正确的密码");
                            } else {
                                if (mCbAgree.isChecked()) {
                                    // Only the phone and code go to the presenter here; the
                                    // password is read later in updatePass.
                                    mPresenter.checkCode(mEtPhone.getText().toString(), mEtAuthCode.getText().toString());
                                } else {
                                    showMessage(TYPE_WARN, "请阅读并同意《免责声明》");
                                }
                            }
                        } else {
                            showMessage(TYPE_WARN, "请输入密码");
                        }
                    }
                } else {
                    showMessage(TYPE_WARN, "请输入正确的手机号码");
                }
                break;
            default:
                break;
        }
    }
}
