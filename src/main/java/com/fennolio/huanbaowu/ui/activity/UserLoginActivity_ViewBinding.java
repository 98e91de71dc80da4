/*
 * Binds UserLoginActivity's layout: the phone and password EditTexts, the auto-login CheckBox and
 * three tap targets become target fields. Six views get debounced listeners that all forward to
 * target.onClick. The six private view fields hold exactly those clickable views, three without a
 * target field, so unbind can remove every listener after clearing the fields. Construct on the UI
 * thread once the layout is inflated into source, and call unbind once.
 */
package com.fennolio.huanbaowu.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.base.BaseActivity_ViewBinding;

public class UserLoginActivity_ViewBinding<T extends UserLoginActivity> extends BaseActivity_ViewBinding<T> {
  private View viewTvDelPhone;
  private View viewTvDelPwd;
  private View viewTvKefuPhone;
  private View viewBtnLogin;
  private View viewBtnRegistered;
  private View viewBtnFindPwd;

  @UiThread
  public UserLoginActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Every lookup is required: a missing id or a view of another class throws
    // IllegalStateException, with the description string naming the field or method it was for.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_del_phone, "field 'mTvDelPhone' and method 'onClick'");
    target.mTvDelPhone = Utils.castView(view, R.id.tv_del_phone, "field 'mTvDelPhone'", ImageView.class);
    viewTvDelPhone = view;
    // All six listeners route to the same target.onClick, passing the tapped view. A second tap
    // arriving before the shared debouncer re-enables is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // mCbAutoLogin gets no listener here; its checked state is reachable only through this field.
    target.mCbAutoLogin = Utils.findRequiredViewAsType(source, R.id.cb_auto_login, "field 'mCbAutoLogin'", CheckBox.class);
    // tv_kefu_phone is both field and click source, and mTvKefuPhone is typed TextView, so a
    // different widget under that id fails the cast.
    view = Utils.findRequiredView(source, R.id.tv_kefu_phone, "field 'mTvKefuPhone' and method 'onClick'");
    target.mTvKefuPhone = Utils.castView(view, R.id.tv_kefu_phone, "field 'mTvKefuPhone'", TextView.class);
    viewTvKefuPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three buttons are click sources only. onClick receives the button as its argument, and
    // no target field refers to them.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_registered, "method 'onClick'");
    viewBtnRegistered = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_find_pwd, "method 'onClick'");
    viewBtnFindPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read before super.unbind() so the clears below reach the activity whatever the base call
    // does with this.target.
    T target = this.target;

    super.unbind();

    // Clearing these fields only drops references; the views stay in the layout.
    target.mEtPhone = null;
    target.mTvDelPhone = null;
    target.mEtPwd = null;
    target.mTvDelPwd = null;
    target.mCbAutoLogin = null;
    target.mTvKefuPhone = null;

    // Listeners are detached because each captures target. Each view field is then nulled, so a
    // second unbind would throw NullPointerException at viewTvDelPhone.
    viewTvDelPhone.setOnClickListener(null);
    viewTvDelPhone = null;
    viewTvDelPwd.setOnClickListener(null);
    viewTvDelPwd = null;
    viewTvKefuPhone.setOnClickListener(null);
    viewTvKefuPhone = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewBtnRegistered.setOnClickListener(null);
    viewBtnRegistered = null;
    viewBtnFindPwd.setOnClickListener(null);
    viewBtnFindPwd = null;
  }
}
