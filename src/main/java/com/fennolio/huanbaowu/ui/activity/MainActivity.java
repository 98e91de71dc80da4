/*
 * Main screen. A bottom radio group switches among four fragments that share one container and are
 * only hidden or shown after being added, so each keeps its state. At setup the presenter is asked
 * for a version update and for the user detail; a disabled user is logged out. While the screen is
 * in front, an EventUserName opens a log-out dialog. Its re-login comes back through detail and
 * then login, which passes the reply on to every tab.
 */
package com.fennolio.huanbaowu.ui.activity;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.RadioGroup;

import butterknife.BindView;

import cn.bingoogolapple.badgeview.BGABadgeRadioButton;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.allenliu.versionchecklib.core.AllenChecker;
import com.allenliu.versionchecklib.core.VersionParams;
import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.app.App;
import com.fennolio.huanbaowu.base.BaseActivity;
import com.fennolio.huanbaowu.base.BaseView;
import com.fennolio.huanbaowu.constants.Constant;
import com.fennolio.huanbaowu.event.EventUserName;
import com.fennolio.huanbaowu.mvp.contract.MainContract;
import com.fennolio.huanbaowu.mvp.model.BaseModel;
import com.fennolio.huanbaowu.mvp.model.Update;
import com.fennolio.huanbaowu.mvp.model.UserDetail;
import com.fennolio.huanbaowu.mvp.presenter.MainPresenter;
import com.fennolio.huanbaowu.ui.fragment.FragmentHome;
import com.fennolio.huanbaowu.ui.fragment.FragmentIdentity;
import com.fennolio.huanbaowu.ui.fragment.FragmentMe;
import com.fennolio.huanbaowu.ui.fragment.FragmentSubscribe;
import com.ralsarex.corelibrary.app.AppManager;
import com.ralsarex.corelibrary.app.LauncherHelper;
import com.ralsarex.corelibrary.utils.AppUtils;
import com.ralsarex.corelibrary.utils.CacheUtils;

import org.greenrobot.eventbus.Subscribe;

/**
 * Main screen: four tabs (home, service, identity, me). Each fragment is added once and then
 * shown or hidden. On start it checks for a newer version and refreshes the user detail.
 */
public class MainActivity extends BaseActivity<MainPresenter> implements MainContract.View {

    @BindView(R.id.rbtn_home)
    BGABadgeRadioButton mRbtnHome;
    @BindView(R.id.rbtn_service)
    BGABadgeRadioButton mRbtnService;
    @BindView(R.id.rbtn_identity)
    BGABadgeRadioButton mRbtnIdentity;
    @BindView(R.id.rbtn_me)
    BGABadgeRadioButton mRbtnMe;
    @BindView(R.id.main_bottom)
    RadioGroup mMainBottom;

    /**
     * Order matches the radio buttons: home 0, service 1, identity 2, me 3. login casts every
     * entry to BaseView.
     */
    private Fragment[] mFragments;
    /**
     * Index of the visible fragment, which showTab needs in order to know which one to hide.
     */
    private int mCurrent;
    private MaterialDialog dialog;
    /**
     * True only between onResume and onPause, and the log-out dialog opens only then.
     */
    private boolean isFront = false;
    /**
     * Set when the dialog's re-login starts, so that the detail reply that follows is passed to
     * login once.
     */
    private boolean isRelogin = false;

