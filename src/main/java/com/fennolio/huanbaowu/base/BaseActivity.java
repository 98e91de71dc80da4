/*
 * Base for the app's screens, whose onCreate runs a fixed sequence. It sets up swipe-back, sets
 * the layout and binds views, runs subclass injection, attaches the presenter, styles the status
 * bar, registers with AppManager and builds the progress HUD. It then calls the getIntentData,
 * setUpView, setUpData and setListener hooks and finally registers in App's activity list.
 * onDestroy unregisters from both lists, detaches the presenter and unbinds the views. Every bound
 * view is optional, so each helper that uses one checks it for null and does nothing on layouts
 * that lack it.
 */
package com.fennolio.huanbaowu.base;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.ViewDragHelper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.app.App;
import com.fennolio.huanbaowu.di.component.ActivityComponent;
import com.fennolio.huanbaowu.di.component.DaggerActivityComponent;
import com.fennolio.huanbaowu.di.module.ActivityModule;
import com.fennolio.huanbaowu.utils.ToastUtil;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.socks.library.KLog;
import com.ralsarex.corelibrary.app.AppManager;
import com.ralsarex.corelibrary.app.Global;
import com.ralsarex.corelibrary.swipeback.SwipeBackActivity;
import com.ralsarex.corelibrary.swipeback.SwipeBackLayout;
import com.ralsarex.corelibrary.utils.SystemBarHelper;
import com.ralsarex.corelibrary.widget.StateView;

import javax.inject.Inject;

/**
 * T is the presenter type; a subclass's initInject must fill mPresenter, otherwise attach and
 * detach are skipped.
 */
public abstract class BaseActivity<T extends BasePresenter> extends SwipeBackActivity implements BaseView {

    /**
     * Rebuilt on each getActivityComponent call rather than cached.
     */
    protected ActivityComponent mActivityComponent;
    protected KProgressHUD mProgressHUD;
    protected Unbinder mUnbinder;

    /**
     * These optional fields stay null when the layout has no view with that id; ButterKnife fills
     * them during onCreate and clears them in onDestroy.
     */
    @Nullable
    @BindView(R.id.iv_back)
    public ImageView mIvBack;
    @Nullable
    @BindView(R.id.iv_right)
    public ImageView mIvRight;
    @Nullable
    @BindView(R.id.tv_right)
    public TextView mTvRight;
    @Nullable
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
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

    public SwipeBackLayout mSwipeBackLayout;
    /**
     * Filled by the subclass in initInject, attached right after it, and detached in onDestroy.
     */
    @Inject
    protected T mPresenter;
    protected Activity mActivity;

    /**
     * Footer inflated once and then reused by every getFooterView() call.
     */
    View notLoadingView;

    /**
     * MODE_NONE and TYPE_ERROR share the value 2, so setStatusBar handles TYPE_ERROR exactly like
     * MODE_NONE; TYPE_NORMAL (5) falls to the default case and changes nothing.
     */
    public static final int MODE_BACK = 0;
    public static final int MODE_NONE = 2;
    public static final int TYPE_ERROR = 2;
    public static final int TYPE_INFO = 3;

