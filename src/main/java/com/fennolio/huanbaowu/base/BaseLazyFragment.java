/*
 * Tracks two flags, view ready and shown, so onFragmentVisibleChange fires only while the view
 * exists. If the page is already the visible one when its view is made, the true call comes from
 * onViewCreated; later hint changes report from setUserVisibleHint. The presenter, when injection
 * has set it, is attached in onCreateView and detached after the view is destroyed.
 */
package com.fennolio.huanbaowu.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

/**
 * A ViewPager page with an injected presenter. onFragmentVisibleChange reports when the page
 * becomes the visible one (setUserVisibleHint) or stops being it, only once its view is set up.
 */
public abstract class BaseLazyFragment<T extends BasePresenter> extends BaseNormalFragment {

    @Inject
    protected T mPresenter;
    /**
     * Set in onViewCreated and cleared in onDestroyView. Hint changes outside that span are
     * ignored.
     */
    private boolean isViewReady = false;
    /**
     * Whether the last report was true. It lets a false be sent only after a true, so a page never
     * shown gets no false.
     */
    private boolean isFragmentVisible = false;

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewReady = true;
        if (getUserVisibleHint()) {
            isFragmentVisible = true;
            onFragmentVisibleChange(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint is not lost when the view is missing: onViewCreated reads getUserVisibleHint
        // itself.
        if (!isViewReady) {
            return;
        }
        // A repeated true hint reports true again. Only false is held back by isFragmentVisible.
        if (isVisibleToUser) {
            isFragmentVisible = true;
            onFragmentVisibleChange(true);
        } else if (isFragmentVisible) {
            isFragmentVisible = false;
            onFragmentVisibleChange(false);
        }
    }

    /**
     * Empty by default, so pages that don't override it just ignore visibility.
     */
    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    @Override
    public void onDestroyView() {
        // Both flags are cleared before super, so a hint arriving after the view is gone is
        // dropped and the next onViewCreated starts fresh.
        isViewReady = false;
        isFragmentVisible = false;
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
