/*
 * Base screen for the app's fragments, offering the same helpers as BaseNormalActivity but split
 * across the fragment lifecycle. onAttach keeps the host activity, and onCreateView inflates the
 * layout, runs initInject and styles the host's status bar. onViewCreated then binds the optional
 * views and builds the spinner dialog. The setup hooks getIntentData, setUpView, setUpData and
 * setListener run once, either right away when the fragment is visible or on the first
 * onHiddenChanged that shows it, and isInited records that they have run. onDestroyView releases
 * the bound views.
 */
package com.fennolio.huanbaowu.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.app.App;
import com.fennolio.huanbaowu.di.component.DaggerFragmentComponent;
import com.fennolio.huanbaowu.di.component.FragmentComponent;
import com.fennolio.huanbaowu.di.module.FragmentModule;
import com.fennolio.huanbaowu.utils.ToastUtil;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.socks.library.KLog;
import com.ralsarex.corelibrary.app.Global;
import com.ralsarex.corelibrary.utils.SystemBarHelper;
import com.ralsarex.corelibrary.widget.StateView;
import com.trello.rxlifecycle.components.support.RxFragment;

public abstract class BaseNormalFragment extends RxFragment implements BaseView {
    public static final int TYPE_SUCCESS = 1;
    public static final int TYPE_ERROR = 2;
    public static final int TYPE_INFO = 3;
    public static final int TYPE_WARN = 4;
    public static final int TYPE_NORMAL = 5;
    /**
     * Optional views are null when the layout lacks the id, and null again after onDestroyView
     * unbinds them.
     */
    @Nullable
    @BindView(R.id.stateView)
    public StateView mStateView;
    @Nullable
    @BindView(R.id.tv_empty)
    public TextView mTvEmpty;
    @Nullable
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @Nullable
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    protected KProgressHUD mProgressHUD;
    private Unbinder mUnBinder;
    protected Activity mActivity;
    protected Context mContext;
    /**
     * Set in each onCreateView and passed to setUpView as the root to work on.
     */
    protected View mRootView;  //缓存Fragment view
    private int SCROLL_THRESHOLD = 30;
    /**
     * True once the setup hooks have run. onViewCreated sets it when the fragment is visible, and
     * onHiddenChanged sets it when the fragment is first shown. This class never resets it.
     */
    protected boolean isInited = false;

    protected abstract int getLayoutId();

    protected abstract void initInject();

    protected abstract void setUpView(View rootView);


    /**
     * Page counter that starts at 1. This class never changes it.
     */
    public int currentPage = 1;

