/*
 * Fills and clears the four optional view fields of a BaseNormalFragment from its view. The
 * constructor gives each field the view with the matching id under source, or null when that id is
 * absent. BaseNormalFragment gets this object from ButterKnife.bind in onViewCreated and calls
 * unbind in onDestroyView. unbind nulls the fields and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.fennolio.huanbaowu.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennolio.huanbaowu.R;
import com.ralsarex.corelibrary.widget.StateView;

public class BaseNormalFragment_ViewBinding<T extends BaseNormalFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BaseNormalFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mStateView = Utils.findOptionalViewAsType(source, R.id.stateView, "field 'mStateView'", StateView.class);
    target.mTvEmpty = Utils.findOptionalViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mRecyclerView = Utils.findOptionalViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findOptionalViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mStateView = null;
    target.mTvEmpty = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    this.target = null;
  }
}
