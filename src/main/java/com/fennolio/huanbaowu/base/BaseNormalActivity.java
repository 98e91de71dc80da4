/*
 * Base screen for the app's activities. onCreate sets up swipe-back, the content layout, optional
 * view binding, the status-bar style and a spinner dialog, then calls the subclass hooks
 * initInject, getIntentData, setUpView, setUpData and setListener in that order. Subclasses supply
 * the layout id and may override getActivityType to pick a status-bar style. All view fields are
 * optional, so every helper that touches a bound view first checks it for null and does nothing
 * when the layout lacks that id. The activity registers itself with AppManager and App on create,
 * calls AppManager.finishActivity and App.removeActivity on destroy, and then releases its bound
 * views.
 */
package com.fennolio.huanbaowu.base;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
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

public abstract class BaseNormalActivity extends SwipeBackActivity implements BaseView {

    /**
     * Modes for setUpToolbar. As return values of getActivityType they also act as status-bar
     * styles. MODE_NONE shares the value 2 with TYPE_ERROR, so returning MODE_NONE from
     * getActivityType selects the TYPE_ERROR style.
     */
    public static final int MODE_BACK = 0;
    public static final int MODE_NONE = 2;
    /**
     * Status-bar styles read by setStatusBar through getActivityType: 1 is transparent, 2 is
     * transparent with dark text, and 3 is a primary-colour tint with dark text. The values 4 and
     * 5 match no case and leave the status bar unchanged.
     */
    public static final int TYPE_SUCCESS = 1;
    public static final int TYPE_ERROR = 2;
    public static final int TYPE_INFO = 3;
    public static final int TYPE_WARN = 4;
    public static final int TYPE_NORMAL = 5;
    protected Activity mActivity;
    /**
     * Holds the last component built by getActivityComponent and stays null until a subclass calls
     * that method.
     */
    protected ActivityComponent mActivityComponent;

    /**
     * Each bound view is optional. It stays null when the layout has no view with that id, and
     * unbind sets it back to null in onDestroy.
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
    protected Unbinder mUnbinder;
    protected KProgressHUD mProgressHUD;
    public SwipeBackLayout mSwipeBackLayout;
    private int SCROLL_THRESHOLD = 30;
    /**
     * Page counter that starts at 1. This class never changes it, so any updates come from
     * subclasses.
     */
    public int currentPage = 1;
    private App mApp;
    /**
     * Set to this at the end of onCreate and passed to App for registration and removal.
     */
    private BaseNormalActivity mSelf;
    View notLoadingView;// 没有更多数据时的view
    protected abstract int getLayoutId();//获取资源id

    protected abstract void initInject();

    protected abstract void setUpView();


    /**
     * mActivity is set first because initInject, getActivityModule and the HUD builder read it.
     * setContentView must run before ButterKnife.bind, since binding looks the views up in the
     * content. The bind must come before the hooks so that they see the bound fields.
     * getIntentData runs before setUpView, setUpData and setListener, so those can use whatever it
     * reads.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs the concrete subclass name at error level for each activity created, not the name
        // of this base class.
        KLog.e(getComponentName().getClassName());
        mActivity = this;
        mSwipeBackLayout = getSwipeBackLayout();
        mSwipeBackLayout.setScrimColor(
                Color.TRANSPARENT
        );
        mSwipeBackLayout.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
        setContentView(getLayoutId());
        mUnbinder = ButterKnife.bind(this);
        initInject();
        // The status bar is styled after binding and injection, using whichever style the subclass
        // returns from getActivityType.
        setStatusBar(getActivityType());
        AppManager.getInstance().addActivity(mActivity);
        // One spinner dialog per activity, reused by showProgress and hideProgress. Because it is
        // cancellable, the back key can dismiss it.
        mProgressHUD = KProgressHUD.create(mActivity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f)
                .setCancellable(true);
        getIntentData();
        //添加下拉刷新的颜色
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mActivity, R.color.colorPrimary));
        }
        setUpView();
        setUpData();
        setListener();
        // mApp is only set here, after the setup hooks, so addActivity, removeActivity and
        // removeALLActivity cannot be used from those hooks.
        if (mApp == null) {
            mApp = (App) this.getApplication();
        }
        mSelf = this;
        addActivity();
    }

    /**
     * 添加activity
     */
    public void addActivity() {
        mApp.addActivity(mSelf);
    }

    /**
     * 移除当前activity
     */
    public void removeActivity() {
        // Called from onDestroy. mApp is non-null there only if onCreate ran to its end.
        mApp.removeActivity(mSelf);
    }

    /**
     * 关闭所有activity
     */
    public void removeALLActivity() {
        // 调用mApp 关闭所有Activity的方法
        mApp.finishAllActivity();

    }