    @Override
    public void onAttach(Context context) {
        // The cast requires the host context to be an Activity. Any other Context throws
        // ClassCastException.
        mActivity = (Activity) context;
        mContext = context;
        KLog.e(getClass().getName());
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), null);
        // initInject runs here, before ButterKnife binds in onViewCreated, so bound view fields
        // are still null during injection.
        initInject();
        // Styles the host activity's status bar each time the view is created. With the default
        // getActivityType of -1, no case matches and nothing changes.
        updateStatusBar(mActivity);
        return mRootView;
    }

    /**
     * Uses the same style table as BaseNormalActivity.setStatusBar, applied to the given activity:
     * 0 is white with dark text, 1 is transparent, 2 is transparent with dark text, and 3 is a
     * primary-colour tint with dark text. Each dark-text style applies only on MIUI 6+, Flyme 4+
     * or Android M+, and nothing happens below KitKat.
     */
    public void updateStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            switch (getActivityType()) {
                case BaseNormalActivity.MODE_BACK: {
                    if (SystemBarHelper.isMIUI6Later() || SystemBarHelper.isFlyme4Later() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        //状态栏字体黑色
                        SystemBarHelper.setStatusBarDarkMode(activity);
                        //状态栏背景白色
                        SystemBarHelper.tintStatusBar(activity, Color.parseColor("#ffffff"), 0.1f);
                    }
                    break;
                }

                case BaseNormalActivity.TYPE_SUCCESS: {
                    //状态栏背景透明
                    SystemBarHelper.immersiveStatusBar(activity);
                    break;
                }
                case BaseNormalActivity.TYPE_ERROR: {
                    if (SystemBarHelper.isMIUI6Later() || SystemBarHelper.isFlyme4Later() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        //状态栏字体黑色
                        SystemBarHelper.setStatusBarDarkMode(activity);
                        //状态栏背景透明
                        SystemBarHelper.immersiveStatusBar(activity);
                    }
                    break;
                }
                case BaseNormalActivity.TYPE_INFO:
                    if (SystemBarHelper.isMIUI6Later() || SystemBarHelper.isFlyme4Later() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        //状态栏字体黑色
                        SystemBarHelper.setStatusBarDarkMode(activity);
                        //状态栏背景色
                        SystemBarHelper.tintStatusBar(activity, ContextCompat.getColor(activity, R.color.colorPrimary), 0.1f);
                    }
                    break;

            }
        }
    }

    /**
     * Returns -1, which matches no style, so the host's status bar is left alone unless a subclass
     * overrides this.
     */
    protected int getActivityType() {
        return -1;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens here rather than in onCreateView, so view fields become usable only from
        // onViewCreated on.
        mUnBinder = ButterKnife.bind(this, view);
        mProgressHUD = KProgressHUD.create(mActivity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f)
                .setCancellable(true);
        // A fragment added hidden runs none of the setup hooks here. They wait until
        // onHiddenChanged reports it shown.
        if (!isHidden()) {
            isInited = true;
            getIntentData();
            setUpView(mRootView);
            //添加下拉刷新的颜色
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mActivity, R.color.colorPrimary));
            }
            setUpData();
            setListener();
        }
    }

    public FragmentModule getFragmentModule() {
        return new FragmentModule(this);
    }

    /**
     * Builds a new component on each call from the application component and a module wrapping
     * this fragment. Unlike the activity, it keeps no reference to the result.
     */
    public FragmentComponent getFragmentComponent() {
        return DaggerFragmentComponent.builder()
                .applicationComponent(App.getApplicationComponent())
                .fragmentModule(getFragmentModule())
                .build();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs the same sequence as onViewCreated, and only once: the first time the fragment
        // becomes visible without having been set up. Example: a fragment added hidden and then
        // shown gets onHiddenChanged(false) with isInited false, so setup runs. Later hide and
        // show pairs skip it.
        if (!isInited && !hidden) {
            isInited = true;
            getIntentData();
            setUpView(mRootView);
            //添加下拉刷新的颜色
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mActivity, R.color.colorPrimary));
            }
            setUpData();
            setListener();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound view fields are null, so the state and list helpers do nothing
        // until a new view is bound.
        mUnBinder.unbind();
    }


    protected void getIntentData() {
    }

    protected void setUpData() {
    }


    /**
     * Adds the same scroll listener as the activity: Glide requests pause while the list is
     * dragged or settling and resume when it goes idle. Subclasses that override this should call
     * super to keep that behaviour.
     */
    protected void setListener() {

        if (mRecyclerView != null) {
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    switch (newState) {
                        case RecyclerView.SCROLL_STATE_IDLE:// 滑动停止，恢复加载
                            Glide.with(Global.getInstance()).resumeRequests();
                            break;
                        case RecyclerView.SCROLL_STATE_DRAGGING:// 开始滑动, 暂停加载
                            Glide.with(Global.getInstance()).pauseRequests();
                            break;
                        case RecyclerView.SCROLL_STATE_SETTLING:
                            Glide.with(Global.getInstance()).pauseRequests();
                            break;
                        default:
                            break;
                    }


                }


            });
        }
    }

    public void setLayoutManager() {
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        }
    }

    public void setLayoutManager(int column) {
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, column));
        }
    }

    @Override
    public void showProgress() {
        // mProgressHUD exists only after onViewCreated, so calling this earlier throws
        // NullPointerException.
        mProgressHUD.show();
    }

    @Override
    public void hideProgress() {
        mProgressHUD.dismiss();
    }

    @Override
    public void showMessage(int type, String message) {
        ToastUtil.showMessage(type, message);
    }

    public void showLoading() {
        if (mStateView != null) {
            mStateView.setCurrentState(StateView.STATE_LOADING);
        }
    }

    @Override
    public void showEmpty() {
        if (mStateView != null) {
            mStateView.setCurrentState(StateView.STATE_EMPTY);
        }
    }

    @Override
    public void showError() {
        if (mStateView != null) {
            mStateView.setCurrentState(StateView.STATE_ERROR);
        }
    }

    public void showContent() {
        if (mStateView != null) {
            mStateView.setCurrentState(StateView.STATE_CONTENT);
        }
    }

    public void showContentLoading() {
        if (mStateView != null) {
            mStateView.setCurrentState(StateView.STATE_CONTENT_LOADING);

        }
    }

    View notLoadingView;// 没有更多数据时的view

    /**
     * Inflated with the host activity on the first call and cached, so the same view comes back
     * every time.
     */
    public View getFooterView() {
        if (notLoadingView == null) {
            notLoadingView = View.inflate(mActivity, R.layout.footer_no_more, null);
        }
        return notLoadingView;
    }
}
