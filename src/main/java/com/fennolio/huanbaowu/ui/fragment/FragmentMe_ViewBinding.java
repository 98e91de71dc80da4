/*
 * Butter Knife binding for FragmentMe. The constructor finds thirteen views by id and writes them
 * into the fragment's fields, and gives eight clickable views a listener that forwards to the
 * fragment's single onClick. It keeps those eight views in its own fields so that unbind can
 * detach their listeners after clearing the fragment's fields.
 */
package com.fennolio.huanbaowu.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.base.BaseFragment_ViewBinding;
import com.flyco.roundview.RoundTextView;
import com.ralsarex.corelibrary.widget.imageview.CircleImageView;

public class FragmentMe_ViewBinding<T extends FragmentMe> extends BaseFragment_ViewBinding<T> {
  /**
   * One field per view wired to onClick, kept only so unbind can remove that view's listener
   * later.
   */
  private View viewLlytMeUpdate;
  private View viewLlytMeKefu;
  private View viewRlytHeader;
  private View viewIvSetting;
  private View viewLlytMyJifen;
  private View viewLlytMyToufang;
  private View viewLlytMeJilu;
  private View viewLlytMeAbout;

  @UiThread
  public FragmentMe_ViewBinding(final T target, View source) {
    super(target, source);

    // A single local reused for each click-bound view in turn; each value is copied into its own
    // field before the variable is reused.
    View view;
    // findRequiredViewAsType throws if the id is missing from the inflated layout or the view has
    // another type; the quoted text names the field in that error.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvUserId = Utils.findRequiredViewAsType(source, R.id.tv_userId, "field 'mTvUserId'", TextView.class);
    target.rlytTitle = Utils.findRequiredViewAsType(source, R.id.rlyt_title, "field 'rlytTitle'", RelativeLayout.class);
    target.mTvUserHourse = Utils.findRequiredViewAsType(source, R.id.tv_user_hourse, "field 'mTvUserHourse'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvPointWhole = Utils.findRequiredViewAsType(source, R.id.tv_point_whole, "field 'mTvPointWhole'", RoundTextView.class);
    target.mTvPointUseful = Utils.findRequiredViewAsType(source, R.id.tv_point_useful, "field 'mTvPointUseful'", RoundTextView.class);
    target.mTvToufangWhole = Utils.findRequiredViewAsType(source, R.id.tv_toufang_whole, "field 'mTvToufangWhole'", RoundTextView.class);
    target.mTvToufangToday = Utils.findRequiredViewAsType(source, R.id.tv_toufang_today, "field 'mTvToufangToday'", RoundTextView.class);
    // mViewBg is declared as a plain View, so no type check or cast is needed.
    target.mViewBg = Utils.findRequiredView(source, R.id.viewBg, "field 'mViewBg'");
    target.flytTitle = Utils.findRequiredViewAsType(source, R.id.flyt_title, "field 'flytTitle'", FrameLayout.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    // Here the description names the method instead of a field, so a missing view is reported
    // against onClick.
    view = Utils.findRequiredView(source, R.id.llyt_me_update, "method 'onClick'");
    viewLlytMeUpdate = view;
    // DebouncingOnClickListener drops a click that comes while another click on a bound view is
    // still being handled, so a fast double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight views call the same onClick with the clicked view, so the fragment has to tell
        // them apart by that view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_me_kefu, "method 'onClick'");
    viewLlytMeKefu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlyt_header, "method 'onClick'");
    viewRlytHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onClick'");
    viewIvSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_my_jifen, "method 'onClick'");
    viewLlytMyJifen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_my_toufang, "method 'onClick'");
    viewLlytMyToufang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_me_jilu, "method 'onClick'");
    viewLlytMeJilu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_me_about, "method 'onClick'");
    viewLlytMeAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local first so its fields can still be cleared after
    // super.unbind() has run.
    T target = this.target;

    super.unbind();

    // Clearing the fragment's view fields means it holds no references to its views once unbind
    // has run.
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvUserId = null;
    target.rlytTitle = null;
    target.mTvUserHourse = null;
    target.mTvPhone = null;
    target.mTvPointWhole = null;
    target.mTvPointUseful = null;
    target.mTvToufangWhole = null;
    target.mTvToufangToday = null;
    target.mViewBg = null;
    target.flytTitle = null;
    target.mTvVersion = null;

    // Each listener is removed before the reference is dropped, because the anonymous listeners
    // keep a reference to the fragment.
    viewLlytMeUpdate.setOnClickListener(null);
    viewLlytMeUpdate = null;
    viewLlytMeKefu.setOnClickListener(null);
    viewLlytMeKefu = null;
    viewRlytHeader.setOnClickListener(null);
    viewRlytHeader = null;
    viewIvSetting.setOnClickListener(null);
    viewIvSetting = null;
    viewLlytMyJifen.setOnClickListener(null);
    viewLlytMyJifen = null;
    viewLlytMyToufang.setOnClickListener(null);
    viewLlytMyToufang = null;
    viewLlytMeJilu.setOnClickListener(null);
    viewLlytMeJilu = null;
    viewLlytMeAbout.setOnClickListener(null);
    viewLlytMeAbout = null;
  }
}