    /**
     * Does nothing below KitKat. The dark-text styles (0, 2 and 3) are further limited to MIUI 6+,
     * Flyme 4+ or Android M+, while style 1 applies on any KitKat+ device. Example: a subclass
     * returning TYPE_INFO on a KitKat phone without MIUI or Flyme gets no change at all.
     */
    private void setStatusBar(int type) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            switch (type) {
                case MODE_BACK: {
                    if (SystemBarHelper.isMIUI6Later() || SystemBarHelper.isFlyme4Later() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        //状态栏字体黑色
                        SystemBarHelper.setStatusBarDarkMode(this);
                        //状态栏背景白色
                        SystemBarHelper.tintStatusBar(this, Color.parseColor("#ffffff"), 0.1f);
                    }
                    break;
                }

                case TYPE_SUCCESS: {
                    //状态栏背景透明
                    SystemBarHelper.immersiveStatusBar(mActivity);
                    break;
                }
                case TYPE_ERROR: {
                    if (SystemBarHelper.isMIUI6Later() || SystemBarHelper.isFlyme4Later() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        //状态栏字体黑色
                        SystemBarHelper.setStatusBarDarkMode(this);
                        //状态栏背景透明
                        SystemBarHelper.immersiveStatusBar(mActivity);
                    }
                    break;
                }
                case TYPE_INFO:
                    if (SystemBarHelper.isMIUI6Later() || SystemBarHelper.isFlyme4Later() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        //状态栏字体黑色
                        SystemBarHelper.setStatusBarDarkMode(this);
                        //状态栏背景色
                        SystemBarHelper.tintStatusBar(this, ContextCompat.getColor(mActivity, R.color.colorPrimary), 0.1f);
                    }
                    break;

            }
        }
    }

    /**
     * The default style is 0, a white background with dark text. Override this to return one of
     * the TYPE_ values instead.
     */
    protected int getActivityType() {
        return MODE_BACK;
    }

    /**
     * Builds a fresh component on each call from App's application component and a module wrapping
     * mActivity, and also stores it in mActivityComponent. It can be called from initInject
     * because mActivity is already set by then.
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


    /**
     * Deregisters from AppManager and App before super.onDestroy, then unbinds, which nulls every
     * bound view field. Later calls to the view helpers therefore do nothing, while showProgress
     * and hideProgress still reach the HUD.
     */
    @Override
    protected void onDestroy() {
        //销毁activity
        AppManager.getInstance().finishActivity(mActivity);
        removeActivity();
        super.onDestroy();
        mUnbinder.unbind();
    }

    /**
     * Empty hook called once in onCreate, before setUpView.
     */
    protected void getIntentData() {
    }

    /**
     * Empty hook called once in onCreate, between setUpView and setListener.
     */
    protected void setUpData() {
    }

    /**
     * Subclasses that override this should call super to keep the image-loading pause during
     * scrolling. Nothing is added when the layout has no recyclerView.
     */
    protected void setListener() {

        if (mRecyclerView != null) {
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    switch (newState) {
                        case RecyclerView.SCROLL_STATE_IDLE:// 滑动停止，恢复加载
                            // Requests resume only when scrolling stops. Both a drag and a fling
                            // (settling) pause them, so images are not loaded while the list is
                            // moving.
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


    @Override
    public void showProgress() {
        // Uses the spinner built in onCreate, so it must not be called before onCreate has run.
        mProgressHUD.show();
    }

    @Override
    public void hideProgress() {
        mProgressHUD.dismiss();
    }

    @Override
    public void showMessage(int type, String message) {
        // Delegates to ToastUtil and passes type through unchanged.
        ToastUtil.showMessage(type, message);
    }


    @Override
    public void onBackPressed() {
        // The back key does not call super. It finishes through the swipe-back base's
        // scrollToFinishActivity instead of the default finish.
        scrollToFinishActivity();
    }

    /**
     * Vertical list by default. The overload below takes a column count for a grid, which
     * GridLayoutManager requires to be at least 1.
     */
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

    /**
     * 设置标题栏,默认有返回键
     */
    protected void setUpToolbar(String title) {
        setUpToolbar(title, MODE_BACK);

    }

    /**
     * 设置标题栏
     *
     * @param mode MODE_BACK = 0;MODE_NONE = 2;
     */
    protected void setUpToolbar(String title, int mode) {

        // Only MODE_BACK gets a click listener and only MODE_NONE hides the icon. Any other mode
        // leaves the back icon visible but with no listener. Both right-side widgets are hidden
        // here, and the three-argument overloads show one of them again afterwards.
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

    //设置右侧图标
    protected void setUpToolbar(String title, int mode, int drawableId) {
        // Calls the two-argument form first, which hides both right widgets, and then reveals only
        // the icon. Clicks on it go to onRightClick.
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

    //设置右侧文字
    protected void setUpToolbar(String title, int mode, String right) {
        // Calls the two-argument form first, then shows only the text widget, whose clicks also go
        // to onRightClick.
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

    /**
     * Empty by default. It fires from whichever right widget the chosen overload made visible.
     */
    protected void onRightClick() {
    }

    protected void onBackClick() {
        // A click on the back icon goes through onBackPressed, so overriding onBackPressed also
        // changes what the toolbar back icon does.
        onBackPressed();
    }


    /**
     * These state switches do nothing when the layout has no stateView.
     */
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

    /**
     * Inflated once on the first call and cached, so every later call returns the same view.
     * Android allows that view to sit in only one parent at a time.
     */
    public View getFooterView() {
        if (notLoadingView == null) {
            notLoadingView = View.inflate(mActivity, R.layout.footer_no_more, null);
        }
        return notLoadingView;
    }
}
