/*
 * Shows the user's profile page (avatar, name, card number, address, point and weight totals, app
 * version) and routes taps on its rows to other screens. On each resume the values are drawn from
 * the copy held by App. They are replaced when the presenter calls back detail() with fresh data,
 * and login() and EventUseDetail posts also trigger a reload. detail() sends a user whose state is
 * 1 back to the login screen after clearing the cache. The update row asks the presenter for
 * version info, and update() offers a download only when the server's version code is higher.
 */
package com.fennolio.huanbaowu.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.allenliu.versionchecklib.core.AllenChecker;
import com.allenliu.versionchecklib.core.VersionParams;
import com.flyco.roundview.RoundTextView;
import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.app.App;
import com.fennolio.huanbaowu.base.BaseFragment;
import com.fennolio.huanbaowu.constants.Constant;
import com.fennolio.huanbaowu.event.EventUseDetail;
import com.fennolio.huanbaowu.mvp.contract.MeContract;
import com.fennolio.huanbaowu.mvp.model.BaseModel;
import com.fennolio.huanbaowu.mvp.model.Update;
import com.fennolio.huanbaowu.mvp.model.UserDetail;
import com.fennolio.huanbaowu.mvp.presenter.MePresenter;
import com.fennolio.huanbaowu.ui.activity.AboutActivity;
import com.fennolio.huanbaowu.ui.activity.GoodsExChangeHistoryActivity;
import com.fennolio.huanbaowu.ui.activity.MyPointActivity;
import com.fennolio.huanbaowu.ui.activity.MyTouFangActivity;
import com.fennolio.huanbaowu.ui.activity.SettingActivity;
import com.fennolio.huanbaowu.ui.activity.UserLoginActivity;
import com.fennolio.huanbaowu.ui.activity.UserProfileActivity;
import com.fennolio.huanbaowu.utils.GlideUtils;
import com.ralsarex.corelibrary.utils.AppUtils;
import com.ralsarex.corelibrary.utils.CacheUtils;
import com.ralsarex.corelibrary.utils.DisplayUtil;
import com.ralsarex.corelibrary.utils.SystemBarHelper;
import com.ralsarex.corelibrary.widget.imageview.CircleImageView;
import com.tbruyelle.rxpermissions.RxPermissions;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

