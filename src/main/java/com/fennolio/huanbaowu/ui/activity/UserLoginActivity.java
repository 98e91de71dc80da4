/*
 * Login screen that checks the two fields, optionally remembers the credentials, and sends them to
 * the injected LoginPresenter. The auto-login checkbox is backed by the KEY_AUTO cache entry,
 * which holds "1" or "0". When that entry is "1" at setup, the saved user name and password are
 * put into the fields and login runs at once. The presenter answers through login(model): a state
 * of 1 shows a disabled-user error and wipes the whole cache, and any other state opens
 * MainActivity and closes this screen. From here the user can also reach registration, password
 * recovery, or a customer-service call, and the back key exits the app.
 */
package com.fennolio.huanbaowu.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.base.BaseActivity;
import com.fennolio.huanbaowu.constants.Constant;
import com.fennolio.huanbaowu.mvp.contract.LoginContract;
import com.fennolio.huanbaowu.mvp.model.AddressDetail;
import com.fennolio.huanbaowu.mvp.model.BaseModel;
import com.fennolio.huanbaowu.mvp.model.UserDetail;
import com.fennolio.huanbaowu.mvp.presenter.LoginPresenter;
import com.ralsarex.corelibrary.app.AppManager;
import com.ralsarex.corelibrary.app.LauncherHelper;
import com.ralsarex.corelibrary.utils.CacheUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

/**
 * 登录
 */
public class UserLoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {


    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.tv_del_phone)
    ImageView mTvDelPhone;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.tv_del_pwd)
    ImageView mTvDelPwd;
    /**
     * Its listener saves the checked state as soon as it changes, not at login time.
     */
    @BindView(R.id.cb_auto_login)
    CheckBox mCbAutoLogin;
    @BindView(R.id.tv_kefu_phone)
    TextView mTvKefuPhone;

    public static void launcher(Context context) {
        LauncherHelper.getInstance().launcherActivity(context, UserLoginActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_login;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void setUpView() {
        setUpToolbar("登录", 2);
        String sAuto = CacheUtils.getInstance().getString(Constant.KEY_AUTO);

        boolean auto;
        // A missing entry counts as off. Only the exact string "1" turns auto login on, so "0" or
        // any other value leaves it off.
        if (TextUtils.isEmpty(sAuto)) {
            auto = false;
        } else {
            auto = sAuto.equals("1");
        }
        mCbAutoLogin.setChecked(auto);

        if (auto) {
            String username = CacheUtils.getInstance().getString(Constant.KEY_USER_NAME);
            String password = CacheUtils.getInstance().getString(Constant.KEY_USER_PASSWORD);

            mEtPhone.setText(username);
            mEtPwd.setText(password);

            // Runs the same validation as a button press, so empty saved values only produce a
            // warning, not a request.
            login();
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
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

        // Writes "1" or "0" on every change, so the choice is kept across restarts even if no
        // login follows.
        mCbAutoLogin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                CacheUtils.getInstance().put(Constant.KEY_AUTO, isChecked ? "1" : "0");
            }
        });
    }

    @OnClick({R.id.tv_del_phone, R.id.tv_del_pwd, R.id.btn_login, R.id.btn_registered, R.id.btn_find_pwd, R.id.tv_kefu_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_del_phone:
                mEtPhone.setText(null);
                mTvDelPhone.setVisibility(View.GONE);
                break;
            case R.id.tv_del_pwd:
                mEtPwd.setText(null);
                mTvDelPwd.setVisibility(View.GONE);
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.btn_registered:
                RegisteredActivity.launcher(mActivity);
                break;
            case R.id.btn_find_pwd:
                UserFindPwdActivity.launcher(mActivity);
                break;
            case R.id.tv_kefu_phone:
                // Confirmation dialog shown before dialing. Its content text is fixed, while the
                // number actually called comes from Constant.tel_400.
                new MaterialDialog.Builder(mActivity)
                        .title("联系客服")
                        .content("0000-0000000")
                        .positiveText("拨号")
                        .negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // CALL_PHONE is requested at runtime only after the user confirms;
                                // RxPermissions emits true when it is granted.
                                new RxPermissions(mActivity)
                                        .request(Manifest.permission.CALL_PHONE)
                                        .subscribe(new Action1<Boolean>() {
                                            @Override
                                            public void call(Boolean aBoolean) {
                                                if (aBoolean) {
                                                    // ACTION_CALL places the call directly rather than
                                                    // opening the dialer, which is why the permission
                                                    // check comes first.
                                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(Constant.tel_400));
                                                    startActivity(intent);
                                                } else {
                                                    showMessage(TYPE_ERROR, "请授予应用拨打电话的权限");
                                                }
                                            }
                                        });
                            }
                        })
                        .show();
                break;
        }
    }

    /**
     * Both fields must be non-empty. The user name is checked first, so if both are empty only the
     * user-name warning appears.
     */
    private void login() {
        String username = mEtPhone.getText().toString();
        String password = mEtPwd.getText().toString();

        if (TextUtils.isEmpty(username)) {
            showMessage(TYPE_WARN, "请输入用户名");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showMessage(TYPE_WARN, "请输入密码");
            return;
        }
        // Credentials are cached only while the box is ticked, which gives the auto-login path in
        // setUpView something to restore. Unticking does not remove values stored earlier.
        if (mCbAutoLogin.isChecked()) {
            CacheUtils.getInstance().put(Constant.KEY_USER_NAME, username);
            CacheUtils.getInstance().put(Constant.KEY_USER_PASSWORD, password);
        }
        mPresenter.login(username, password);
    }

    @Override
    public void startCountDown(long time) {

    }

    @Override
    public void login(BaseModel<UserDetail> model) {
        // The state comes from the returned user data, and state 1 blocks entry.
        if (model.getData().getState() == 1) {
            showMessage(TYPE_ERROR, "用户被禁用");
            // Clearing the whole cache also drops KEY_AUTO and the stored credentials, so the next
            // start does not auto-login.
            CacheUtils.getInstance().clear();
        } else {
            // Finishing after launching MainActivity keeps the login screen off the back stack.
            MainActivity.launcher(mActivity);
            this.finish();
        }
    }

    @Override
    public void registered(BaseModel<UserDetail> model) {
    }

    @Override
    public void updatePass(BaseModel<BaseModel.StaticModel> model) {
    }

    @Override
    public void getProvince(BaseModel<List<AddressDetail>> model) {

    }

    @Override
    public void getUnit(HashMap<String, ArrayList<String>> louhaoMap, HashMap<String, ArrayList<String>> loucengMap, HashMap<String, ArrayList<String>> unitMap) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here: AppManager exits the app and this activity finishes, so back
        // never returns to an earlier screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().appExit(mActivity);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
