/*
 * Shows one points-mall goods item and lets the user pick a count before moving on to confirm an
 * exchange. setUpData sends the goods id from the launch bundle to the presenter, which answers
 * through setGoodsDetail; that method fills the header, the hidden exchange panel and the WebView
 * page. onClick drives the panel. The first exchange tap opens it, plus and minus change
 * selectNumber within the inventory and availablePoints, and a second exchange tap checks the
 * points and launches PointGoodsExchangeActivity. Bus events, received between onStart and onStop,
 * close the page after an exchange or raise a sign-in dialog whose relogin path runs setUpData
 * again.
 */
package com.fennolio.huanbaowu.ui.activity;

import android.content.Context;
import android.graphics.Paint;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.api.RetrofitHelper;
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
import com.fennolio.huanbaowu.ui.adapter.GoodsDetailBanner;
import com.fennolio.huanbaowu.utils.GlideUtils;
import com.socks.library.KLog;
import com.ralsarex.corelibrary.app.LauncherHelper;
import com.ralsarex.corelibrary.utils.CacheUtils;
import com.ralsarex.corelibrary.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

/**
 * 商品详情页
 */
public class PointGoodsDetailActivity extends BaseActivity<PointGoodsPresenter> implements
        PointGoodsContract.View {
    @BindView(R.id.banner)
    GoodsDetailBanner mBanner;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_point)
    TextView mTvPoint;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_inventory)
    TextView mTvInventory;
    @BindView(R.id.btn_exchange)
    Button btnExchange;
    @BindView(R.id.iv_poster)
    ImageView mIvPoster;
    @BindView(R.id.tv_pop_point)
    TextView mTvPopPoint;
    @BindView(R.id.tv_pop_price)
    TextView mTvPopPrice;
    @BindView(R.id.tv_pop_number)
    TextView mTvPopNumber;
    /**
     * Shows selectNumber times the unit points, for example 2 × 100 shows 200积分.
     */
    @BindView(R.id.tv_select_point)
    TextView mTvSelectPoint;
    /**
     * Holds the chosen count as text. The exchange branch of onClick parses it back with
     * Integer.parseInt, so plus and minus update it together with selectNumber.
     */
    @BindView(R.id.tv_input_number)
    TextView mTvInputNumber;
    @BindView(R.id.tv_useful_point)
    TextView mTvUsefulPoint;
    /**
     * The exchange panel is hidden in setUpView, shown by the first exchange tap, and hidden again
     * by tapping the panel itself or by pressing back.
     */
    @BindView(R.id.llyt_goods_exchange)
    LinearLayout llytGoodsExchange;
    @BindView(R.id.webView)
    WebView webView;
    /**
     * Injected, then replaced in setUpView with App.getUserDetail(). Only its integral is read
     * here.
     */
    @Inject
    UserDetail mUserDetail;
    /**
     * The sign-in dialog, once built. noUserName and onPause check it so that a second dialog is
     * not shown over one that is still open.
     */
    private MaterialDialog dialog;
    /**
     * True when the screen was launched with fromMarket set. The market link then just finishes
     * instead of opening another market screen.
     */
    private boolean fromMarket = false;

    /**
     * Starts this screen with only the goods id, so fromMarket stays false.
     */
    public static void launcher(Context context, String goodsId) {
        Bundle bundle = new Bundle();
        bundle.putString("goodsId", goodsId);
        LauncherHelper.getInstance().launcherActivity(
                context, PointGoodsDetailActivity.class, bundle);
    }

    /**
     * Also stores fromMarket, which getIntentData reads only when the key is present.
     */
    public static void launcher(Context context, String goodsId, boolean fromMarket) {
        Bundle bundle = new Bundle();
        bundle.putString("goodsId", goodsId);
        bundle.putBoolean("fromMarket", fromMarket);
        LauncherHelper.getInstance().launcherActivity(
                context, PointGoodsDetailActivity.class, bundle);
    }

    /**
     * Read in getIntentData and sent to the presenter in setUpData.
     */
    private String goodsId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        goodsId = getIntent().getExtras().getString("goodsId");
        // The key check keeps fromMarket false for launches through the one-argument launcher.
        if (getIntent().getExtras().containsKey("fromMarket")) {
            fromMarket = getIntent().getExtras().getBoolean("fromMarket");
        }
    }

    @Override
    protected void setUpView() {
        setUpToolbar("商品详情");
        mUserDetail = App.getUserDetail();
        // The exchange panel starts hidden; onClick and onKeyDown toggle it.
        llytGoodsExchange.setVisibility(View.GONE);

        int width = DisplayUtil.width();

        // Makes the banner square, with both sides set to DisplayUtil.width(): a width of 1080
        // gives 1080 by 1080.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
        mBanner.setLayoutParams(params);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        //设置数据存储
        webView.getSettings().setDomStorageEnabled(true);
        //自适应屏幕
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // setMixedContentMode exists only from API 21, so older releases skip the call.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        //设置WebViewClient
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书无效时不继续加载
                handler.cancel();
            }
        });
        mTvUsefulPoint.setText("可用积分：" + mUserDetail.getIntegral() + "积分");
        // availablePoints is the points budget that every exchange check in onClick compares against.
        // It is replaced here, before any click, with the user's integral.
        availablePoints = mUserDetail.getIntegral();
        // Requests the user's details from the presenter.
        mPresenter.getUserDetail();
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        // Starts the goods request, whose result comes back through setGoodsDetail. login also
        // calls this after a successful relogin.
        mPresenter.getGoodsDetail(goodsId);
    }

    private GoodsDetail mGoodsDetail;

    @Override
    public void setGoodsDetail(GoodsDetail goodsDetail) {
        // The exchange, plus and minus branches of onClick read this field, so the exchange panel
        // (with plus and minus) opens only once this callback has arrived.
        mGoodsDetail = goodsDetail;
        mTvName.setText(goodsDetail.getName());
        mTvPoint.setText(goodsDetail.getIntegral() + "积分");
        // Draws the cash price struck through, keeping the paint's other flags.
        mTvPrice.getPaint().setFlags(mTvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mTvPrice.setText("￥" + goodsDetail.getPrice());
        mTvInventory.setText("剩余" + goodsDetail.getInventory() + "件");
        List<String> urls = new ArrayList<>();
        // The banner gets a one-item list holding the goods image.
        urls.add(goodsDetail.getImg());
        mBanner.setSource(urls).startScroll();

        GlideUtils.display(mActivity, goodsDetail.getImg(), mIvPoster);

        mTvPopPoint.setText(goodsDetail.getIntegral() + "积分");
        mTvPopPrice.getPaint().setFlags(mTvPopPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mTvPopPrice.setText("￥" + goodsDetail.getPrice());
        mTvPopNumber.setText("剩余" + goodsDetail.getInventory() + "件");
        // Shows availablePoints, which setUpView set from the user's integral.
        mTvUsefulPoint.setText("可用积分：" + availablePoints + "积分");

        // Uses the current count: with selectNumber 1 and 100 points per item it shows 100积分.
        mTvSelectPoint.setText(selectNumber * mGoodsDetail.getIntegral() + "积分");
        // Builds the goods description page URL from a base address and the goods uuid, then loads
        // it after passing it through RetrofitHelper.resolve.
        String url = String.format("%scontent/goodsDetail.html?uuid=%s", "http://203.0.113.10/", mGoodsDetail.getUuid());
        KLog.e(url);
        webView.loadUrl(RetrofitHelper.resolve(url));
    }

    /**
     * Left empty, because exchanges are submitted from PointGoodsExchangeActivity.
     */
    @Override
    public void exchange(BaseModel<ExchangeHistoryItem> model) {

    }

    /**
     * The chosen count. The plus and minus branches keep it between 1 and the inventory.
     */
    int selectNumber = 1;
    int availablePoints = 12345;

    @OnClick({R.id.tv_point_market, R.id.tv_exchange_history, R.id.btn_exchange, R.id.llyt_goods_exchange,
            R.id.tv_plus, R.id.tv_minus})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_point_market:
                // Coming from the market, finishing returns there instead of stacking a second
                // market screen.
                if (fromMarket) {
                    finish();
                } else {
                    PointMarketActivity.launcher(mActivity);
                }
                break;
            case R.id.tv_exchange_history:
                GoodsExChangeHistoryActivity.launcher(mActivity);
                break;
            case R.id.btn_exchange:

                // Nothing to exchange until the goods have arrived: the panel and its checks read them.
                if (mGoodsDetail == null) {
                    break;
                }
                // The first tap only opens the panel. The count is read and checked on the next
                // tap while the panel is open.
                if (llytGoodsExchange.getVisibility() == View.GONE) {
                    llytGoodsExchange.setVisibility(View.VISIBLE);
                    break;
                }
                // Reads the count from the panel text, not from selectNumber.
                int num = Integer.parseInt(mTvInputNumber.getText().toString());
                // Example: with 300 points at 100 per item, a count of 3 passes (300 >= 300),
                // while 4 would need 400 and shows the warning.
                if (availablePoints >= mGoodsDetail.getIntegral() * num) {
                    // Passes the whole GoodsDetail and the count; the next screen computes its
                    // totals from them.
                    PointGoodsExchangeActivity.launcher(mActivity, mGoodsDetail, num);
                } else {
                    showMessage(TYPE_WARN, "积分不足");
                }
                break;
            case R.id.llyt_goods_exchange:
                llytGoodsExchange.setVisibility(View.GONE);
                break;
            case R.id.tv_plus:
                // Uses <= like the exchange check's >=: with 300 points at 100 each, the count reaches 3.
                if (selectNumber < mGoodsDetail.getInventory() && (selectNumber + 1) * mGoodsDetail.getIntegral() <= availablePoints) {
                    selectNumber++;
                    mTvSelectPoint.setText(selectNumber * mGoodsDetail.getIntegral() + "积分");
                    mTvInputNumber.setText("" + selectNumber);
                } else {
                    showMessage(TYPE_WARN, "积分不足或商品数量不足");
                }
                break;
            case R.id.tv_minus:
                // Stops at 1, so the count never drops below one item.
                if (selectNumber > 1) {
                    selectNumber--;
                    mTvSelectPoint.setText(selectNumber * mGoodsDetail.getIntegral() + "积分");
                    mTvInputNumber.setText("" + selectNumber);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Back first closes an open exchange panel and is consumed. Otherwise the default handling
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && llytGoodsExchange.getVisibility() == View.VISIBLE) {
            llytGoodsExchange.setVisibility(View.GONE);
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Subscribe
    public void exchange(EventExchange eventExchange) {
        // Closes this screen when an exchange reports success; events that report false are
        // ignored.
        if (eventExchange.isExchange()) {
            finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so the @Subscribe methods receive events
        // only while the screen is started.
        App.getInstance().getEventBus().register(this);
    }

    @Override
    public void onStop() {
        App.getInstance().getEventBus().unregister(this);
        super.onStop();
    }

    @Override
    public void login(BaseModel<UserDetail> model) {

        // Code 0 counts as a successful relogin, and the goods are then fetched again. Any other
        // code does nothing.
        if (model.getCode() == 0) {
            setUpData();
        }
    }

    /**
     * True between onResume and onPause; noUserName shows the dialog only while it is set.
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
        // Only drops a closed dialog's reference; one still showing is kept, so a later event
        // after resume does not stack a second one.
        if (dialog != null && !dialog.isShowing()) {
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
                            // Re-login reads the username and password kept in the cache and hands
                            // them to the presenter, whose answer arrives in login.
                            String username = CacheUtils.getInstance().getString(Constant.KEY_USER_NAME);
                            String password = CacheUtils.getInstance().getString(Constant.KEY_USER_PASSWORD);
                            mPresenter.login(username, password);
                        }
                    }).show();
            // Not cancelable, so one of the two buttons must be chosen.
            dialog.setCancelable(false);
        }
    }
}
