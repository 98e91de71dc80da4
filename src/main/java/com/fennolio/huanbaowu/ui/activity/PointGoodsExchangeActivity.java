/*
 * Confirms an exchange of a chosen count of one goods item and submits it. The GoodsDetail and the
 * count arrive in the launch bundle from PointGoodsDetailActivity. setUpView shows them with the
 * injected user's name, phone and address and computes the price and point totals. onClick
 * switches between pickup and delivery; once a phone number is present, it sends the goods uuid, a
 * delivery code and the count to the presenter, whose result comes back through exchange. On
 * success that method posts two bus events, opens the exchange detail screen and closes this one.
 */
package com.fennolio.huanbaowu.ui.activity;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.app.App;
import com.fennolio.huanbaowu.base.BaseActivity;
import com.fennolio.huanbaowu.constants.Constant;
import com.fennolio.huanbaowu.event.EventExchange;
import com.fennolio.huanbaowu.event.EventUseDetail;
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

/**
 * 确认兑换信息
 */
public class PointGoodsExchangeActivity extends BaseActivity<PointGoodsPresenter>
        implements PointGoodsContract.View {


    @BindView(R.id.iv_poster)
    ImageView mIvPoster;
    @BindView(R.id.tv_goods_name)
    TextView mTvGoodsName;
    @BindView(R.id.tv_goods_point)
    TextView mTvGoodsPoint;
    @BindView(R.id.tv_goods_price)
    TextView mTvGoodsPrice;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_user_phone)
    TextView mTvUserPhone;
    @BindView(R.id.tv_user_address)
    TextView mTvUserAddress;
    @BindView(R.id.tv_self_type)
    TextView mTvSelfType;
    @BindView(R.id.tv_deliver_type)
    TextView mTvDeliverType;
    @BindView(R.id.tv_select_type)
    TextView mTvSelectType;
    @BindView(R.id.tv_total_point)
    TextView mTvTotalPoint;
    @BindView(R.id.tv_balance_point)
    TextView mTvBalancePoint;
    @BindView(R.id.tv_goods_num)
    TextView mTvGoodsNum;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_point)
    TextView mTvPoint;
    @BindView(R.id.tv_less_point)
    TextView mTvLessPoint;
    @BindView(R.id.llyt_deliver_container)
    LinearLayout mLlytDeliverContainer;
    @BindView(R.id.iv_exchange_status)
    ImageView mIvExchangeStatus;
    @BindView(R.id.tv_exchange_status)
    TextView mTvExchangeStatus;
    /**
     * The injected user. Unlike on the detail screen it is not replaced, and its name, phone,
     * address and integral fill the form.
     */
    @Inject
    UserDetail mUserDetail;
    /**
     * Passed as a Serializable extra by launcher and read back in getIntentData.
     */
    GoodsDetail mGoodsDetail;

    private MaterialDialog dialog;

    /**
     * Carries the goods and the count in the bundle, because setUpView reads both from it.
     */
    public static void launcher(Context context, GoodsDetail goodsDetail, int num) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("goods", goodsDetail);
        bundle.putInt("num", num);
        LauncherHelper.getInstance().launcherActivity(context, PointGoodsExchangeActivity.class, bundle);
    }

    /**
     * The number of items to exchange; it stays 0 until getIntentData reads it.
     */
    private int num = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_exchange;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        mGoodsDetail = (GoodsDetail) getIntent().getExtras().getSerializable("goods");
        num = getIntent().getExtras().getInt("num");
    }

    @Override
    protected void setUpView() {

        setUpToolbar("兑换详情");
        // Self pickup is selected by default, so an untouched form submits typeCode 1.
        mTvSelfType.setSelected(true);
        mTvDeliverType.setSelected(false);
        mTvGoodsPrice.getPaint().setFlags(mTvGoodsPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        GlideUtils.display(mActivity, mGoodsDetail.getImg(), mIvPoster);
        mTvUserName.setText(mUserDetail.getName());
        mTvUserPhone.setText(mUserDetail.getPhone());
        mTvUserAddress.setText(mUserDetail.getProvinceName() + mUserDetail.getCityName() + mUserDetail.getDistrictName() + mUserDetail.getAddress());
        mTvGoodsName.setText(mGoodsDetail.getName());
        mTvGoodsPoint.setText(mGoodsDetail.getIntegral() + "积分");
        mTvGoodsPrice.setText("￥" + mGoodsDetail.getPrice());
        mTvGoodsNum.setText("共" + num + "件");
        // Totals multiply the unit values by num: a price of 50, 100 points and num 2 give totals
        // of 100 in price and 200 points.
        mTvPrice.setText("￥" + mGoodsDetail.getPrice() * num);
        mTvPoint.setText(mGoodsDetail.getIntegral() * num + "积分");
        mTvTotalPoint.setText(mGoodsDetail.getIntegral() * num + "积分");
        mTvBalancePoint.setText(mGoodsDetail.getIntegral() * num + "积分");

        // The multiplication runs before the subtraction, and both before the string join, so 500
        // integral minus 2 × 100 shows 300积分. A shortfall shows a negative number.
        mTvLessPoint.setText(mUserDetail.getIntegral() - mGoodsDetail.getIntegral() * num + "积分");
        // Requests the user's details from the presenter.
        mPresenter.getUserDetail();
    }

    /**
     * Left empty, because the goods come from the launch bundle, not the presenter.
     */
    @Override
    public void setGoodsDetail(GoodsDetail goodsDetail) {

    }


    @Override
    public void exchange(BaseModel<ExchangeHistoryItem> model) {

        // On success the steps run in this order: post EventExchange, open the result screen with
        // the returned item, post EventUseDetail, then finish.
        if (model.isSuccess()) {
            App.getInstance().getEventBus().post(new EventExchange(true));
            PointGoodsExchangeDetailActivity.launcher(mActivity, model.getData());
            App.getInstance().getEventBus().post(new EventUseDetail(true));
            finish();

        } else {
            // On failure the model's message is shown and the screen stays open for another try.
            showMessage(TYPE_ERROR, model.getMsg());

        }

    }

    @OnClick({R.id.rlyt_self_type, R.id.rlyt_deliver_type, R.id.tv_exchange})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlyt_self_type:
                // The selection state of these two labels is what the tv_exchange branch reads to
                // pick the delivery code.
                mTvSelfType.setSelected(true);
                mTvDeliverType.setSelected(false);

                //显示服务点自提信息
                mTvSelectType.setText("服务点自提");

                break;
            case R.id.rlyt_deliver_type:
                mTvSelfType.setSelected(false);
                mTvDeliverType.setSelected(true);

                mTvSelectType.setText("送货上门");
                break;
            case R.id.tv_exchange:

                // An empty phone number blocks the request with a warning.
                if (TextUtils.isEmpty(mUserDetail.getPhone())) {
                    showMessage(TYPE_WARN, "手机号未空，请先绑定手机号");
                } else {
                    // Code 1 is sent when self pickup is selected, 0 when delivery is selected.
                    String typeCode = mTvSelfType.isSelected() ? "1" : "0";
                    // The presenter's result arrives through exchange.
                    mPresenter.exchange(mGoodsDetail.getUuid(), typeCode, num);
                }


                break;
        }
    }

    @Override
    public void login(BaseModel<UserDetail> model) {

        // Code 0 counts as a successful relogin and runs setUpData. This class does not override
        // that method, so the base version runs.
        if (model.getCode() == 0) {
            setUpData();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Bus events reach this screen only between onStart and onStop.
        App.getInstance().getEventBus().register(this);
    }

    @Override
    public void onStop() {
        App.getInstance().getEventBus().unregister(this);
        super.onStop();
    }

    /**
     * True between onResume and onPause; the sign-in dialog appears only while it is set.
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
        if (dialog != null && !dialog.isShowing()) {
            // Drops a closed dialog's reference; one still showing is kept, so no second one
            // stacks on it.
            dialog = null;
        }
    }

    @Subscribe
    public void noUserName(EventUserName eventNoUser) {

        // Shows the dialog only for a complete event, while the screen is in front, and when no
        // dialog is currently showing.
        if (eventNoUser.isComplete() && isFront && (dialog == null || !dialog.isShowing())) {

            dialog = new MaterialDialog.Builder(mActivity)
                    .title("下线通知")
                    .content(eventNoUser.getMsg())
                    .positiveText("退出")
                    .negativeText("重新登录")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Exit clears the whole cache and opens the login screen.
                            CacheUtils.getInstance().clear();
                            UserLoginActivity.launcher(mActivity);
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Re-login resends the cached username and password; the answer
                            // arrives in login.
                            String username = CacheUtils.getInstance().getString(Constant.KEY_USER_NAME);
                            String password = CacheUtils.getInstance().getString(Constant.KEY_USER_PASSWORD);
                            mPresenter.login(username, password);
                        }
                    }).show();
            // Not cancelable, so one of the buttons must be chosen.
            dialog.setCancelable(false);
        }
    }
}