    public static void launcher(Context context) {
        LauncherHelper.getInstance().launcherActivity(context, MainActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected int getActivityType() {
        return MODE_NONE;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void setUpView() {
        mFragments = new Fragment[]{FragmentHome.newInstance(), FragmentSubscribe.newInstance(),
                FragmentIdentity.newInstance(), FragmentMe.newInstance()};
        // One transaction: home stays visible and sets up at once, the others start hidden and
        // set up when first shown (BaseNormalFragment.onHiddenChanged).
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            ft.add(R.id.flyt_content, mFragments[i]);
            if (i > 0) {
                ft.hide(mFragments[i]);
            }
        }
        // commit is not carried out at once, so the fragments attach after setUpView returns.
        // mCurrent is set to 0 to match home being the one left visible.
        ft.commit();
        mCurrent = 0;
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        mPresenter.update();
        mPresenter.getUserDetail();
    }

    @Override
    protected void setListener() {
        super.setListener();
        mMainBottom.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // For example, checking rbtn_me while home is shown hides mFragments[0] and shows
                // mFragments[3].
                switch (checkedId) {
                    case R.id.rbtn_home:
                        showTab(0);
                        break;
                    case R.id.rbtn_service:
                        showTab(1);
                        break;
                    case R.id.rbtn_identity:
                        showTab(2);
                        break;
                    case R.id.rbtn_me:
                        showTab(3);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void showTab(int index) {
        // Returns early for the tab already shown, so no transaction is made.
        if (index == mCurrent) {
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .hide(mFragments[mCurrent]).show(mFragments[index]).commit();
        mCurrent = index;
    }

    /**
     * Used by the home tab's order tile: switches to the service tab.
     */
    public void selectSubscribeTab() {
        // check fires the group's listener, which calls showTab(1), so the checked button and the
        // visible fragment stay in step.
        mMainBottom.check(R.id.rbtn_service);
    }

    @Override
    public void update(Update update) {
        // Silent unless the server offers a strictly newer version with a download url.
        if (update != null && update.getVersionCode() > AppUtils.getVersionCode() && !TextUtils.isEmpty(update.getUrl())) {
            // For example, a server versionCode of 12 against an installed 11, with a url set,
            // opens the download prompt. A code of 11 or lower does nothing.
            VersionParams.Builder builder = new VersionParams.Builder();
            builder.setOnlyDownload(true).setDownloadUrl(update.getUrl()).setTitle("发现新版本，是否下载更新？").setUpdateMsg("");
            AllenChecker.startVersionCheck(mActivity, builder.build());
        }
    }

    @Override
    public void detail(BaseModel<UserDetail> result) {
        // State 1 means a disabled account. The cache is cleared, the login screen opens and this
        // screen finishes, whether or not a re-login was under way.
        if (result.getData().getState() == 1) {
            //说明这个用户被禁用了
            CacheUtils.getInstance().clear();
            showMessage(TYPE_ERROR, "用户被禁用");
            UserLoginActivity.launcher(mActivity);
            finish();
        } else if (isRelogin) {
            isRelogin = false;
            login(result);
        }
    }

    /**
     * A re-login from the dialog: each tab reloads through its own login(), with the new token.
     */
    @Override
    public void login(BaseModel<UserDetail> t) {
        if (t.getCode() == 0) {
            for (Fragment fragment : mFragments) {
                ((BaseView) fragment).login(t);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back on this screen exits the app through AppManager instead of returning to an
            // earlier screen, and the key is consumed.
            AppManager.getInstance().appExit(mActivity);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered from onStart to onStop, so log-out events posted while the screen is stopped
        // are not received here.
        App.getInstance().getEventBus().register(this);
    }

    @Override
    public void onStop() {
        App.getInstance().getEventBus().unregister(this);
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        isFront = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isFront = false;
        // A dialog that is no longer showing is dropped, so the next event builds a new one. A
        // showing dialog is kept, so a second event does not stack another on top.
        if (dialog != null && !dialog.isShowing()) {
            dialog = null;
        }
    }

    /**
     * Forced log-out dialog, as on the other screens. MainPresenter answers a re-login through
     * detail(), which also handles a disabled user and then hands it on to login().
     */
    @Subscribe
    public void noUserName(EventUserName eventNoUser) {
        // The event must be complete, as RxSubscriber posts it for a 401 reply, and the screen
        // must be in front.
        if (eventNoUser.isComplete() && isFront) {
            if (dialog == null || !dialog.isShowing()) {
                dialog = new MaterialDialog.Builder(mActivity)
                        .title("下线通知")
                        .content(eventNoUser.getMsg())
                        .positiveText("退出")
                        .negativeText("重新登录")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Clears the cache before opening the login screen; this activity
                                // itself is not finished here.
                                CacheUtils.getInstance().clear();
                                UserLoginActivity.launcher(mActivity);
                            }
                        })
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Logs in again with the name and password kept in the cache.
                                // isRelogin is set before the call, so the detail reply that
                                // follows is passed on to login.
                                String username = CacheUtils.getInstance().getString(Constant.KEY_USER_NAME);
                                String password = CacheUtils.getInstance().getString(Constant.KEY_USER_PASSWORD);
                                isRelogin = true;
                                mPresenter.login(username, password);
                            }
                        })
                        .show();
                // Set after show, so the dialog cannot be dismissed with back or an outside tap,
                // and the user must choose 退出 or 重新登录.
                dialog.setCancelable(false);
            }
        }
    }
}
