/*
 * Finds each view a SubscribeDetailActivity needs in its layout, stores it in the matching field
 * on the target, and wires three clickable views so their taps reach the target's onClick. unbind
 * reverses all of this. The constructor has to run after the activity's content view exists,
 * because every lookup is required and throws when an id is absent. The three click sources are
 * also kept in private fields so unbind can detach their listeners. The base class binds before
 * these lookups and unbinds before these fields are cleared.
 */
package com.fennolio.huanbaowu.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.base.BaseActivity_ViewBinding;

public class SubscribeDetailActivity_ViewBinding<T extends SubscribeDetailActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept as a plain View only so unbind can remove its click listener; the same reason holds for
   * the two fields below.
   */
  private View viewTvServiceUserPhone;

  private View viewBtnOperatorRight;

  private View viewTvCopyCode;

  @UiThread
  public SubscribeDetailActivity_ViewBinding(final T target, View source) {
    // The base binding runs first, so any views it handles are in place before this class's
    // lookups start.
    super(target, source);

    View view;
    // Each required lookup also casts to the given class. The quoted description only appears in
    // the exception raised when the id is missing or the view has another type.
    target.mIvSubsStatus = Utils.findRequiredViewAsType(source, R.id.iv_subs_status, "field 'mIvSubsStatus'", ImageView.class);
    target.mTvSubsStatus = Utils.findRequiredViewAsType(source, R.id.tv_subs_status, "field 'mTvSubsStatus'", TextView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'mTvUserPhone'", TextView.class);
    target.mTvUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_user_address, "field 'mTvUserAddress'", TextView.class);
    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvTag'", TextView.class);
    target.mTvSubsName = Utils.findRequiredViewAsType(source, R.id.tv_subs_name, "field 'mTvSubsName'", TextView.class);
    target.mTvSubsTime = Utils.findRequiredViewAsType(source, R.id.tv_subs_time, "field 'mTvSubsTime'", TextView.class);
    target.mTvSubsRemark = Utils.findRequiredViewAsType(source, R.id.tv_subs_remark, "field 'mTvSubsRemark'", TextView.class);
    target.mTvRefuse = Utils.findRequiredViewAsType(source, R.id.tv_refuse, "field 'mTvRefuse'", TextView.class);
    target.mLlytRefuse = Utils.findRequiredViewAsType(source, R.id.llyt_refuse, "field 'mLlytRefuse'", LinearLayout.class);
    target.mTvServiceUsername = Utils.findRequiredViewAsType(source, R.id.tv_service_username, "field 'mTvServiceUsername'", TextView.class);
    target.mTvServiceYuyueTime = Utils.findRequiredViewAsType(source, R.id.tv_service_yuyue_time, "field 'mTvServiceYuyueTime'", TextView.class);
    target.mTvServiceJiedanTime = Utils.findRequiredViewAsType(source, R.id.tv_service_jiedan_time, "field 'mTvServiceJiedanTime'", TextView.class);
    target.mTvServiceFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_service_finish_time, "field 'mTvServiceFinishTime'", TextView.class);
    target.mTvServiceSnsCode = Utils.findRequiredViewAsType(source, R.id.tv_service_sns_code, "field 'mTvServiceSnsCode'", TextView.class);
    target.mTvServicePrice = Utils.findRequiredViewAsType(source, R.id.tv_service_price, "field 'mTvServicePrice'", TextView.class);
    // A view that is both a field and a click target is looked up once and then cast, so the field
    // and the listener share one instance.
    view = Utils.findRequiredView(source, R.id.tv_service_user_phone, "field 'mTvServiceUserPhone' and method 'onClick'");
    target.mTvServiceUserPhone = Utils.castView(view, R.id.tv_service_user_phone, "field 'mTvServiceUserPhone'", TextView.class);
    viewTvServiceUserPhone = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself on
    // the main thread, so a rapid double tap calls target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same onClick, which has to tell its sources apart by the id
        // of the view passed in.
        target.onClick(p0);
      }
    });
    target.mLlytAcceptTime = Utils.findRequiredViewAsType(source, R.id.llyt_accept_time, "field 'mLlytAcceptTime'", LinearLayout.class);
    target.mLlytCommpleteTime = Utils.findRequiredViewAsType(source, R.id.llyt_commplete_time, "field 'mLlytCommpleteTime'", LinearLayout.class);
    target.mLlytSnPrice = Utils.findRequiredViewAsType(source, R.id.llyt_sn_price, "field 'mLlytSnPrice'", LinearLayout.class);
    target.mLlytAdmin = Utils.findRequiredViewAsType(source, R.id.llyt_admin, "field 'mLlytAdmin'", LinearLayout.class);
    // The id btn_operator_right is bound to the field mBtnCancel; renaming either side must keep
    // this pairing.
    view = Utils.findRequiredView(source, R.id.btn_operator_right, "field 'mBtnCancel' and method 'onClick'");
    target.mBtnCancel = Utils.castView(view, R.id.btn_operator_right, "field 'mBtnCancel'", Button.class);
    viewBtnOperatorRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlytPhoto = Utils.findRequiredViewAsType(source, R.id.llyt_photo, "field 'mLlytPhoto'", LinearLayout.class);
    target.mLlytOperation = Utils.findRequiredViewAsType(source, R.id.llyt_operation, "field 'mLlytOperation'", LinearLayout.class);
    // tv_copy_code has no field on the target and is bound only for clicks, so the field-clearing
    // block in unbind does not touch it.
    view = Utils.findRequiredView(source, R.id.tv_copy_code, "method 'onClick'");
    viewTvCopyCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before the base unbind runs, and that local is what the
    // field clearing below uses.
    T target = this.target;
    super.unbind();

    // After unbind every bound field reads null, so activity code that touches these views after
    // unbinding gets a NullPointerException.
    target.mIvSubsStatus = null;
    target.mTvSubsStatus = null;
    target.mTvUserName = null;
    target.mTvUserPhone = null;
    target.mTvUserAddress = null;
    target.mTvTag = null;
    target.mTvSubsName = null;
    target.mTvSubsTime = null;
    target.mTvSubsRemark = null;
    target.mTvRefuse = null;
    target.mLlytRefuse = null;
    target.mTvServiceUsername = null;
    target.mTvServiceYuyueTime = null;
    target.mTvServiceJiedanTime = null;
    target.mTvServiceFinishTime = null;
    target.mTvServiceSnsCode = null;
    target.mTvServicePrice = null;
    target.mTvServiceUserPhone = null;
    target.mLlytAcceptTime = null;
    target.mLlytCommpleteTime = null;
    target.mLlytSnPrice = null;
    target.mLlytAdmin = null;
    target.mBtnCancel = null;
    target.mLlytPhoto = null;
    target.mLlytOperation = null;

    // Listeners are removed before the references are dropped, so the views stop holding anonymous
    // classes that capture the target. unbind must run only once: a second call reaches these
    // nulled fields and throws NullPointerException.
    viewTvServiceUserPhone.setOnClickListener(null);
    viewTvServiceUserPhone = null;
    viewBtnOperatorRight.setOnClickListener(null);
    viewBtnOperatorRight = null;
    viewTvCopyCode.setOnClickListener(null);
    viewTvCopyCode = null;
  }
}
