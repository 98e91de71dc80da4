/*
 * Binds the password-change screen's views into the activity passed in. The constructor finds the
 * three password fields and the two clear icons and stores them on the target. Clicks on both
 * icons and on the submit button all go to the target's single onClick(View). unbind lets the base
 * binding release its part first, then nulls the target's view fields and detaches each listener.
 */
package com.fennolio.huanbaowu.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.base.BaseActivity_ViewBinding;

public class UserUpdatePwdActivity_ViewBinding<T extends UserUpdatePwdActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Held only so unbind can remove the listener set here; the submit button has no field on the
     * target, so this is the only reference to it.
     */
    private View viewTvDelPhone;
    private View viewTvDelPwd;
    private View viewBtnSubmit;

    @UiThread
    public UserUpdatePwdActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.mEtOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'mEtOldPwd'", EditText.class);
        // findRequiredView raises an error quoting this description if the id is missing from the
        // layout, so every view here must exist.
        View view = Utils.findRequiredView(source, R.id.tv_del_phone, "field 'mTvDelPhone' and method 'onClick'");
        target.mTvDelPhone = Utils.castView(view, R.id.tv_del_phone, "field 'mTvDelPhone'", ImageView.class);
        viewTvDelPhone = view;
        // All three listeners call the same onClick, so the activity must tell them apart by the
        // clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mEtNewPwd1 = Utils.findRequiredViewAsType(source, R.id.et_new_pwd1, "field 'mEtNewPwd1'", EditText.class);
        target.mEtNewPwd2 = Utils.findRequiredViewAsType(source, R.id.et_new_pwd2, "field 'mEtNewPwd2'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_del_pwd, "field 'mTvDelPwd' and method 'onClick'");
        target.mTvDelPwd = Utils.castView(view, R.id.tv_del_pwd, "field 'mTvDelPwd'", ImageView.class);
        viewTvDelPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        viewBtnSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Captured before super.unbind() so the nulling below still has the activity to work on.
        T target = this.target;

        super.unbind();

        target.mEtOldPwd = null;
        target.mTvDelPhone = null;
        target.mEtNewPwd1 = null;
        target.mEtNewPwd2 = null;
        target.mTvDelPwd = null;

        viewTvDelPhone.setOnClickListener(null);
        viewTvDelPhone = null;
        viewTvDelPwd.setOnClickListener(null);
        viewTvDelPwd = null;
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
    }
}
