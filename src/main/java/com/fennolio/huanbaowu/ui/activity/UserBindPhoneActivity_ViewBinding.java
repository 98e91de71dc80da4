/*
 * Binds UserBindPhoneActivity's layout: two EditTexts and two tap targets become target fields.
 * tv_auth_code, tv_del_phone and btn_bind get debounced listeners forwarding to target.onClick.
 * unbind clears the four fields, then removes the three listeners and drops the stored views. It
 * may run only once.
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

public class UserBindPhoneActivity_ViewBinding<T extends UserBindPhoneActivity> extends BaseActivity_ViewBinding<T> {
  private View viewTvAuthCode;
  private View viewTvDelPhone;
  private View viewBtnBind;

  @UiThread
  public UserBindPhoneActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    // One lookup feeds both the mTvAuthCode field and the listener, so both refer to the same
    // view.
    view = Utils.findRequiredView(source, R.id.tv_auth_code, "field 'mTvAuthCode' and method 'onClick'");
    target.mTvAuthCode = Utils.castView(view, R.id.tv_auth_code, "field 'mTvAuthCode'", TextView.class);
    viewTvAuthCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'mEtAuthCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_del_phone, "field 'mTvDelPhone' and method 'onClick'");
    // mTvDelPhone is cast to ImageView, so the view with this id must be an ImageView or subclass
    // or castView throws IllegalStateException.
    target.mTvDelPhone = Utils.castView(view, R.id.tv_del_phone, "field 'mTvDelPhone'", ImageView.class);
    viewTvDelPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_bind has no target field; viewBtnBind is the only handle unbind has to remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_bind, "method 'onClick'");
    viewBtnBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Captured before super.unbind() so the field clears below still reach the activity.
    T target = this.target;

    super.unbind();

    target.mEtPhone = null;
    target.mTvAuthCode = null;
    target.mEtAuthCode = null;
    target.mTvDelPhone = null;

    // Removing each listener breaks its captured reference to target. Nulling the field afterwards
    // means a second unbind throws NullPointerException.
    viewTvAuthCode.setOnClickListener(null);
    viewTvAuthCode = null;
    viewTvDelPhone.setOnClickListener(null);
    viewTvDelPhone = null;
    viewBtnBind.setOnClickListener(null);
    viewBtnBind = null;
  }
}
