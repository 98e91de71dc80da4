/*
 * Binds UserFindPwdActivity's layout into target fields: phone, code and password EditTexts, two
 * clear icons and a code view. Five views get debounced listeners that forward to target.onClick.
 * The private view fields keep those five clickable views, two of which have no target field, so
 * unbind can strip every listener after clearing the fields. Construct on the UI thread once the
 * layout is inflated into source.
 */
package com.fennolio.huanbaowu.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.base.BaseActivity_ViewBinding;

public class UserFindPwdActivity_ViewBinding<T extends UserFindPwdActivity> extends BaseActivity_ViewBinding<T> {
  private View viewTvDelPhone;
  private View viewTvAuthCode;
  private View viewTvDelPwd;
  private View viewBtnSure;
  private View viewTvLogin;

  @UiThread
  public UserFindPwdActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    // Lookup and cast are separate so the same view fills mTvDelPhone and viewTvDelPhone and
    // receives the listener. The description names both uses for the missing-view error.
    view = Utils.findRequiredView(source, R.id.tv_del_phone, "field 'mTvDelPhone' and method 'onClick'");
    target.mTvDelPhone = Utils.castView(view, R.id.tv_del_phone, "field 'mTvDelPhone'", ImageView.class);
    viewTvDelPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'mEtAuthCode'", EditText.class);
    // Every listener shares one debouncer, so a fast second tap on tv_auth_code is dropped before
    // reaching onClick.
    view = Utils.findRequiredView(source, R.id.tv_auth_code, "field 'mTvAuthCode' and method 'onClick'");
    target.mTvAuthCode = Utils.castView(view, R.id.tv_auth_code, "field 'mTvAuthCode'", TextView.class);
    viewTvAuthCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mEtPwd is found and cast in one step; an id present on a non-EditText view fails here with
    // IllegalStateException.
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_del_pwd, "field 'mTvDelPwd' and method 'onClick'");
    target.mTvDelPwd = Utils.castView(view, R.id.tv_del_pwd, "field 'mTvDelPwd'", ImageView.class);
    viewTvDelPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_sure and tv_login exist only as click sources. viewBtnSure and viewTvLogin are stored
    // solely so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
    viewBtnSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Captured before super.unbind() so the clears below use the reference held on entry.
    T target = this.target;

    super.unbind();

    target.mEtPhone = null;
    target.mTvDelPhone = null;
    target.mEtAuthCode = null;
    target.mTvAuthCode = null;
    target.mEtPwd = null;
    target.mTvDelPwd = null;

    // Each listener captures target, so removing it stops the views from holding the activity. The
    // view fields are nulled afterwards, making a repeat unbind throw NullPointerException.
    viewTvDelPhone.setOnClickListener(null);
    viewTvDelPhone = null;
    viewTvAuthCode.setOnClickListener(null);
    viewTvAuthCode = null;
    viewTvDelPwd.setOnClickListener(null);
    viewTvDelPwd = null;
    viewBtnSure.setOnClickListener(null);
    viewBtnSure = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
  }
}
