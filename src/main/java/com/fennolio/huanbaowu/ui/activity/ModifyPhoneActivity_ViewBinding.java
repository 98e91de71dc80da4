/*
 * Binds ModifyPhoneActivity's two buttons, two text fields and new-number row, and routes clicks
 * on both buttons to the activity's single onClick, which tells them apart by view id. The button
 * views are kept so that unbind can detach their listeners as well as clear the activity's
 * references.
 */
package com.fennolio.huanbaowu.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.base.BaseActivity_ViewBinding;
import com.ralsarex.corelibrary.widget.buttons.UIButton;

public class ModifyPhoneActivity_ViewBinding<T extends ModifyPhoneActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Held only so unbind can remove the click listener.
     */
    private View btnSendCodeView;
    private View btnUnbindNextView;

    @UiThread
    public ModifyPhoneActivity_ViewBinding(T target, View source) {
        super(target, source);

        View view;
        // Found as a plain View first because the same view serves both the field and the
        // listener; castView then checks that it is a UIButton.
        view = Utils.findRequiredView(source, R.id.btn_send_code, "field 'mBtnAuthCode' and method 'onClick'");
        target.mBtnAuthCode = Utils.castView(view, R.id.btn_send_code, "field 'mBtnAuthCode'", UIButton.class);
        btnSendCodeView = view;
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a
        // double tap does not run onClick twice at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_unbind_next, "field 'mBtnNext' and method 'onClick'");
        target.mBtnNext = Utils.castView(view, R.id.btn_unbind_next, "field 'mBtnNext'", UIButton.class);
        btnUnbindNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mEtModifyCode = Utils.findRequiredViewAsType(source, R.id.et_modify_code, "field 'mEtModifyCode'", EditText.class);
        target.mEtBingPhone = Utils.findRequiredViewAsType(source, R.id.et_phone_bing_phone, "field 'mEtBingPhone'", EditText.class);
        target.mRlBindPhone = Utils.findRequiredViewAsType(source, R.id.rl_bind_phone, "field 'mRlBindPhone'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.mBtnAuthCode = null;
        target.mBtnNext = null;
        target.mEtModifyCode = null;
        target.mEtBingPhone = null;
        target.mRlBindPhone = null;

        // Removing the listeners releases the anonymous classes that capture target.
        btnSendCodeView.setOnClickListener(null);
        btnSendCodeView = null;
        btnUnbindNextView.setOnClickListener(null);
        btnUnbindNextView = null;
    }
}
