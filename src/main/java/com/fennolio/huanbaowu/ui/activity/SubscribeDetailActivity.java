/*
 * Shows one booking's details. It reads the booking id from the launch bundle, asks the presenter
 * for that booking and for the user's details, and fills the status header, contact, address,
 * photo grid, service staff and price sections from the returned item. Its state code decides
 * which sections show. Taps open a call dialog for the staff phone, copy the service code, or
 * confirm a cancel request through the presenter. While the screen is started it listens on the
 * app event bus, and while it is resumed an offline event opens a non-cancellable dialog that
 * either clears the cache and goes to login or logs in again with cached credentials.
 */
package com.fennolio.huanbaowu.ui.activity;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.app.App;
import com.fennolio.huanbaowu.base.BaseActivity;
import com.fennolio.huanbaowu.constants.Constant;
import com.fennolio.huanbaowu.event.EventUserName;
import com.fennolio.huanbaowu.mvp.contract.SubscribeContract;
import com.fennolio.huanbaowu.mvp.model.BaseModel;
import com.fennolio.huanbaowu.mvp.model.Content;
import com.fennolio.huanbaowu.mvp.model.HomeBannerModel;
import com.fennolio.huanbaowu.mvp.model.SubscribeItem;
import com.fennolio.huanbaowu.mvp.model.UserDetail;
import com.fennolio.huanbaowu.mvp.presenter.SubscribePresenter;
import com.fennolio.huanbaowu.ui.adapter.SubsImgAdapter;
import com.fennolio.huanbaowu.utils.itemDecoration.GridSpacingDecoration;
import com.ralsarex.corelibrary.app.LauncherHelper;
import com.ralsarex.corelibrary.utils.CacheUtils;
import com.ralsarex.corelibrary.utils.DisplayUtil;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

public class SubscribeDetailActivity extends BaseActivity<SubscribePresenter> implements SubscribeContract.View {
    @BindView(R.id.tv_subs_status)
    TextView mTvSubsStatus;

    @BindView(R.id.iv_subs_status)
    ImageView mIvSubsStatus;

    @BindView(R.id.llyt_operation)
    LinearLayout mLlytOperation;

    @BindView(R.id.tv_user_name)
    TextView mTvUserName;

    @BindView(R.id.tv_user_phone)
    TextView mTvUserPhone;

    @BindView(R.id.tv_user_address)
    TextView mTvUserAddress;

    @BindView(R.id.tv_tag)
    TextView mTvTag;

    @BindView(R.id.tv_subs_time)
    TextView mTvSubsTime;

    @BindView(R.id.tv_subs_name)
    TextView mTvSubsName;

    @BindView(R.id.tv_subs_remark)
    TextView mTvSubsRemark;

    @BindView(R.id.llyt_photo)
    LinearLayout mLlytPhoto;

    @BindView(R.id.llyt_refuse)
    LinearLayout mLlytRefuse;

    @BindView(R.id.tv_refuse)
    TextView mTvRefuse;

    @BindView(R.id.tv_service_username)
    TextView mTvServiceUsername;

    @BindView(R.id.tv_service_user_phone)
    TextView mTvServiceUserPhone;

    @BindView(R.id.tv_service_yuyue_time)
    TextView mTvServiceYuyueTime;

    @BindView(R.id.tv_service_jiedan_time)
    TextView mTvServiceJiedanTime;

    @BindView(R.id.tv_service_finish_time)
    TextView mTvServiceFinishTime;

    @BindView(R.id.tv_service_sns_code)
    TextView mTvServiceSnsCode;

    @BindView(R.id.tv_service_price)
    TextView mTvServicePrice;

    @BindView(R.id.llyt_sn_price)
    LinearLayout mLlytSnPrice;

    @BindView(R.id.btn_operator_right)
    Button mBtnCancel;

    SubsImgAdapter mSubsImgAdapter;
    /**
     * imgs starts empty for the adapter's constructor and is replaced by the booking's own list in
     * setSubscribeDetail.
     */
    List<String> imgs = new ArrayList<>();
    /**
     * This is null until setSubscribeDetail runs, and the phone dialog reads from it, so that
     * click assumes the detail has loaded.
     */
    SubscribeItem mSubscribeDetail;
    @BindView(R.id.llyt_admin)
    LinearLayout mLlytAdmin;

