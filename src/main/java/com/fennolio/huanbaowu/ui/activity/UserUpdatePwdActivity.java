/*
 * Change-password screen: the user enters the old password and the new one twice. submit checks
 * them locally, then asks the injected LoginPresenter to update the password. Setting up the view
 * also asks the presenter for the user's details. Clear icons next to the old-password and
 * confirmation fields follow their text through watchers. When the presenter calls updatePass, the
 * login screen opens; the other LoginContract.View callbacks do nothing here.
 */
package com.fennolio.huanbaowu.ui.activity;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 修改密码
 */
public class UserUpdatePwdActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {
    @BindView(R.id.et_old_pwd)
    EditText mEtOldPwd;
    @BindView(R.id.et_new_pwd1)
    EditText mEtNewPwd1;
    @BindView(R.id.et_new_pwd2)
    EditText mEtNewPwd2;
    /**
     * Bound to the old-password field: both its watcher and its click case act on mEtOldPwd.
     */
    @BindView(R.id.tv_del_phone)
    ImageView mTvDelPhone;
    /**
     * Bound to the second new-password field, not the first.
     */
    @BindView(R.id.tv_del_pwd)
    ImageView mTvDelPwd;

    public static void launcher(Context context) {
        LauncherHelper.getInstance().launcherActivity(context, UserUpdatePwdActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_update_pwd;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void setUpView() {
        setUpToolbar("修改密码");
        // Fired during setup, before any user input.
        mPresenter.getUserDetail();
    }

    @Override
    protected void setListener() {
        super.setListener();
        mEtOldPwd.addTextChangedListener(new TextWatcher() {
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
        // Only the confirmation field has a watcher and clear icon; the first new-password field
        // has neither.
        mEtNewPwd2.addTextChangedListener(new TextWatcher() {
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

    @Override
    public void startCountDown(long time) {

    }

    @Override
    public void login(BaseModel<UserDetail> model) {

    }

    @Override
    public void registered(BaseModel<UserDetail> model) {

    }

    @Override
    public void updatePass(BaseModel<BaseModel.StaticModel> model) {
        // Sends the user to the login screen after a successful change, where the new password
        // applies.
        UserLoginActivity.launcher(mActivity);
    }

    @Override
    public void getProvince(BaseModel<List<AddressDetail>> model) {

    }

    @Override
    public void getUnit(HashMap<String, ArrayList<String>> louhaoMap, HashMap<String, ArrayList<String>> loucengMap, HashMap<String, ArrayList<String>> unitMap) {

    }

    @OnClick({R.id.tv_del_phone, R.id.tv_del_pwd, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                submit();
                break;
            // Only the text is cleared here; the watcher then sees an empty field and hides the
            // icon.
            case R.id.tv_del_phone:
                mEtOldPwd.setText(null);
                break;
            case R.id.tv_del_pwd:
                mEtNewPwd2.setText(null);
                break;
        }
    }

    /**
     * Runs four checks in order, each stopping with a warning: old password present, first new
     * password present, both new entries equal, and new different from old. An empty confirmation
     * fails the equality test because the first entry is already known to be non-empty. For
     * example, old "abc12" with "abc12" entered twice passes the first three checks and is
     * rejected by the last.
     */
    private void submit() {
        String oldPwd = mEtOldPwd.getText().toString();
        String newPwd1 = mEtNewPwd1.getText().toString();
        String newPwd2 = mEtNewPwd2.getText().toString();

        if (TextUtils.isEmpty(oldPwd)) {
            showMessage(TYPE_WARN, "请输入旧密码");
            return;
        }
        if (TextUtils.isEmpty(newPwd1)) {
            showMessage(TYPE_WARN, "请输入新密码");
            return;
        }

        // TextUtils.equals compares contents and accepts nulls, unlike ==.
        if (!TextUtils.equals(newPwd1, newPwd2)) {
            showMessage(TYPE_WARN, "请输入相同新密码");
            return;
        }

        if (TextUtils.equals(oldPwd, newPwd1)) {
            showMessage(TYPE_WARN, "新旧密码不能相同");
            return;
        }
        // Only the first new entry is sent; after the equality check it matches the second.
        mPresenter.updatePass(oldPwd, newPwd1);
    }
}
