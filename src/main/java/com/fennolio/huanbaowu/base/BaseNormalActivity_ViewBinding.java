/*
 * Fills and clears the optional view fields of a BaseNormalActivity or subclass from a root view.
 * The constructor looks up each id under source and assigns the result to the target, leaving the
 * field null when no view has that id. BaseNormalActivity obtains this object through
 * ButterKnife.bind and keeps it as its Unbinder. unbind nulls the same eight fields and drops the
 * target reference, so the bindings can be cleared only once.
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

public class BaseNormalActivity_ViewBinding<T extends BaseNormalActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BaseNormalActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findOptionalViewAsType returns null for a missing id but fails if the view it finds has a
    // different type than the field.
    target.mIvBack = Utils.findOptionalViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mIvRight = Utils.findOptionalViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    target.mTvRight = Utils.findOptionalViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mTvTitle = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mStateView = Utils.findOptionalViewAsType(source, R.id.stateView, "field 'mStateView'", StateView.class);
    target.mTvEmpty = Utils.findOptionalViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mRecyclerView = Utils.findOptionalViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findOptionalViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already cleared target.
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
