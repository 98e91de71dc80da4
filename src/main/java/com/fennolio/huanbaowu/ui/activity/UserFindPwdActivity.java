/*
 * Password-recovery screen: the user enters a phone number, requests a verification code, then
 * submits a new password through the injected LoginPresenter. Clear icons next to the phone and
 * password fields appear only while their field holds text; text watchers set up in setListener
 * drive this. The presenter answers through the LoginContract.View callbacks, and this screen uses
 * two of them. startCountDown drives the label and enabled state of the code button, and
 * updatePass closes the screen once the reset has gone through. The other callbacks are empty
 * here.
 */
package com.fennolio.huanbaowu.ui.activity;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.ralsarex.corelibrary.app.LauncherHelper;
import com.ralsarex.corelibrary.utils.RegexUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 找回密码
 */
public class UserFindPwdActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {

    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.tv_del_phone)
    ImageView mTvDelPhone;
    @BindView(R.id.et_auth_code)
    EditText mEtAuthCode;
    /**
     * Code-request button; while a countdown runs, startCountDown owns its text and enabled state.
     */
    @BindView(R.id.tv_auth_code)
    TextView mTvAuthCode;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.tv_del_pwd)
    ImageView mTvDelPwd;

    /**
     * Starts this screen through LauncherHelper from any Context, so callers need not build an
     * Intent.
     */
    public static void launcher(Context context) {
        LauncherHelper.getInstance().launcherActivity(context, UserFindPwdActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_find_pwd;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void setUpView() {
        setUpToolbar("找回密码");
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Shows the phone clear icon while the field is non-empty and hides it (GONE, taking no
        // layout space) when the field is empty. A programmatic setText(null) also triggers this.
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    mTvDelPhone.setVisibility(View.VISIBLE);
                } else {
                    mTvDelPhone.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same show/hide rule, applied to the password clear icon.
        mEtPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    mTvDelPwd.setVisibility(View.VISIBLE);
                } else {
                    mTvDelPwd.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * One handler for all five clickable views, dispatched on the view id.
     */
    @OnClick({R.id.tv_del_phone, R.id.tv_auth_code, R.id.tv_del_pwd, R.id.btn_sure, R.id.tv_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_del_phone:
                // setText(null) empties the field; the watcher also fires, so the icon is hidden
                // on both paths.
                mEtPhone.setText(null);
                mTvDelPhone.setVisibility(View.GONE);
                break;
            case R.id.tv_auth_code:
                // The number is checked locally first, so an invalid number never reaches the
                // presenter.
                String mobile = mEtPhone.getText().toString();
                if (!RegexUtil.isPhoneNumber(mobile)) {
                    showMessage(TYPE_WARN, "请输入正确的手机号码");
                    return;
                }
                mPresenter.getCode(mobile, 2);
                break;
            case R.id.tv_del_pwd:
                mEtPwd.setText(null);
                mTvDelPwd.setVisibility(View.GONE);
                break;
            case R.id.btn_sure:
                reset();
                break;
            // Closes this screen and returns to the activity beneath it.
            case R.id.tv_login:
                finish();
                break;
        }
    }

    /**
     * Validates in order: phone format, code present, password present. It stops at the first
     * failure with a warning, and resetPass is called only when all three pass. For example, a
     * valid number with an empty code field shows the code warning, and the password is never
     * checked.
     */
    private void reset() {
        String mobile = mEtPhone.getText().toString();
        if (!RegexUtil.isPhoneNumber(mobile)) {
            showMessage(TYPE_WARN, "请输入正确的手机号码");
            return;
        }
        String code = mEtAuthCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showMessage(TYPE_WARN, "请输入验证码");
            return;
        }
        String pass = mEtPwd.getText().toString();
        if (TextUtils.isEmpty(pass)) {
            showMessage(TYPE_WARN, "请输入密码");
            return;
        }
        // Argument order is mobile, new password, then code, which differs from the field order on
        // screen.
        mPresenter.resetPass(mobile, pass, code);
    }

    @Override
    public void startCountDown(long time) {
        if (time == 0) {
            mTvAuthCode.setText("重新获取验证码");
            mTvAuthCode.setEnabled(true);
        } else {
            mTvAuthCode.setText(time + "s");
            mTvAuthCode.setEnabled(false);
        }
    }

    @Override
    public void login(BaseModel<UserDetail> model) {

    }

    @Override
    public void registered(BaseModel<UserDetail> model) {

    }

    @Override
    public void updatePass(BaseModel<BaseModel.StaticModel> model) {
        finish();
    }

    @Override
    public void getProvince(BaseModel<List<AddressDetail>> model) {

    }

    @Override
    public void getUnit(HashMap<String, ArrayList<String>> louhaoMap, HashMap<String, ArrayList<String>> loucengMap, HashMap<String, ArrayList<String>> unitMap) {

    }
}
