/*
 * Runs the points-market home screen: a banner sized from the screen width, a two-column grid of
 * recommended categories, and a two-column grid of recommended goods that loads more pages as the
 * user scrolls. setUpData asks the presenter for all four sections. The presenter answers through
 * the contract callbacks, which fill the lists the adapters hold. The screen listens on the app
 * event bus only between onStart and onStop. A completed EventUserName event that arrives while
 * the screen is in front shows a logout dialog, and a successful re-login from that dialog resets
 * paging and reloads everything.
 */
package com.fennolio.huanbaowu.ui.activity;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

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
import com.fennolio.huanbaowu.mvp.contract.PointMarketContract;
import com.fennolio.huanbaowu.mvp.model.BaseModel;
import com.fennolio.huanbaowu.mvp.model.Content;
import com.fennolio.huanbaowu.mvp.model.GoodsItem;
import com.fennolio.huanbaowu.mvp.model.HomeBannerModel;
import com.fennolio.huanbaowu.mvp.model.PointMarketCategory;
import com.fennolio.huanbaowu.mvp.model.UserDetail;
import com.fennolio.huanbaowu.mvp.presenter.PointMarketPresenter;
import com.fennolio.huanbaowu.ui.adapter.HomeAdBanner;
import com.fennolio.huanbaowu.ui.adapter.PointGoodsAdapter;
import com.fennolio.huanbaowu.ui.adapter.PointMarketCategoryAdapter;
import com.fennolio.huanbaowu.utils.itemDecoration.GridSpacingDecoration;
import com.ralsarex.corelibrary.app.LauncherHelper;
import com.ralsarex.corelibrary.utils.CacheUtils;
import com.ralsarex.corelibrary.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class PointMarketActivity extends BaseActivity<PointMarketPresenter> implements PointMarketContract.View {

    @BindView(R.id.banner)
    HomeAdBanner mBanner;
    @BindView(R.id.recyclerViewCategory)
    RecyclerView mRecyclerViewCategory;
    @BindView(R.id.recyclerViewGoods)
    RecyclerView mRecyclerViewGoods;

    PointMarketCategoryAdapter mCategoryAdapter;
    PointGoodsAdapter mGoodsAdapter;

    /**
     * Handed to the category adapter at setup; setPointMarketCategory later points this field at
     * the list the server returned.
     */
    List<PointMarketCategory> mCategoryList = new ArrayList<>();
    /**
     * The same list instance stays with the goods adapter for the life of the screen: a page-1
     * result replaces its contents and each later page is appended to it.
     */
    List<GoodsItem> mGoodsItems = new ArrayList<>();
    /**
     * The logout dialog now or last shown; noUserName checks it so a second dialog is not stacked
     * on one that is still open.
     */
    private MaterialDialog dialog;
    /**
     * True only between onResume and onPause, so the logout dialog is raised only while this
     * screen is visible.
     */
    private boolean isFront = false;

    /**
     * Opens the screen with no extras.
     */
    public static void launcher(Context context) {
        LauncherHelper.getInstance().launcherActivity(context, PointMarketActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_point_market;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void setUpView() {
        setUpToolbar("积分商城");
        // The banner height is 40% of the screen width; for example, a screen 1080 px wide gives a
        // 1080 x 432 banner.
        int width = DisplayUtil.width();
        int height = (int) (width * 0.4f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        mBanner.setLayoutParams(params);

        // Categories use 5 dp gaps and goods use 10 dp gaps, both laid out in two columns.
        mRecyclerViewCategory.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mRecyclerViewCategory.addItemDecoration(new GridSpacingDecoration(DisplayUtil.dp2px(5), DisplayUtil.dp2px(5)));

        mRecyclerViewGoods.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mRecyclerViewGoods.addItemDecoration(new GridSpacingDecoration(DisplayUtil.dp2px(10), DisplayUtil.dp2px(10)));

        // Both adapters are built over the field lists; setListener dereferences them, so it
        // depends on their being created here.
        mCategoryAdapter = new PointMarketCategoryAdapter(mCategoryList);
        mRecyclerViewCategory.setAdapter(mCategoryAdapter);
        mGoodsAdapter = new PointGoodsAdapter(mGoodsItems);
        mRecyclerViewGoods.setAdapter(mGoodsAdapter);
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        // login() runs this again from page 1 after a successful re-login, so every section reloads.
        mPresenter.getBanner(1);
        mPresenter.getRecommendCategory();
        mPresenter.getRecommendGoods(currentPage);
        mPresenter.getUserDetail();
    }

    @Override
    protected void setListener() {
        super.setListener();

        // A category tap opens the goods list with that category preselected as its tab.
        mCategoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PointMarketGoodsListActivity.launcher(mActivity, mCategoryAdapter.getItem(position));
            }
        });

        mGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A goods tap opens the detail screen, identified by the item's uuid.
                PointGoodsDetailActivity.launcher(mActivity, mGoodsAdapter.getItem(position).getUuid(), true);
            }
        });

        mGoodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // currentPage is advanced before the request, so setGoodsList compares against the
                // page that was actually asked for.
                currentPage++;
                mPresenter.getRecommendGoods(currentPage);
            }
        }, mRecyclerView);
    }

    /**
     * Both links open the goods list without a category, so that screen starts on its first tab.
     */
    @OnClick({R.id.tv_more_category, R.id.tv_more_goods})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_more_category:
            case R.id.tv_more_goods:
                PointMarketGoodsListActivity.launcher(mActivity);
                break;
            default:
                break;
        }
    }

    @Override
    public void setGoodsList(BaseModel<Content<GoodsItem>> data) {
        // Page 1, which is either the first load or a reload after re-login, replaces the list;
        // any later page appends to it.
        if (currentPage == 1) {
            mGoodsItems.clear();
        }
        showContent();
        mGoodsItems.addAll(data.getData().getContent());
        mGoodsAdapter.setNewData(mGoodsItems);
        // showContent has already run, so an empty first page switches to the empty state, while
        // an empty later page keeps the items already shown.
        if (mGoodsItems.isEmpty() && currentPage == 1) {
            showEmpty();
        }
        // Loading continues while pages remain. With totalPages 3, pages 1 and 2 enable load-more
        // and page 3 ends it; a result with totalPages 0 ends it on page 1.
        if (data.getData().getTotalPages() > currentPage) {
            mGoodsAdapter.setEnableLoadMore(true);
        } else {
            mGoodsAdapter.loadMoreEnd(false);
        }
    }

    @Override
    public void setPointMarketCategory(BaseModel<List<PointMarketCategory>> data) {
        // The field now refers to the server's list, and the adapter is given that same list.
        mCategoryList = data.getData();
        mCategoryAdapter.setNewData(mCategoryList);
    }

    @Override
    public void setBanner(BaseModel<List<HomeBannerModel>> model) {
        // Every banner result restarts scrolling over the new source.
        mBanner.setSource(model.getData()).startScroll();
    }

    @Override
    public void login(BaseModel<UserDetail> t) {
        // Code 0 means the re-login succeeded; any other code leaves the screen as it was.
        if (t.getCode() == 0) {
            // Paging is reset to 1 before setUpData, so the goods result clears the old items
            // instead of appending to them.
            currentPage = 1;
            setUpData();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with onStop, so bus events reach this screen only while it is started.
        App.getInstance().getEventBus().register(this);
    }

    @Override
    public void onStop() {
        // Unregisters before super.onStop, the reverse of the order used in onStart.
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
        // A closed dialog is dropped here; one still showing is kept, so noUserName keeps seeing
        // it and does not open another.
        if (dialog != null && !dialog.isShowing()) {
            dialog = null;
        }
    }

    /**
     * A showing dialog blocks duplicates; once it is closed, a later event shows a new one.
     */
    @Subscribe
    public void noUserName(EventUserName eventNoUser) {
        // Events that are incomplete, or that arrive while the screen is paused, are ignored
        // rather than queued.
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
                                // Exit wipes the whole cache, stored credentials included, then
                                // opens the login screen.
                                CacheUtils.getInstance().clear();
                                UserLoginActivity.launcher(mActivity);
                            }
                        })
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Re-login reuses the credentials cached under these keys; the
                                // presenter reports the outcome to login(), which reloads the
                                // screen on success.
                                String username = CacheUtils.getInstance().getString(Constant.KEY_USER_NAME);
                                String password = CacheUtils.getInstance().getString(Constant.KEY_USER_PASSWORD);
                                mPresenter.login(username, password);
                            }
                        })
                        .show();
                // Not cancelable, so the back key or an outside tap cannot close it; the user must
                // pick one of the two buttons.
                dialog.setCancelable(false);
            }
        }
    }
}
