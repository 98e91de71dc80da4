/*
 * Shows the user's TouFangItem records in a paged, pull-to-refresh list, with today's and total
 * weight in a header. setUpView wraps mTouFangItems in the adapter and fills the header from the
 * injected UserDetail. The first load, a refresh and load-more all ask the presenter for the page
 * in currentPage, and the presenter answers through setToufang. There, currentPage decides whether
 * the rows are replaced or appended. Between onStart and onStop the event bus delivers refreshed
 * user details and offline notices. A notice opens a dialog only while the activity is resumed,
 * and a successful re-login through login() reloads from page one.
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
import com.fennolio.huanbaowu.mvp.contract.MyTouFangContract;
import com.fennolio.huanbaowu.mvp.model.BaseModel;
import com.fennolio.huanbaowu.mvp.model.Content;
import com.fennolio.huanbaowu.mvp.model.TouFangItem;
import com.fennolio.huanbaowu.mvp.model.UserDetail;
import com.fennolio.huanbaowu.mvp.presenter.MyToufangPresenter;
import com.fennolio.huanbaowu.ui.adapter.MyToufangListAdapter;
import com.fennolio.huanbaowu.utils.itemDecoration.ListViewDecoration;
import com.ralsarex.corelibrary.app.LauncherHelper;
import com.ralsarex.corelibrary.utils.CacheUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class MyTouFangActivity extends BaseActivity<MyToufangPresenter> implements MyTouFangContract.View {
    @BindView(R.id.tv_total_point)
    TextView mTvTotalWeight;
    @BindView(R.id.tv_less_point)
    TextView mTvTodayWeight;
    @Inject
    UserDetail mUserDetail;
    /**
     * Built once in setUpView around mTouFangItems, so the list and the adapter share the same
     * rows.
     */
    MyToufangListAdapter mTouFangListAdapter;
    /**
     * Holds every row loaded so far: cleared when page 1 arrives, extended for each later page.
     */
    List<TouFangItem> mTouFangItems = new ArrayList<>();
    private MaterialDialog dialog;
    /**
     * True only between onResume and onPause, so the offline dialog is never built while the
     * activity is in the background.
     */
    private boolean isFront=false;

    public static void launcher(Context context) {
        LauncherHelper.getInstance().launcherActivity(context, MyTouFangActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_toufang;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void setUpView() {
        setUpToolbar("我的投放");
        setLayoutManager();
        mRecyclerView.addItemDecoration(new ListViewDecoration());
        mTouFangListAdapter = new MyToufangListAdapter(mTouFangItems);
        mRecyclerView.setAdapter(mTouFangListAdapter);

        // Shows the injected snapshot until a refreshed UserDetail arrives on the bus;
        // concatenating with "" turns the number into text.
        mTvTodayWeight.setText("" + mUserDetail.getTodayWeight());
        mTvTotalWeight.setText("" + mUserDetail.getWeight());
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        mPresenter.getToufangList(currentPage);
        mPresenter.getUserDetail();

    }

    @Override
    protected void setListener() {
        super.setListener();
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes setToufang clear the old rows instead of appending to
                // them.
                currentPage = 1;
                mPresenter.getToufangList(currentPage);
                mPresenter.getUserDetail();
            }
        });

        mTouFangListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request, so setToufang sees a page number other
                // than 1 and appends.
                currentPage++;
                mPresenter.getToufangList(currentPage);
            }
        }, mRecyclerView);


    }

    @Override
    public void setToufang(BaseModel<Content<TouFangItem>> model) {
        mSwipeRefreshLayout.setRefreshing(false);
        // For example, after a refresh currentPage is 1 and the list is replaced; after one
        // load-more it is 2 and the rows are added.
        if (currentPage == 1) {
            mTouFangItems.clear();

        }
        showContent();
        mTouFangItems.addAll(model.getData().getContent());
        mTouFangListAdapter.setNewData(mTouFangItems);

        // Only an empty first page shows the empty state; an empty later page leaves the rows
        // already shown.
        if (mTouFangItems.isEmpty() && currentPage == 1) {
            showEmpty();
        }
        // For example, with totalPages 3, page 2 keeps load-more on, while page 3 ends it.
        if (model.getData().getTotalPages() > currentPage) {
            mTouFangListAdapter.setEnableLoadMore(true);
        } else {

            mTouFangListAdapter.loadMoreEnd(false);
        }

    }

    @Override
    public void login(BaseModel<UserDetail> t) {
        // Only code 0 triggers a reload: page one of the list and fresh user details, as on first
        // open.
        if (t.getCode() == 0) {
            currentPage = 1;
            setUpData();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registration follows onStart and onStop, so events posted while the activity is stopped
        // are not delivered here.
        App.getInstance().getEventBus().register(this);
    }

    @Override
    public void onStop() {
        App.getInstance().getEventBus().unregister(this);
        super.onStop();
    }

    @Override
    public void onResume(){
        super.onResume();
        isFront=true;
    }

    @Override
    public void onPause(){
        super.onPause();
        isFront=false;
        // Only a closed dialog's reference is dropped: one still showing is kept, so a later event
        // does not stack a second one.
        if (dialog!=null&&!dialog.isShowing()){
            dialog=null;
        }
    }
    /**
     * The refreshed user detail that the presenter posts: the header shows its weights.
     */
    @Subscribe
    public void userDetail(BaseModel<UserDetail> model) {
        mTvTodayWeight.setText("" + model.getData().getTodayWeight());
        mTvTotalWeight.setText("" + model.getData().getWeight());
    }

    @Subscribe
    public void noUserName(EventUserName eventNoUser) {
        // The dialog needs a complete event, a resumed activity and no dialog already showing, so
        // repeated events do not stack dialogs.
        if (eventNoUser.isComplete()&&isFront&&(dialog==null||!dialog.isShowing())) {
            dialog= new MaterialDialog.Builder(mActivity)
                    .title("下线通知")
                    .content(eventNoUser.getMsg())
                    .positiveText("退出")
                    .negativeText("重新登录")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // All cached values are wiped before the login screen opens, including
                            // the saved user name and password.
                            CacheUtils.getInstance().clear();
                            UserLoginActivity.launcher(mActivity);
                        }
                    }).onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Re-login uses the cached name and password, and the result comes
                            // back through login().
                            String username = CacheUtils.getInstance().getString(Constant.KEY_USER_NAME);
                            String password = CacheUtils.getInstance().getString(Constant.KEY_USER_PASSWORD);
                            mPresenter.login(username, password);
                        }
                    }).show();
            // Not cancelable, so the user has to pick one of the two buttons.
            dialog.setCancelable(false);
        }
    }
}
