/*
 * Runs a two-step phone number change: the user first proves the current number from the "phone"
 * extra with a code, then enters a new number and its code to bind it. The label on mBtnNext is
 * the step marker; onClick reads it to pick a presenter call, and resultData switches to step two
 * once the old code checks out. The presenter drives the resend countdown through startCountDown.
 * While resumed, an EventUserName event opens a modal logout dialog, and its re-login result
 * returns through login.
 */
package com.fennolio.huanbaowu.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.app.App;
import com.fennolio.huanbaowu.base.BaseActivity;
import com.fennolio.huanbaowu.constants.Constant;
import com.fennolio.huanbaowu.event.EventUserName;
import com.fennolio.huanbaowu.mvp.contract.ModifyPhoneContract;
import com.fennolio.huanbaowu.mvp.model.BaseModel;
import com.fennolio.huanbaowu.mvp.model.UserDetail;
import com.fennolio.huanbaowu.mvp.presenter.ModifyPhonePresenter;
import com.socks.library.KLog;
import com.ralsarex.corelibrary.app.LauncherHelper;
import com.ralsarex.corelibrary.utils.CacheUtils;
import com.ralsarex.corelibrary.utils.RegexUtil;
import com.ralsarex.corelibrary.widget.buttons.UIButton;

import org.greenrobot.eventbus.Subscribe;

public class ModifyPhoneActivity extends BaseActivity<ModifyPhonePresenter> implements ModifyPhoneContract.View {
    @BindView(R.id.et_modify_code)
    EditText mEtModifyCode;
    @BindView(R.id.btn_send_code)
    UIButton mBtnAuthCode;
    @BindView(R.id.btn_unbind_next)
    UIButton mBtnNext;
    @BindView(R.id.et_phone_bing_phone)
    EditText mEtBingPhone;
    @BindView(R.id.rl_bind_phone)
    RelativeLayout mRlBindPhone;

    /**
     * Current bound number from the launching intent; null if the extra was not supplied.
     */
    private String phone;
    /**
     * Last logout dialog built by noUserName, kept so a second event does not stack another one
     * while it shows.
     */
    private MaterialDialog dialog;

    /**
     * True only between onResume and onPause.
     */
    private boolean isFront = false;

    public static void launcher(Context context, Bundle bundle) {
        LauncherHelper.getInstance().launcherActivity(context, ModifyPhoneActivity.class, bundle);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        phone = getIntent().getStringExtra("phone");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_phone;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void setUpView() {
        setUpToolbar("修改绑定手机");
        // The new-number row stays hidden until resultData accepts the old number's code.
        mRlBindPhone.setVisibility(View.GONE);
    }

    @Override
    public void startCountDown(long time) {
        // The countdown ends at 0: for example, 42 shows "42s" and disables the button, and 0
        // restores the resend label and enables it.
        if (time == 0) {
            mBtnAuthCode.setText("重新获取验证码");
            mBtnAuthCode.setEnabled(true);
        } else {
            mBtnAuthCode.setText(time + "s");
            mBtnAuthCode.setEnabled(false);
        }
    }

    @Override
    public void resultData(BaseModel<BaseModel.StaticModel> modelBaseModel) {
        // A non-zero code changes nothing. In step one, success empties the code field, stops the
        // countdown and resets the send button so a code can be requested for the new number. In
        // step two, success closes the screen.
        if (modelBaseModel.getCode() == 0) {
            if (mBtnNext.getText().toString().equals("下一步")) {
                setUpToolbar("绑定新手机");
                mRlBindPhone.setVisibility(View.VISIBLE);
                mBtnNext.setText("确定");
                mEtModifyCode.setText("");
                mEtModifyCode.clearFocus();
                mPresenter.stopCountDown();
                mBtnAuthCode.setText("发送");
                mBtnAuthCode.setEnabled(true);
            } else {

                finish();
            }
        }
    }

    @OnClick({R.id.btn_send_code, R.id.btn_unbind_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send_code:
                KLog.e("mBtnNext === " + mBtnNext.getText().toString());
                // Step one sends a code to the stored old number with type 3. Step two first
                // checks the typed number and then sends with type 1.
                if (mBtnNext.getText().toString().equals("下一步")) {
                    mPresenter.getCode(phone, 3);
                } else {
                    if (RegexUtil.isPhoneNumber(mEtBingPhone.getText().toString())) {
                        mPresenter.getCode(mEtBingPhone.getText().toString(), 1);
                    } else {
                        showMessage(TYPE_WARN, "请输入正确的手机号码");
                    }
                }

                break;
            case R.id.btn_unbind_next:
                // Step one needs only a non-empty code. Step two needs a valid new number and a
                // code, and the return skips bindPhone when the code is empty.
                if (mBtnNext.getText().toString().equals("下一步")) {
                    String code = mEtModifyCode.getText().toString();
                    if ("".equals(code)) {
                        showMessage(TYPE_WARN, "请输入验证码");
                    } else {
                        mPresenter.checkOldPhoneCode(phone, code);
                    }
                } else {
                    if (RegexUtil.isPhoneNumber(mEtBingPhone.getText().toString())) {

                        if (TextUtils.isEmpty(mEtModifyCode.getText().toString())) {
                            showMessage(TYPE_WARN, "请输入验证码");
                            return;
                        }
                        mPresenter.bindPhone(mEtBingPhone.getText().toString(),
                                mEtModifyCode.getText().toString());
                    } else {
                        showMessage(TYPE_WARN, "请输入正确的手机号码");
                    }
                }
                break;
        }
    }

    @Override
    public void login(BaseModel<UserDetail> t) {
        if (t.getCode() == 0) {
            // A successful re-login from the dialog reloads data through setUpData.
            setUpData();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so events posted while the screen is stopped
        // are not delivered here.
        App.getInstance().getEventBus().register(this);
    }

    @Override
    public void onStop() {
        App.getInstance().getEventBus().unregister(this);
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        isFront = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isFront = false;

        // A dialog that is not showing is dropped so the next event builds a new one. A dialog
        // still on screen is kept so noUserName does not open a second.
        if (dialog != null && !dialog.isShowing()) {
            dialog = null;
        }
    }

    @Subscribe
    public void noUserName(EventUserName eventNoUser) {
        if (eventNoUser.isComplete() && isFront && (dialog == null || !dialog.isShowing())) {
            dialog = new MaterialDialog.Builder(mActivity)
                    .title("下线通知")
                    .content(eventNoUser.getMsg())
                    .positiveText("退出")
                    .negativeText("重新登录")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Exit clears the whole cache, saved credentials included, before
                            // opening the login screen.
                            CacheUtils.getInstance().clear();
                            UserLoginActivity.launcher(mActivity);
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Re-login reuses the cached name and password, and the result arrives
                            // in login.
                            String username = CacheUtils.getInstance().getString(Constant.KEY_USER_NAME);
                            String password = CacheUtils.getInstance().getString(Constant.KEY_USER_PASSWORD);
                            mPresenter.login(username, password);
                        }
                    })
                    .show();
            // Not cancelable, so the dialog closes only through one of its two buttons.
            dialog.setCancelable(false);
        }
    }
}
