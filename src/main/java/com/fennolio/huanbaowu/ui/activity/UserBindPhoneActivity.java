/*
 * Lets a user bind a phone number. They type a number, request a verification code, then submit
 * both to LoginPresenter.bindPhone. Input is checked on this screen before each presenter call. A
 * clear icon shows while the phone field has text. The presenter drives the code button's
 * countdown through startCountDown, and updatePass closes the screen. The other LoginContract.View
 * callbacks are empty.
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

public class UserBindPhoneActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.tv_auth_code)
    TextView mTvAuthCode;
    @BindView(R.id.et_auth_code)
    EditText mEtAuthCode;
    @BindView(R.id.tv_del_phone)
    ImageView mTvDelPhone;

    /**
     * LauncherHelper starts the screen with only the class, so no extras are passed.
     */
    public static void launcher(Context context){
        LauncherHelper.getInstance().launcherActivity(context,UserBindPhoneActivity.class);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_bind_phone;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void setUpView() {
        setUpToolbar("绑定手机");
        mPresenter.getUserDetail();
    }
    @Override
    protected void setListener() {
        // The base activity's listeners are set up first, then the phone text watcher is added.
        super.setListener();
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The icon is visible only while the field has text. Clearing the field through
                // the icon therefore hides the icon again via this same callback.
                if (s.length()>0){
                    mTvDelPhone.setVisibility(View.VISIBLE);
                }else {
                    mTvDelPhone.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void startCountDown(long time) {
        // Zero means the countdown is over: the label changes to a retry prompt and the view is
        // enabled again. Any other value, such as 42, shows "42s" and keeps the view disabled so
        // no second code can be requested meanwhile.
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
    public void updatePass(BaseModel<BaseModel.StaticModel> modelBaseModel) {
        // The screen closes as soon as the presenter reports through this callback.
        finish();
    }

    @Override
    public void getProvince(BaseModel<List<AddressDetail>> modelBaseModel) {

    }

    @Override
    public void getUnit(HashMap<String, ArrayList<String>> louhaoMap, HashMap<String, ArrayList<String>> loucengMap, HashMap<String, ArrayList<String>> unitMap) {

    }

    @OnClick({R.id.tv_del_phone, R.id.tv_auth_code, R.id.btn_bind})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_del_phone:
                // Setting null text fires onTextChanged with an empty sequence, which hides this
                // icon.
                mEtPhone.setText(null);
                break;
            case R.id.tv_auth_code:
                String mobile = mEtPhone.getText().toString();
                // An invalid number only shows a warning and nothing is sent. A valid one goes to
                // getCode together with the fixed second argument.
                if (!RegexUtil.isPhoneNumber(mobile)) {
                    showMessage(TYPE_WARN, "请输入正确的手机号码");
                } else {
                    mPresenter.getCode(mobile, 1);
                }
                break;
            case R.id.btn_bind:
                bind();

                break;
            default:
                break;
        }
    }

    /**
     * Only checks that both fields are non-empty, phone first, so at most one warning appears per
     * tap. The phone format is not re-checked here the way it is for code requests.
     */
    private void bind() {
        String phone = mEtPhone.getText().toString();
        String code = mEtAuthCode.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showMessage(TYPE_WARN, "请输入手机号码");
        } else if (TextUtils.isEmpty(code)) {
            showMessage(TYPE_WARN, "请输入验证码");
        } else {
            mPresenter.bindPhone(phone, code);
        }
    }

}