    public static final int TYPE_WARN = 4;
    public static final int TYPE_SUCCESS = 1;
    public static final int TYPE_NORMAL = 5;
    /**
     * Page counter for subclasses, starting at 1.
     */
    public int currentPage = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Logs the class name of each created screen.
        KLog.e(getComponentName().getClassName());
        mActivity = this;
        // With a transparent scrim and left-edge tracking, only a drag from the left edge moves
        // the page back, and nothing dims behind it.
        mSwipeBackLayout = getSwipeBackLayout();
        mSwipeBackLayout.setScrimColor(Color.TRANSPARENT);
        mSwipeBackLayout.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);

        // The layout must be set before ButterKnife.bind, which looks up the optional views in it.
        setContentView(getLayoutId());
        mUnbinder = ButterKnife.bind(this);
        // Injection runs after binding and before attachView, so the presenter exists by the time
        // it is attached.
        initInject();

        if (mPresenter != null) {
            mPresenter.attachView(this);
        }

        // getActivityType is called before the setup hooks, so an override cannot rely on state
        // set in setUpView or setUpData.
        setStatusBar(getActivityType());

        AppManager.getInstance().addActivity(mActivity);

        // The HUD is cancellable, so the user can dismiss it while it is shown.
        mProgressHUD = KProgressHUD.create(mActivity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f)
                .setCancellable(true);

        // Intent data is read before setUpView, so views can be configured from it.
        getIntentData();

        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mActivity, R.color.colorPrimary));
        }

        // The hooks run in order: views, then data, then listeners. A subclass that overrides
        // setListener drops the Glide scroll handling unless it calls super.
        setUpView();
        setUpData();
        setListener();
        // mApp and mSelf are assigned only after setUpView(), setUpData() and setListener().
        // Calling addActivity() or removeActivity() from those hooks dereferences a null mApp.
        if (mApp == null) {
            mApp = (App) getApplication();
        }
        mSelf = this;
        addActivity();
    }



    /**
     * Set at the end of onCreate; addActivity, removeActivity and removeALLActivity all go through
     * it.
     */
    private App mApp;
    private BaseActivity mSelf;

    /**
     * Registers this activity in App's list; App ignores a second registration.
     */
    public void addActivity() {// 往集合中添加Activity
        mApp.addActivity(mSelf);

    }

    /**
     * Called from onDestroy; if this activity is still listed, App also calls finish on it.
     */
    public void removeActivity() {// 往集合中移除Activity
        mApp.removeActivity(mSelf);

    }

    /**
     * Finishes every activity App tracks, this one included, but leaves App's list unchanged.
     */
    public void removeALLActivity() {// 关闭集合中所有Activity
        mApp.finishAllActivity();
    }

    protected abstract void setUpView();

    /**
     * Only API 19 and newer are styled, so on older devices nothing happens. MODE_BACK, MODE_NONE,
     * TYPE_INFO and TYPE_WARN act only on MIUI 6+, Flyme 4+ or API 23+. For example, MODE_BACK on
     * a stock API 21 device meets none of those conditions and leaves the bar as it is.
     */
    public void setStatusBar(int type) {
        if (Build.VERSION.SDK_INT >= 19) {
            switch (type) {
                case MODE_BACK:
                    if (SystemBarHelper.isMIUI6Later()
                            || SystemBarHelper.isFlyme4Later()
                            || Build.VERSION.SDK_INT >= 23) {
                        SystemBarHelper.setStatusBarDarkMode(this);
                        SystemBarHelper.tintStatusBar(this, Color.parseColor("#ffffff"), 0.1f);
                    }
                    break;
                case MODE_NONE:

                    if (SystemBarHelper.isMIUI6Later()
                            || SystemBarHelper.isFlyme4Later()
                            || Build.VERSION.SDK_INT >= 23) {
                        //状态栏字体和图标颜色设置为深色
                        SystemBarHelper.setStatusBarDarkMode(this);
                        // Unlike MODE_BACK, the bar here is made immersive instead of tinted
                        // white.
                        SystemBarHelper.immersiveStatusBar(mActivity);
                    }

                    break;
                case TYPE_SUCCESS:
                    // TYPE_SUCCESS goes immersive on every API 19+ device, with no vendor or API
                    // 23 check and no dark-mode call.
                    SystemBarHelper.immersiveStatusBar(mActivity);
                    break;

                case TYPE_INFO:
                    // TYPE_INFO and TYPE_WARN behave the same: dark mode plus a tint in the
                    // primary colour.
                    if (SystemBarHelper.isMIUI6Later() ||
                            SystemBarHelper.isFlyme4Later() ||
                            Build.VERSION.SDK_INT >= 23) {
                        SystemBarHelper.setStatusBarDarkMode(this);
                        SystemBarHelper.tintStatusBar(this, ContextCompat.getColor(mActivity, R.color.colorPrimary), 0.1f);
                    }
                    break;
                case TYPE_WARN:
                    if (SystemBarHelper.isMIUI6Later() ||
                            SystemBarHelper.isFlyme4Later() ||
                            Build.VERSION.SDK_INT >= 23) {
                        SystemBarHelper.setStatusBarDarkMode(this);
                        SystemBarHelper.tintStatusBar(this, ContextCompat.getColor(mActivity, R.color.colorPrimary), 0.1f);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The default style is MODE_BACK; override this to choose another value that setStatusBar
     * handles.
     */
    protected int getActivityType() {
        return MODE_BACK;
    }

    protected abstract int getLayoutId();

    /**
     * Uses App's static application component as the parent, which is set only once App.onCreate
     * has run.
     */
    protected ActivityComponent getActivityComponent() {
        mActivityComponent = DaggerActivityComponent.builder()
                .applicationComponent(App.getApplicationComponent())
                .activityModule(getActivityModule())
                .build();

        return mActivityComponent;
    }

    protected ActivityModule getActivityModule() {
        return new ActivityModule(mActivity);
    }

    @Override
    protected void onDestroy() {
        // The activity is removed from AppManager, then from App's list, both before
        // super.onDestroy and before the presenter is detached.
        AppManager.getInstance().finishActivity(mActivity);
        removeActivity();
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        // Unbinding comes last and sets the optional view fields back to null.
        mUnbinder.unbind();
    }


    protected void getIntentData() {

    }

    protected void setUpData() {

    }

    protected abstract void initInject();

    /**
     * The default listener pauses Glide requests while the list is dragged or settling and resumes
     * them when scrolling goes idle.
     */
    protected void setListener() {
        if (mRecyclerView != null) {
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    switch (newState) {
                        case RecyclerView.SCROLL_STATE_IDLE:
                            Glide.with(Global.getInstance()).resumeRequests();
                            break;
                        case RecyclerView.SCROLL_STATE_DRAGGING:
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

    @Override
    public void showProgress() {
        // Uses the HUD created in onCreate.
        mProgressHUD.show();
    }

    @Override
    public void hideProgress() {
        mProgressHUD.dismiss();
    }

    @Override
    public void showMessage(int type, String message) {
        // Passes the caller's type code and text straight to ToastUtil.
        ToastUtil.showMessage(type, message);
    }

    @Override
    public void onBackPressed() {
        // Back presses go through the swipe-back exit instead of a plain finish.
        scrollToFinishActivity();
    }

    protected void setUpToolbar(String title) {
        setUpToolbar(title, MODE_BACK);
    }

    /**
     * MODE_BACK sends back-icon clicks to onBackClick and MODE_NONE hides the icon; any other mode
     * leaves it as the layout set it. Both right-side views are always hidden here, so the
     * overloads below show again the one they use.
     */
    protected void setUpToolbar(String title, int mode) {

        if (mIvBack != null) {
            if (mode == MODE_BACK) {
                mIvBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackClick();
                    }
                });
            } else if (mode == MODE_NONE) {
                mIvBack.setVisibility(View.GONE);
            }
        }

        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }

        if (mIvRight != null) {
            mIvRight.setVisibility(View.GONE);
        }
        if (mTvRight != null) {
            mTvRight.setVisibility(View.GONE);
        }
    }

    /**
     * Icon variant: shows mIvRight with the given drawable, sends its clicks to onRightClick and
     * keeps mTvRight hidden.
     */
    protected void setUpToolbar(String title, int mode, int drawableId) {
        setUpToolbar(title, mode);
        if (mIvRight != null) {
            mIvRight.setVisibility(View.VISIBLE);
            mIvRight.setImageResource(drawableId);
            mIvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRightClick();
                }
            });
        }
        if (mTvRight != null) {
            mTvRight.setVisibility(View.GONE);
        }
    }

    /**
     * Text variant: the same as the icon variant, but it shows mTvRight with the given text and
     * hides mIvRight.
     */
    protected void setUpToolbar(String title, int mode, String right) {
        setUpToolbar(title, mode);
        if (mTvRight != null) {
            mTvRight.setText(right);
            mTvRight.setVisibility(View.VISIBLE);
            mTvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRightClick();
                }
            });
        }
        if (mIvRight != null) {
            mIvRight.setVisibility(View.GONE);
        }
    }

    protected void onRightClick() {

    }

    /**
     * By default the back icon acts like the back button, which ends in the swipe-back finish.
     */
    protected void onBackClick() {
        onBackPressed();
    }

    public void setLayoutManager() {
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(
                    new LinearLayoutManager(mActivity));
        }
    }

    /**
     * column is the grid's span count; for example, 2 puts two items in each row.
     */
    public void setLayoutManager(int column) {
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(
                    new GridLayoutManager(mActivity, column));
        }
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

    /**
     * Only the error state also stops a running pull-to-refresh spinner; the other state helpers
     * leave it alone.
     */
    @Override
    public void showError() {
        if (mStateView != null) {
            mStateView.setCurrentState(StateView.STATE_ERROR);
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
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

    /**
     * Returns the same view on every call, while the overload that takes a layout id inflates a
     * new view each time.
     */
    public View getFooterView() {
        if (notLoadingView == null) {
            notLoadingView = View.inflate(mActivity, R.layout.footer_no_more, null);
        }
        return notLoadingView;
    }

    public View getFooterView(@LayoutRes int resLayout) {
        return View.inflate(mActivity, resLayout, null);
    }
}
