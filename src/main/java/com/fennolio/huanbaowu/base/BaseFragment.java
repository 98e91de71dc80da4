package com.fennolio.huanbaowu.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

/**
 * BaseNormalFragment with an injected presenter: initInject() (in onCreateView) fills mPresenter,
 * which is attached at once and detached with the view. Setup waits until the fragment is shown
 * (onHiddenChanged), as for the main tabs.
 */
public abstract class BaseFragment<T extends BasePresenter> extends BaseNormalFragment {

    @Inject
    protected T mPresenter;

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
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