    private String id;

    @BindView(R.id.llyt_accept_time)
    LinearLayout mLlytAcceptTime;

    @BindView(R.id.llyt_commplete_time)
    LinearLayout mLlytCommpleteTime;
    /**
     * Photo grid height is three quarters of the screen width minus 20 dp, divided by three. At
     * 1080 px wide, with dp2px(20) returning 60, it is (810 - 60) / 3 = 250 px. It is computed
     * once, when the activity object is created.
     */
    int height = (DisplayUtil.width() * 3 / 4 - DisplayUtil.dp2px(20)) / 3;
    /**
     * Width wraps content and only the height is fixed. These params replace the recycler view's
     * own only when the booking has photos.
     */
    LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, height);
    /**
     * The offline dialog is kept so that a later offline event can check whether one is already on
     * screen.
     */
    private MaterialDialog dialog;
    /**
     * This is true only between onResume and onPause, so offline events that arrive while the
     * screen is not in front open no dialog.
     */
    private boolean isFront = false;

    /**
     * The booking id goes under the key "id", the same key getIntentData reads back.
     */
    public static void launcher(Context context, String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        LauncherHelper.getInstance().launcherActivity(context, SubscribeDetailActivity.class, bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subscribe_detail;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // This reads the id that launcher stored, and it expects the screen to have been opened
        // with an extras bundle.
        id = getIntent().getExtras().getString("id");
    }

    @Override
    protected void setUpView() {
        setUpToolbar("预约服务详情");
        // Photos are laid out three per row with a 6 dp gap. The adapter starts on the empty imgs
        // list and gets real data from setSubscribeDetail.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mRecyclerView.addItemDecoration(new GridSpacingDecoration(DisplayUtil.dp2px(6), 0));
        mSubsImgAdapter = new SubsImgAdapter(imgs);
        mRecyclerView.setAdapter(mSubsImgAdapter);
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        // These are two separate requests, and the booking comes back through setSubscribeDetail.
        // This method also runs again from login after a response with code 0.
        mPresenter.getSubscribeDetail(id);
        mPresenter.getUserDetail();
    }

    @Override
    protected void setListener() {
        super.setListener();
        mSubsImgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped cell's screen position and size go to the preview, together with a
                // copy of every photo URL and the tapped index, so the preview can start from that
                // cell.
                int[] screenLocation = new int[2];
                view.getLocationOnScreen(screenLocation);
                ArrayList<String> list = new ArrayList<>();
                for (String t : mSubsImgAdapter.getData()) {
                    list.add(t);
                }
                ImagePreviewActivity.launcher(mActivity, list, position, screenLocation, view.getWidth(), view.getHeight());
            }
        });
    }

    @Override
    public void setBanner(BaseModel<List<HomeBannerModel>> model) {

    }

    @Override
    public void setSubscribes(BaseModel<Content<SubscribeItem>> model) {

    }

    @Override
    public void setSubscribeDetail(BaseModel<SubscribeItem> model) {
        mSubscribeDetail = model.getData();
        // The loaded booking is posted on the app event bus for other subscribers. This class's
        // one subscriber method takes EventUserName, so it does not receive this post.
        App.getInstance().getEventBus().post(mSubscribeDetail);
        mTvSubsStatus.setText(mSubscribeDetail.getStateName());
        // The refusal section is hidden first, and only state 2 shows it again.
        mLlytRefuse.setVisibility(View.GONE);
        // Each state code sets the icon and decides which time rows and action bar show. Views a
        // case does not touch keep whatever the layout or an earlier call left, and a code outside
        // 0 to 5 changes none of them. States 2, 3 and 5 also turn the status text red.
        switch (mSubscribeDetail.getStateCode()) {
            case 0:  //预约中
                mIvSubsStatus.setImageResource(R.drawable.ic_yuyuezhong);
                mLlytAcceptTime.setVisibility(View.GONE);
                mLlytCommpleteTime.setVisibility(View.GONE);
                mBtnCancel.setVisibility(View.VISIBLE);
                mLlytOperation.setVisibility(View.VISIBLE);
                break;
            // State 1 shows the staff section and the accept time and hides the cancel button.
            case 1:
                mIvSubsStatus.setImageResource(R.drawable.ic_daishouqu);
                mLlytAdmin.setVisibility(View.VISIBLE);
                mLlytAcceptTime.setVisibility(View.VISIBLE);
                mLlytCommpleteTime.setVisibility(View.GONE);
                mBtnCancel.setVisibility(View.GONE);
                break;
            case 2:  //拒绝
                mIvSubsStatus.setImageResource(R.drawable.ic_jujue);
                mLlytAcceptTime.setVisibility(View.GONE);
                mLlytCommpleteTime.setVisibility(View.GONE);
                mLlytOperation.setVisibility(View.GONE);
                mTvSubsStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.md_red_500));
                mLlytRefuse.setVisibility(View.VISIBLE);
                break;
            // States 3 and 5 take the same path as refusal, except that they hide the staff
            // section and show no reason.
            case 3:
                mIvSubsStatus.setImageResource(R.drawable.ic_jujue);
                mLlytAcceptTime.setVisibility(View.GONE);
                mLlytCommpleteTime.setVisibility(View.GONE);
                mLlytOperation.setVisibility(View.GONE);
                mTvSubsStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.md_red_500));
                mLlytAdmin.setVisibility(View.GONE);
                break;
            // The finished state shows both time rows and hides the action bar. It is also the
            // only state in which the price row can appear below.
            case 4:  //完成
                mIvSubsStatus.setImageResource(R.drawable.ic_finish);
                mLlytCommpleteTime.setVisibility(View.VISIBLE);
                mLlytAcceptTime.setVisibility(View.VISIBLE);
                mLlytOperation.setVisibility(View.GONE);
                break;
            case 5:
                mIvSubsStatus.setImageResource(R.drawable.ic_jujue);
                mLlytAcceptTime.setVisibility(View.GONE);
                mLlytCommpleteTime.setVisibility(View.GONE);
                mLlytOperation.setVisibility(View.GONE);
                mTvSubsStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.md_red_500));
                mLlytAdmin.setVisibility(View.GONE);
                break;

        }
        mTvUserName.setText(mSubscribeDetail.getName());
        mTvUserPhone.setText(mSubscribeDetail.getPhone());
        // The address parts are joined with no separator, from province down to the street
        // address.
        mTvUserAddress.setText(mSubscribeDetail.getProvinceName() + mSubscribeDetail.getCityName() + mSubscribeDetail.getDistrictName() +
                mSubscribeDetail.getStreetName() + mSubscribeDetail.getUnitName() + mSubscribeDetail.getAddress());
        mTvTag.setText(mSubscribeDetail.getTypeName());
        mTvSubsTime.setText(mSubscribeDetail.getTime());
        mTvSubsName.setText(mSubscribeDetail.getTitle());
        mTvSubsRemark.setText(mSubscribeDetail.getNote());
        mTvRefuse.setText(mSubscribeDetail.getReason());
        // From here the field and the adapter share the booking's list.
        imgs = mSubscribeDetail.getImgUrls();
        // The grid gets its fixed height, and the photo section shows, only when both the URL list
        // and the raw image field are non-empty.
        if (imgs.size() > 0 && !mSubscribeDetail.getImgs().isEmpty()) {
            mRecyclerView.setLayoutParams(mLayoutParams);
            mLlytPhoto.setVisibility(View.VISIBLE);
        } else {
            mLlytPhoto.setVisibility(View.GONE);
        }
        mSubsImgAdapter.setNewData(imgs);


        mTvServiceUsername.setText(mSubscribeDetail.getAdminName());
        mTvServiceUserPhone.setText(mSubscribeDetail.getAdminPhone());
        // Visibility is reset before the check, so a reload with an empty phone hides the view and
        // one with a phone shows it again.
        mTvServiceUserPhone.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(mSubscribeDetail.getAdminPhone())) {
            mTvServiceUserPhone.setVisibility(View.GONE);
        }
        mTvServiceYuyueTime.setText(mSubscribeDetail.getCreateTime());
        mTvServiceJiedanTime.setText(mSubscribeDetail.getAcceptTime());
        mTvServiceFinishTime.setText(mSubscribeDetail.getCompleteTime());
        mTvServiceSnsCode.setText(mSubscribeDetail.getServiceSn());
        // The price row appears only for state 4 with a non-empty price. Exchange type "0" appends
        // points and any other value appends yuan, so price "50" with type "0" reads "50 积分".
        if (!TextUtils.isEmpty(mSubscribeDetail.getPrice()) && mSubscribeDetail.getStateCode() == 4) {
            String unit;
            if (mSubscribeDetail.getExchangeType().equals("0")) {
                unit = " 积分";
            } else {
                unit = " 元";
            }
            mTvServicePrice.setText(mSubscribeDetail.getPrice()+unit);
            mLlytSnPrice.setVisibility(View.VISIBLE);
        } else {
            mLlytSnPrice.setVisibility(View.GONE);
        }
    }

    @Override
    public void upload(BaseModel<List<String>> model) {

    }

    @Override
    public void save(BaseModel<SubscribeItem> model) {

    }

    @OnClick({R.id.btn_operator_right,R.id.tv_copy_code,R.id.tv_service_user_phone})
    public void onClick(View view) {
        // Each of the three ids bound in the annotation has a case here. The call dialog and the
        // cancel dialog act only on their positive button.
        switch (view.getId()) {
            case R.id.tv_service_user_phone:
                new MaterialDialog.Builder(mActivity)
                        .title("拨打电话")
                        .content(mSubscribeDetail.getAdminPhone())
                        .positiveText("拨号")
                        .negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // CALL_PHONE is requested at dial time. If it is granted,
                                // ACTION_CALL dials the staff number directly. Otherwise an error
                                // message asks the user for the permission.
                                new RxPermissions(mActivity).request(Manifest.permission.CALL_PHONE)
                                        .subscribe(new Action1<Boolean>() {
                                            @Override
                                            public void call(Boolean aBoolean) {
                                                if (aBoolean) {
                                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mSubscribeDetail.getAdminPhone()));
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
            case R.id.tv_copy_code:
                //获取剪贴板管理器
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // This copies the service code as the view currently shows it, not the value from
                // the model, so before the detail loads it copies whatever text the view holds.
                cm.setText(mTvServiceSnsCode.getText());
                showMessage(TYPE_SUCCESS, "复制成功");
                break;
            case R.id.btn_operator_right:
                new MaterialDialog.Builder(mActivity)
                        .title("确认要取消预约？")
                        .positiveText("确定")
                        .negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // The cancel request goes to the presenter with the id the screen
                                // was launched with.
                                mPresenter.cancelSubscribe(id);
                            }
                        })
                        .show();
                break;


        }
    }

    @Override
    public void login(BaseModel<UserDetail> t) {
        // Only a response code of 0 reloads the booking and user details, and any other code
        // leaves the screen as it is.
        if (t.getCode() == 0) {
            setUpData();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop, so offline events reach this screen only
        // while it is started. isFront narrows that further to the resumed state.
        App.getInstance().getEventBus().register(this);
    }

    @Override
    public void onStop() {
        // Unregistering before super.onStop() reverses the order used in onStart.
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
        // This drops only a closed dialog's reference; one still showing is kept, so the next
        // event after resuming does not stack a second one.
        if (dialog != null && !dialog.isShowing()) {
            dialog = null;
        }
    }

    /**
     * The offline event is handled only when it is marked complete and the screen is in front.
     */
    @Subscribe
    public void noUserName(EventUserName eventNoUser) {
        // While the dialog is showing, further events do not open a second dialog.
        if (eventNoUser.isComplete() && isFront) {
            if (dialog == null || !dialog.isShowing()) {
                // Exit clears the whole cache and opens the login screen. Re-login reads the
                // cached user name and password and passes them to the presenter's login.
                dialog = new MaterialDialog.Builder(mActivity)
                        .title("下线通知")
                        .content(eventNoUser.getMsg())
                        .positiveText("退出")
                        .negativeText("重新登录")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                CacheUtils.getInstance().clear();
                                UserLoginActivity.launcher(mActivity);
                            }
                        })
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                String username = CacheUtils.getInstance().getString(Constant.KEY_USER_NAME);
                                String password = CacheUtils.getInstance().getString(Constant.KEY_USER_PASSWORD);
                                mPresenter.login(username, password);
                            }
                        })
                        .show();
                // The dialog is made non-cancellable after show, so back presses and taps outside
                // it do not close it.
                dialog.setCancelable(false);
            }


        }
    }
}
