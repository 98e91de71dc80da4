/*
 * Shows the user's cumulative and remaining points and a paged list of point history. The totals
 * come first from the injected UserDetail and are then refreshed from the presenter, while list
 * pages arrive in setPointHistory. currentPage, the recycler view and the swipe layout come from
 * the base activity. Pull-to-refresh restarts at page 1 and load-more requests the next page, so
 * currentPage must match the page each response belongs to.
 */
package com.fennolio.huanbaowu.ui.activity;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.app.App;
import com.fennolio.huanbaowu.base.BaseActivity;
import com.fennolio.huanbaowu.constants.Constant;
import com.fennolio.huanbaowu.event.EventUserName;
import com.fennolio.huanbaowu.mvp.contract.MyPointContract;
import com.fennolio.huanbaowu.mvp.model.BaseModel;
import com.fennolio.huanbaowu.mvp.model.Content;
import com.fennolio.huanbaowu.mvp.model.PointList;
import com.fennolio.huanbaowu.mvp.model.UserDetail;
import com.fennolio.huanbaowu.mvp.presenter.MyPointPresenter;
import com.fennolio.huanbaowu.ui.adapter.MyPointListAdapter;
import com.fennolio.huanbaowu.utils.itemDecoration.ListViewDecoration;
import com.ralsarex.corelibrary.app.LauncherHelper;
import com.ralsarex.corelibrary.utils.CacheUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class MyPointActivity extends BaseActivity<MyPointPresenter> implements MyPointContract.View{
    MyPointListAdapter mPointListAdapter;
    /**
     * Single backing list handed to the adapter: page 1 replaces its contents and later pages
     * append to it.
     */
    List<PointList> mPointLists = new ArrayList<>();
    @BindView(R.id.tv_total_point)
    TextView mTvTotalPoint;
    @BindView(R.id.tv_less_point)
    TextView mTvLessPoint;
    @Inject
    UserDetail mUserDetail;
    private MaterialDialog dialog;

    public static void launcher(Context context) {
        LauncherHelper.getInstance().launcherActivity(context, MyPointActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_point;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void setUpView() {
        setUpToolbar("我的积分");
        setLayoutManager();
        mRecyclerView.addItemDecoration(new ListViewDecoration());
        mPointListAdapter = new MyPointListAdapter(mPointLists);
        mRecyclerView.setAdapter(mPointListAdapter);

        // Concatenating with "" turns the values into text. These cached values show until
        // getUserDetail returns.
        mTvTotalPoint.setText(mUserDetail.getCumulativeIntegral()+"");
        mTvLessPoint.setText(mUserDetail.getIntegral()+"");
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        mPresenter.getPointList(currentPage);
        mPresenter.getUserDetail();
    }

    @Override
    protected void setListener() {
        super.setListener();

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Paging resets before the reload so the response clears the old list.
                currentPage = 1;
                mPresenter.getPointList(currentPage);
                mPresenter.getUserDetail();
            }
        });

        mPointListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page advances before the request, and setPointHistory treats currentPage as
                // the page just loaded.
                currentPage ++;
                mPresenter.getPointList(currentPage);
            }
        }, mRecyclerView);
    }

    @Override
    public void setPointHistory(BaseModel<Content<PointList>> model) {
        // Stops the refresh spinner whichever action started the load.
        mSwipeRefreshLayout.setRefreshing(false);
        if (currentPage == 1){
            mPointLists.clear();
        }
        showContent();
        mPointLists.addAll(model.getData().getContent());
        mPointListAdapter.setNewData(mPointLists);
        // The empty view shows only when the first page itself has no items.
        if (mPointLists.isEmpty() && currentPage == 1){
            showEmpty();
        }

        // For example, with 3 total pages, page 2 keeps load-more on and page 3 ends it.
        if (model.getData().getTotalPages()>currentPage) {
            mPointListAdapter.setEnableLoadMore(true);
        }else {
            mPointListAdapter.loadMoreEnd(false);
        }
    }

    @Override
    public void login(BaseModel<UserDetail> t) {
        if (t.getCode() == 0) {
            // After re-login the list starts again from page 1.
            currentPage = 1;
            setUpData();
        }
    }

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

        // Drops a dialog that is no longer showing so the next logout event builds a new one.
        if (dialog != null && !dialog.isShowing()) {
            dialog = null;
        }

    }
    @Subscribe
    public void userDetail(BaseModel<UserDetail> model) {
        mTvTotalPoint.setText(model.getData().getCumulativeIntegral()+"");
        mTvLessPoint.setText(model.getData().getIntegral()+"");
    }

    @Subscribe
    public void noUserName(EventUserName eventNoUser) {
        // Opens only when the event is complete, the screen is resumed and no dialog is showing.
        // Exit clears the cache and opens login; re-login uses the cached credentials and returns
        // through login.
        if (eventNoUser.isComplete() && isFront && (dialog == null || !dialog.isShowing())) {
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
            dialog.setCancelable(false);
        }
    }
}
