/*
 * Looks up each of FragmentIdentity's view fields by id in the inflated layout and wires the
 * header click to target.onClick; unbind reverses both. The findRequired lookups fail if an id is
 * missing or of the wrong type, so the layout and the annotated fields must stay in agreement.
 * Fields named in the base class are bound by the super constructor first.
 */
package com.fennolio.huanbaowu.ui.fragment;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.base.BaseFragment_ViewBinding;
import com.ralsarex.corelibrary.widget.imageview.CircleImageView;

public class FragmentIdentity_ViewBinding<T extends FragmentIdentity> extends BaseFragment_ViewBinding<T> {
  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View rlytHeaderView;

  @UiThread
  public FragmentIdentity_ViewBinding(final T target, View source) {
    super(target, source);

    target.flytTitle = Utils.findRequiredViewAsType(source, R.id.flyt_title, "field 'flytTitle'", FrameLayout.class);
    target.mViewBg = Utils.findRequiredView(source, R.id.viewBg, "field 'mViewBg'");
    target.rlytTitle = Utils.findRequiredViewAsType(source, R.id.rlyt_title, "field 'rlytTitle'", RelativeLayout.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvUserId = Utils.findRequiredViewAsType(source, R.id.tv_userId, "field 'mTvUserId'", TextView.class);
    target.mTvUserHourse = Utils.findRequiredViewAsType(source, R.id.tv_user_hourse, "field 'mTvUserHourse'", TextView.class);
    target.mToolbarTab = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mToolbarTab'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    View view;
    // The listener ignores rapid repeat clicks and forwards the rest to the fragment's onClick.
    view = Utils.findRequiredView(source, R.id.rlyt_header, "method 'onClick'");
    rlytHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is captured in a local before super.unbind() runs, so the fields below can still
    // be cleared through it.
    T target = (T) this.target;
    super.unbind();

    target.flytTitle = null;
    target.mViewBg = null;
    target.rlytTitle = null;
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvUserId = null;
    target.mTvUserHourse = null;
    target.mToolbarTab = null;
    target.mViewPager = null;

    // Removing the listener drops the anonymous listener's reference to the fragment, and clearing
    // the field drops this binding's reference to the view.
    rlytHeaderView.setOnClickListener(null);
    rlytHeaderView = null;
  }
}
