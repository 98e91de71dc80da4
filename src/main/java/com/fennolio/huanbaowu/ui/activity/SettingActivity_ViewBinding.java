/*
 * Connects SettingActivity's layout. Two text views become target fields for display. Five
 * clickable views get debounced listeners that all call target.onClick with the tapped view. None
 * of the five has a target field, so the private view fields are the only references unbind uses
 * to strip their listeners before dropping them.
 */
package com.fennolio.huanbaowu.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.base.BaseNormalActivity_ViewBinding;

public class SettingActivity_ViewBinding<T extends SettingActivity> extends BaseNormalActivity_ViewBinding<T> {
  private View viewLlytUpdatePwd;
  private View viewLlytPhoneBind;
  private View viewLlytClearCache;
  private View viewLlytMeFeedback;
  private View viewBtnExit;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Display-only: each field is found and cast in one step, and an absent id or a non-TextView
    // throws IllegalStateException.
    target.mTvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'mTvCache'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    // The description names only the method because no field receives this view; it appears in the
    // exception text if llyt_update_pwd is missing from source.
    view = Utils.findRequiredView(source, R.id.llyt_update_pwd, "method 'onClick'");
    viewLlytUpdatePwd = view;
    // The listener captures target; the debouncer shared by all such listeners ignores a tap that
    // comes before it re-enables.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_phone_bind, "method 'onClick'");
    viewLlytPhoneBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_clear_cache, "method 'onClick'");
    viewLlytClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_me_feedback, "method 'onClick'");
    viewLlytMeFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exit, "method 'onClick'");
    viewBtnExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    // Runs the base unbind first, then clears the two fields and detaches all five listeners. Call
    // it once: the nulled view fields make a second call throw NullPointerException.
    super.unbind();

    target.mTvCache = null;
    target.mTvPhone = null;

    viewLlytUpdatePwd.setOnClickListener(null);
    viewLlytUpdatePwd = null;
    viewLlytPhoneBind.setOnClickListener(null);
    viewLlytPhoneBind = null;
    viewLlytClearCache.setOnClickListener(null);
    viewLlytClearCache = null;
    viewLlytMeFeedback.setOnClickListener(null);
    viewLlytMeFeedback = null;
    viewBtnExit.setOnClickListener(null);
    viewBtnExit = null;
  }
}
