/*
 * Shows one past points exchange that the caller passes in. launcher packs the record into the
 * intent, getIntentData unpacks it, and setUpView fills the goods, price, point and address views
 * from that record and from the injected user details. While started, the activity listens on the
 * app event bus. An EventUserName received in the foreground raises a non-cancelable dialog whose
 * buttons either clear the cache and open the login screen or retry login with cached credentials,
 * with the result returning through login.
 */
package com.fennolio.huanbaowu.ui.activity;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.app.App;
import com.fennolio.huanbaowu.base.BaseActivity;
import com.fennolio.huanbaowu.constants.Constant;
import com.fennolio.huanbaowu.event.EventExchange;
import com.fennolio.huanbaowu.event.EventUserName;
import com.fennolio.huanbaowu.mvp.contract.PointGoodsContract;
import com.fennolio.huanbaowu.mvp.model.BaseModel;
import com.fennolio.huanbaowu.mvp.model.ExchangeHistoryItem;
import com.fennolio.huanbaowu.mvp.model.GoodsDetail;
import com.fennolio.huanbaowu.mvp.model.UserDetail;
import com.fennolio.huanbaowu.mvp.presenter.PointGoodsPresenter;
import com.fennolio.huanbaowu.utils.GlideUtils;
import com.ralsarex.corelibrary.app.LauncherHelper;
import com.ralsarex.corelibrary.utils.CacheUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class PointGoodsExchangeDetailActivity extends BaseActivity<PointGoodsPresenter> implements PointGoodsContract.View {
    /**
     * Must be injected by initInject before setUpView reads the name, phone and address from it.
     */
    @Inject
    UserDetail mUserDetail;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_user_phone)
    TextView mTvUserPhone;
    @BindView(R.id.tv_user_address)
    TextView mTvUserAddress;
    @BindView(R.id.llyt_deliver_container)
    LinearLayout mLlytDeliverContainer;
    @BindView(R.id.iv_poster)
    ImageView mIvPoster;
    @BindView(R.id.tv_goods_name)
    TextView mTvGoodsName;
    @BindView(R.id.tv_goods_point)
    TextView mTvGoodsPoint;
    @BindView(R.id.tv_goods_price)
    TextView mTvGoodsPrice;
    @BindView(R.id.tv_goods_num)
    TextView mTvGoodsNum;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_point)
    TextView mTvPoint;
    @BindView(R.id.tv_select_type)
    TextView mTvSelectType;
    @BindView(R.id.tv_total_point)
    TextView mTvTotalPoint;
    @BindView(R.id.tv_exchange_code)
    TextView mTvExchangeCode;
    /**
     * Set once from the intent extras; setUpView dereferences it without a check, so the activity
     * must be started through launcher or with a Bundle that uses the same key.
     */
    ExchangeHistoryItem mExchangeItem;
    private MaterialDialog dialog;

    public static void launcher(Context context, ExchangeHistoryItem exchangeItem) {
        Bundle bundle = new Bundle();
        // The key "goods" must match the one read in getIntentData.
        bundle.putSerializable("goods", exchangeItem);
        LauncherHelper.getInstance().launcherActivity(context, PointGoodsExchangeDetailActivity.class, bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_exchange_detail;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Bundle bundle = getIntent().getExtras();
        // An intent with no extras fails on this line, and one without the key leaves
        // mExchangeItem null, which fails later in setUpView.
        mExchangeItem = (ExchangeHistoryItem) bundle.getSerializable("goods");
    }

    @Override
    protected void setUpView() {
        setUpToolbar("兑换详情");
        // ORs in the strike-through flag, so the original price appears crossed out while the
        // view's other paint flags are kept.
        mTvGoodsPrice.getPaint().setFlags(mTvGoodsPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        GlideUtils.display(mActivity, mExchangeItem.getGoodsImg(), mIvPoster);
        mTvUserName.setText(mUserDetail.getName());
        mTvUserPhone.setText(mUserDetail.getPhone());
        // The four address parts are joined with no separator, so province, city, district and
        // street come out as one continuous string.
        mTvUserAddress.setText(mUserDetail.getProvinceName() + mUserDetail.getCityName() + mUserDetail.getDistrictName() + mUserDetail.getAddress());
        mTvGoodsName.setText(mExchangeItem.getGoodsName());
        mTvGoodsPoint.setText(mExchangeItem.getIntegral() + "积分");
        mTvGoodsPrice.setText("￥" + mExchangeItem.getPrice());
        mTvGoodsNum.setText("共" + mExchangeItem.getNum() + "件");
        mTvPrice.setText("￥" + mExchangeItem.getPrice());
        mTvPoint.setText(mExchangeItem.getIntegral() + "积分");
        // The total is points per item times quantity; for example, 50 points and 3 items show
        // 150. Because * binds tighter than +, the product is computed before the suffix is
        // appended.
        mTvTotalPoint.setText(mExchangeItem.getIntegral() * mExchangeItem.getNum() + "积分");
        mTvSelectType.setText(mExchangeItem.getTypeName());
        mTvStatus.setText(mExchangeItem.getStateName());
        mTvExchangeCode.setText("兑换码：" + mExchangeItem.getCode());
        // Type code 0 shows the delivery block and hides the exchange code, and any other code
        // does the opposite, so exactly one of the two is visible.
        if (mExchangeItem.getTypeCode() == 0) {
            mTvExchangeCode.setVisibility(View.GONE);
            mLlytDeliverContainer.setVisibility(View.VISIBLE);
        } else {
            mLlytDeliverContainer.setVisibility(View.GONE);
            mTvExchangeCode.setVisibility(View.VISIBLE);
        }
        mPresenter.getUserDetail();
    }

    @Override
    public void setGoodsDetail(GoodsDetail goodsDetail) {

    }

    @Override
    public void exchange(BaseModel<ExchangeHistoryItem> modelBaseModel) {
        // On success, other subscribers are told through EventExchange(true) before this screen
        // closes. On failure, the model's message is shown and the activity stays open.
        if (modelBaseModel.isSuccess()) {
            App.getInstance().getEventBus().post(new EventExchange(true));
            finish();
        } else {
            showMessage(TYPE_ERROR, modelBaseModel.getMsg());
        }
    }
    @Override
    public void login(BaseModel<UserDetail> t) {
        // Only code 0 counts as a successful login here; any other code leaves the screen as it
        // is.
        if (t.getCode() == 0) {
            setUpData();
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means noUserName is delivered only
        // while the activity is started.
        App.getInstance().getEventBus().register(this);
    }

    @Override
    public void onStop() {
        App.getInstance().getEventBus().unregister(this);
        super.onStop();
    }

    /**
     * True only between onResume and onPause, so a started but paused activity ignores offline
     * events even while it is still registered.
     */
    private boolean isFront = false;
    @Override
    public void onResume() {
        super.onResume();
        isFront = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isFront = false;
        // This only drops a closed dialog's reference. One still showing is kept, so a later
        // EventUserName does not stack a second one.
        if (dialog != null && !dialog.isShowing()) {
            dialog = null;
        }
    }
    @Subscribe
    public void noUserName(EventUserName eventNoUser) {
        // Three conditions gate the dialog: the event must be complete, the activity must be in
        // front, and no earlier dialog may still be showing. Repeated events while the dialog is
        // up are therefore dropped.
        if (eventNoUser.isComplete() && isFront && (dialog == null || !dialog.isShowing())) {
            dialog = new MaterialDialog.Builder(mActivity).title("下线通知").content(eventNoUser.getMsg()).positiveText("退出").negativeText("重新登录").onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    CacheUtils.getInstance().clear();
                    UserLoginActivity.launcher(mActivity);

                }
            }).onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    // Credentials come from the cache, and the presenter's answer arrives in
                    // login(), which reloads data on code 0.
                    String username = CacheUtils.getInstance().getString(Constant.KEY_USER_NAME);
                    String password = CacheUtils.getInstance().getString(Constant.KEY_USER_PASSWORD);
                    mPresenter.login(username, password);
                }
            }).show();
            // Applied after show, so back presses cannot cancel the dialog and the user must pick
            // one of its two buttons.
            dialog.setCancelable(false);
        }
    }
}
