/*
 * Binds UserProfileActivity's layout into sixteen target fields, with the avatar as a
 * CircleImageView. Eight further views, found by literal numeric ids, get debounced listeners that
 * forward to target.onClick. Those eight are never stored in target, so the private view2131689...
 * fields are the only references unbind has for removing their listeners. unbind clears the
 * sixteen fields, then detaches and nulls the eight listener views. It must be called once.
 */
package com.fennolio.huanbaowu.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.base.BaseActivity_ViewBinding;
import com.ralsarex.corelibrary.widget.imageview.CircleImageView;

public class UserProfileActivity_ViewBinding<T extends UserProfileActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each field holds the view looked up with the number in its name and exists only so unbind can
   * remove that view's listener.
   */
  private View view2131689806;
  private View view2131689808;
  private View view2131689810;
  private View view2131689812;
  private View view2131689814;
  private View view2131689815;
  private View view2131689799;
  private View view2131689805;

  @UiThread
  public UserProfileActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // castView accepts CircleImageView or a subclass; anything else under iv_avatar throws
    // IllegalStateException.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
    target.mIvAvatarErweima = Utils.findRequiredViewAsType(source, R.id.iv_avatar_erweima, "field 'mIvAvatarErweima'", ImageView.class);
    target.mIvErweima = Utils.findRequiredViewAsType(source, R.id.iv_erweima, "field 'mIvErweima'", ImageView.class);
    target.mTvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'mTvAge'", TextView.class);
    target.mTvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'mTvGender'", TextView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvModifyPhone = Utils.findRequiredViewAsType(source, R.id.tv_modify_phone, "field 'mTvModifyPhone'", TextView.class);
    // Field names and ids differ here (mTvUserAddress from tv_adress, mTvUserAddressDetail from
    // tv_adress2), so a layout rename must follow the ids, not the fields.
    target.mTvUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'mTvUserAddress'", TextView.class);
    target.mTvUserAddressDetail = Utils.findRequiredViewAsType(source, R.id.tv_adress2, "field 'mTvUserAddressDetail'", TextView.class);
    target.mTvUserId = Utils.findRequiredViewAsType(source, R.id.tv_userId, "field 'mTvUserId'", TextView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'mTvUserName'", TextView.class);
    target.mTvErweimaName = Utils.findRequiredViewAsType(source, R.id.tv_erweima_name, "field 'mTvErweimaName'", TextView.class);
    target.mTvErweimaAddress = Utils.findRequiredViewAsType(source, R.id.tv_erweima_address, "field 'mTvErweimaAddress'", TextView.class);
    // rlyt_erweima is bound like the other display fields: found, cast to RelativeLayout and given
    // no listener.
    target.rlyt_erweima = Utils.findRequiredViewAsType(source, R.id.rlyt_erweima, "field 'rlyt_erweima'", RelativeLayout.class);
    target.mLlBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'mLlBg'", LinearLayout.class);
    // The id is passed as a literal number, so this lookup finds a view only while a view under
    // source carries exactly that id value. The description names only the method because no field
    // receives the view.
    view = Utils.findRequiredView(source, 2131689806, "method 'onClick'");
    view2131689806 = view;
    // The listener captures target; the debouncer shared by all such listeners drops a tap that
    // arrives before it re-enables.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131689808, "method 'onClick'");
    view2131689808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131689810, "method 'onClick'");
    view2131689810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131689812, "method 'onClick'");
    view2131689812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131689814, "method 'onClick'");
    view2131689814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131689815, "method 'onClick'");
    view2131689815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last two ids are lower than the first six. Lookup order does not change the binding,
    // only which missing view is reported first, since the first failed lookup throws.
    view = Utils.findRequiredView(source, 2131689799, "method 'onClick'");
    view2131689799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131689805, "method 'onClick'");
    view2131689805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Captured before super.unbind() so the clears below still reach the activity.
    T target = this.target;

    super.unbind();

    // Nulling only drops the activity's references to the views; it does not detach them from the
    // layout.
    target.mIvAvatar = null;
    target.mIvAvatarErweima = null;
    target.mIvErweima = null;
    target.mTvAge = null;
    target.mTvGender = null;
    target.mTvNickname = null;
    target.mTvPhone = null;
    target.mTvModifyPhone = null;
    target.mTvUserAddress = null;
    target.mTvUserAddressDetail = null;
    target.mTvUserId = null;
    target.mTvUserName = null;
    target.mTvErweimaName = null;
    target.mTvErweimaAddress = null;
    target.rlyt_erweima = null;
    target.mLlBg = null;

    // Listeners are removed in binding order. The nulled fields then make a second unbind throw
    // NullPointerException at view2131689806.
    view2131689806.setOnClickListener(null);
    view2131689806 = null;
    view2131689808.setOnClickListener(null);
    view2131689808 = null;
    view2131689810.setOnClickListener(null);
    view2131689810 = null;
    view2131689812.setOnClickListener(null);
    view2131689812 = null;
    view2131689814.setOnClickListener(null);
    view2131689814 = null;
    view2131689815.setOnClickListener(null);
    view2131689815 = null;
    view2131689799.setOnClickListener(null);
    view2131689799 = null;
    view2131689805.setOnClickListener(null);
    view2131689805 = null;
  }
}
