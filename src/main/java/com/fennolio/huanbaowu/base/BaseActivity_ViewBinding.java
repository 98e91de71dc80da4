/*
 * ButterKnife binding for BaseActivity's optional views. The constructor looks up each id under
 * source and assigns the result to the matching field on the target, and unbind sets those same
 * fields back to null. The stored target doubles as a one-time flag, so a binding can be cleared
 * only once.
 */
package com.fennolio.huanbaowu.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennolio.huanbaowu.R;
import com.ralsarex.corelibrary.widget.StateView;

public class BaseActivity_ViewBinding<T extends BaseActivity> implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public BaseActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Optional lookups: a missing id gives null rather than an exception, which matches the
    // @Nullable fields.
    target.mIvBack = Utils.findOptionalViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mIvRight = Utils.findOptionalViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    target.mTvRight = Utils.findOptionalViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mTvTitle = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mStateView = Utils.findOptionalViewAsType(source, R.id.stateView, "field 'mStateView'", StateView.class);
    target.mTvEmpty = Utils.findOptionalViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mRecyclerView = Utils.findOptionalViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findOptionalViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.mIvRight = null;
    target.mTvRight = null;
    target.mTvTitle = null;
    target.mStateView = null;
    target.mTvEmpty = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    this.target = null;
  }
}
