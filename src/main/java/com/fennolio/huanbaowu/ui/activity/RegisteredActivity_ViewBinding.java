/*
 * Binds the registration screen's views to RegisteredActivity's fields and routes their clicks to
 * its onClick. The constructor looks up each required view by id, casting where a typed field is
 * needed, and attaches a debouncing listener to the code button, the register button and the
 * disclaimer text. Each of these clickable views is kept in a field. unbind undoes this by nulling
 * the activity's view fields and detaching and dropping each listener, so it relies on the
 * constructor having run first.
 */
package com.fennolio.huanbaowu.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.base.BaseActivity_ViewBinding;
import com.ralsarex.corelibrary.widget.buttons.UIButton;

public class RegisteredActivity_ViewBinding<T extends RegisteredActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * These hold the three clickable views so that unbind can remove their listeners.
     */
    private View view2131689738;
    private View view2131689743;
    private View view2131689742;

    @UiThread
    public RegisteredActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        target.mCbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'mCbAgree'", CheckBox.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone_reg, "field 'mEtPhone'", EditText.class);
        // The code button is both a bound field and a click source, so it is found once and then
        // cast to UIButton for the field.
        view = Utils.findRequiredView(source, R.id.btn_auth_code_reg, "field 'mBtnAuthCode' and method 'onClick'");
        target.mBtnAuthCode = Utils.castView(view, R.id.btn_auth_code_reg, "field 'mBtnAuthCode'", UIButton.class);
        view2131689738 = view;
        // Each listener forwards to the same onClick on the activity, which tells the buttons
        // apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mEtAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code_reg, "field 'mEtAuthCode'", EditText.class);
        target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd_reg, "field 'mEtPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_registered_reg, "method 'onClick'");
        view2131689743 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_disclaimer, "method 'onClick'");
        view2131689742 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local before the superclass unbind runs, and the fields below
        // are cleared through that local.
        T target = this.target;
        super.unbind();

        target.mCbAgree = null;
        target.mEtPhone = null;
        target.mBtnAuthCode = null;
        target.mEtAuthCode = null;
        target.mEtPwd = null;

        view2131689738.setOnClickListener(null);
        view2131689738 = null;
        view2131689743.setOnClickListener(null);
        view2131689743 = null;
        view2131689742.setOnClickListener(null);
        view2131689742 = null;
    }
}