public class FragmentMe extends BaseFragment<MePresenter> implements MeContract.View {


    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_userId)
    TextView mTvUserId;
    @BindView(R.id.rlyt_title)
    RelativeLayout rlytTitle;
    @BindView(R.id.tv_user_hourse)
    TextView mTvUserHourse;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_point_whole)
    RoundTextView mTvPointWhole;
    @BindView(R.id.tv_point_useful)
    RoundTextView mTvPointUseful;
    @BindView(R.id.tv_toufang_whole)
    RoundTextView mTvToufangWhole;
    @BindView(R.id.tv_toufang_today)
    RoundTextView mTvToufangToday;
    @BindView(R.id.viewBg)
    View mViewBg;
    @BindView(R.id.flyt_title)
    FrameLayout flytTitle;

    /**
     * Creates the fragment with an empty argument bundle; nothing is read back from it.
     */
    public static FragmentMe newInstance() {
        Bundle args = new Bundle();
        FragmentMe fragment = new FragmentMe();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Injected by initInject(), then replaced by App.getUserDetail() on each resume and by server
     * data in detail(); every render reads whichever object is current at that moment.
     */
    @Inject
    UserDetail mUserDetail;
    @BindView(R.id.tv_version)
    TextView mTvVersion;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }


    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }



    /**
     * Runs only on KITKAT and later, and only under MIUI 6+, Flyme 4+ or Android M+. It pads the
     * title row below the status bar and sizes both the background view and the title frame to
     * 44dp plus the status-bar height. For example, with dp2px(44) giving 132 and a 72 px status
     * bar, both become 204 px tall. On other systems the layout's own sizes stay.
     */
    @Override
    protected void setUpView(View view) {


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 在MIUI、魅族或6.0以上系统中，为标题栏留出状态栏的高度
            if (SystemBarHelper.isMIUI6Later() || SystemBarHelper.isFlyme4Later() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                SystemBarHelper.setHeightAndPadding(mActivity, rlytTitle);


                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DisplayUtil.width(), DisplayUtil.dp2px(44) + SystemBarHelper.getStatusBarHeight(mActivity));
                mViewBg.setLayoutParams(params);

                LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(DisplayUtil.width(), DisplayUtil.dp2px(44) + SystemBarHelper.getStatusBarHeight(mActivity));
                flytTitle.setLayoutParams(titleParams);
            }

        }




        // Shows the installed version name with a leading V, so 1.2.0 becomes V1.2.0.
        mTvVersion.setText("V" + AppUtils.getVersionName());


    }

    /**
     * Starts a server refresh and, without waiting for it, renders the locally held user detail so
     * the numbers fill at once; detail() overwrites them when the server answers.
     */
    @Override
    public void onResume() {
        super.onResume();
        mPresenter.getUserDetail();
        mUserDetail = App.getUserDetail();
        setUserDetail();
    }

    /**
     * Numeric fields become text by appending an empty string. The unit name and address are
     * joined into one line, and ic_avatar is passed to GlideUtils alongside the avatar URL.
     */
    private void setUserDetail() {
        mTvPointWhole.setText(mUserDetail.getCumulativeIntegral() + "");
        mTvPointUseful.setText(mUserDetail.getIntegral() + "");
        mTvUserHourse.setText(mUserDetail.getUnitName() + mUserDetail.getAddress());
        mTvToufangWhole.setText(mUserDetail.getWeight() + "");
        mTvToufangToday.setText(mUserDetail.getTodayWeight() + "");
        GlideUtils.display(mActivity, mUserDetail.getHeadImg(), mIvAvatar, R.drawable.ic_avatar);
    }

    /**
     * Fills name, card number and the bare address, then asks for fresh detail. Once that arrives,
     * setUserDetail() replaces the address line with unit name plus address.
     */
    @Override
    protected void setUpData() {
        super.setUpData();
        mTvName.setText(mUserDetail.getName());
        mTvUserId.setText(mUserDetail.getCardNo());
        mTvUserHourse.setText(mUserDetail.getAddress());
        mPresenter.getUserDetail();
    }



    /**
     * One handler serves eight tappable rows; each case calls the presenter, opens the support
     * dialog, or launches one screen on the host activity.
     */
    @OnClick({R.id.llyt_me_update, R.id.llyt_me_kefu, R.id.rlyt_header, R.id.iv_setting, R.id.llyt_my_jifen, R.id.llyt_my_toufang, R.id.llyt_me_jilu, R.id.llyt_me_about})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llyt_me_update:
                mPresenter.update();
                break;

            case R.id.llyt_me_kefu:
                new MaterialDialog.Builder(mActivity)
                        .title("联系客服")
                        .content("0000-0000000")
                        .positiveText("拨号")
                        .negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // The CALL_PHONE runtime permission is requested only after the
                                // positive button is tapped, and ACTION_CALL places the call
                                // directly rather than opening the dialer.
                                new RxPermissions(mActivity)
                                        .request(Manifest.permission.CALL_PHONE)
                                        .subscribe(new Action1<Boolean>() {
                                            @Override
                                            public void call(Boolean aBoolean) {
                                                // A false result covers a denied request; the user
                                                // gets only an error message and no call is made.
                                                if (aBoolean) {
                                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(Constant.tel_400));
                                                    startActivity(intent);
                                                } else {
                                                    showMessage(TYPE_ERROR, "请授予应用拨打电话的权限");
                                                }
                                            }
                                        });
                            }
                        })
                        .show();

                break;
            case R.id.rlyt_header:
                UserProfileActivity.launcher(mActivity);
                break;
            case R.id.iv_setting:
                SettingActivity.launcher(mActivity);
                break;
            case R.id.llyt_my_jifen: {
                MyPointActivity.launcher(mActivity);
            }
            break;
            case R.id.llyt_my_toufang: {
                MyTouFangActivity.launcher(mActivity);
            }
            break;
            case R.id.llyt_me_jilu: {
                GoodsExChangeHistoryActivity.launcher(mActivity);
            }
            break;
            case R.id.llyt_me_about: {
                AboutActivity.launcher(mActivity);
            }
        }
    }



    /**
     * Adopts the server copy as the current detail. For state 1 it wipes the CacheUtils store,
     * shows an error and opens the login screen; setUserDetail() still runs afterwards in both
     * cases.
     */
    @Override
    public void detail(BaseModel<UserDetail> userDetail) {
        mUserDetail = userDetail.getData();
        if (mUserDetail.getState() == 1) {
            //说明这个用户被禁用了
            CacheUtils.getInstance().clear();
            showMessage(TYPE_ERROR, "用户被禁用");
            UserLoginActivity.launcher(mActivity);
        }
        setUserDetail();
    }

    /**
     * Offers a download only when the server version code is above the installed one and a URL is
     * present. For example, server 12 against installed 11 with a URL opens the version-check
     * dialog. Server 11 against installed 11, or any version with an empty URL, shows the
     * already-latest message instead.
     */
    @Override
    public void update(Update update) {
        if (update.getVersionCode() > AppUtils.getVersionCode() && !TextUtils.isEmpty(update.getUrl())) {
            VersionParams.Builder builder = new VersionParams.Builder();
            builder.setOnlyDownload(true).setDownloadUrl(update.getUrl()).setTitle("发现新版本，是否下载更新？").setUpdateMsg("");

            AllenChecker.startVersionCheck(mActivity, builder.build());
        } else {
            showMessage(TYPE_SUCCESS, "已经是最新版本了，无需更新");
        }
    }

    /**
     * A login with code 0 reruns setUpData(), which refills the header and requests fresh detail.
     */
    @Override
    public void login(BaseModel<UserDetail> loginModel) {
        if (loginModel.getCode() == 0) {
            setUpData();
        }
    }


    /**
     * Registers with the app-wide event bus only while started, so EventUseDetail posts reach this
     * fragment between onStart and onStop; onStop unregisters before calling super.
     */
    @Override
    public void onStart() {
        super.onStart();
        App.getInstance().getEventBus().register(this);
    }

    @Override
    public void onStop() {
        App.getInstance().getEventBus().unregister(this);
        super.onStop();
    }

    /**
     * Any EventUseDetail, whatever it carries, triggers a fresh detail request whose result
     * arrives through detail().
     */
    @Subscribe
    public void exchange(EventUseDetail eventExchange) {
        mPresenter.getUserDetail();
    }
}
