/*
 * Shows one tab's subscription list as a paged RecyclerView. The tab arrives in the arguments
 * under "tab" and is read back in getIntentData, and its id, parsed as an int, selects the list in
 * every presenter request. refresh(), the first visible change with an empty list, and each
 * onResume reset currentPage to 1, while load-more increments it. setSubscribes then either
 * replaces or appends items depending on that page. Item changes posted on the event bus patch
 * rows in place, and each page-1 load posts EventRefresh so the host can stop its spinner.
 */
package com.fennolio.huanbaowu.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.app.App;
import com.fennolio.huanbaowu.base.BaseLazyFragment;
import com.fennolio.huanbaowu.event.EventRefresh;
import com.fennolio.huanbaowu.mvp.contract.SubscribeContract;
import com.fennolio.huanbaowu.mvp.model.BaseModel;
import com.fennolio.huanbaowu.mvp.model.Content;
import com.fennolio.huanbaowu.mvp.model.HomeBannerModel;
import com.fennolio.huanbaowu.mvp.model.SubscribeItem;
import com.fennolio.huanbaowu.mvp.model.SubscribeTab;
import com.fennolio.huanbaowu.mvp.model.UserDetail;
import com.fennolio.huanbaowu.mvp.presenter.SubscribePresenter;
import com.fennolio.huanbaowu.ui.activity.SubscribeDetailActivity;
import com.fennolio.huanbaowu.ui.adapter.SubscribeListAdapter;
import com.fennolio.huanbaowu.utils.itemDecoration.CSpacingItemDecoration;
import com.ralsarex.corelibrary.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class FragmentSubscribeItem extends BaseLazyFragment<SubscribePresenter> implements SubscribeContract.View {


    SubscribeTab mTab;
    /**
     * This is the adapter's backing list: setSubscribes clears it on page 1 and appends to it on
     * later pages.
     */
    private List<SubscribeItem> mItems = new ArrayList<>();
    SubscribeListAdapter mListAdapter;

    public static FragmentSubscribeItem newInstance(SubscribeTab tab) {
        Bundle args = new Bundle();
        args.putSerializable("tab", tab);
        FragmentSubscribeItem fragment = new FragmentSubscribeItem();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_content;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // If the tab's id is not numeric, each Integer.parseInt(mTab.getId()) below throws
        // NumberFormatException.
        mTab = (SubscribeTab) getArguments().getSerializable("tab");
    }

    @Override
    protected void setUpView(View view) {
        setLayoutManager();
        mRecyclerView.addItemDecoration(new CSpacingItemDecoration(0, DisplayUtil.dp2px(10)));
        mListAdapter = new SubscribeListAdapter(mItems);
        mRecyclerView.setAdapter(mListAdapter);
        // This page's own pull-to-refresh starts disabled; the host's refresh reaches it through
        // refresh() instead.
        mSwipeRefreshLayout.setEnabled(false);
    }


    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);

        // Page 1 loads only when the page becomes visible with no items, so later visits keep the
        // list already loaded.
        if (isVisible && mItems.isEmpty()) {
            currentPage = 1;
            mPresenter.getSubscribes(Integer.parseInt(mTab.getId()), 1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from page 1, and setSubscribes then replaces the whole list.
        refresh();
    }

    @Override
    protected void setListener() {
        super.setListener();
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage++;
                mPresenter.getSubscribes(Integer.parseInt(mTab.getId()), currentPage);
            }
        });

        mListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SubscribeDetailActivity.launcher(mActivity, mListAdapter.getItem(position).getUuid());
            }
        });

        mListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is advanced before the request, so setSubscribes appends the
                // reply because currentPage is then above 1.
                currentPage++;
                mPresenter.getSubscribes(Integer.parseInt(mTab.getId()), currentPage);
            }
        });
    }

    //--to refresh table data
    public void refresh() {
        currentPage = 1;
        mPresenter.getSubscribes(Integer.parseInt(mTab.getId()), currentPage);

    }

    @Override
    public void setBanner(BaseModel<List<HomeBannerModel>> model) {

    }

    @Override
    public void setSubscribes(BaseModel<Content<SubscribeItem>> model) {
        // This page's spinner is stopped whichever page was loaded.
        mSwipeRefreshLayout.setRefreshing(false);
        if (currentPage == 1) {
            mItems.clear();
            // Tells the host that a fresh first page arrived, so its refreshComplete stops the
            // host's spinner.
            App.getInstance().getEventBus().post(new EventRefresh(true));
        }

        showContent();

        mItems.addAll(model.getData().getContent());
        mListAdapter.setNewData(mItems);

        // This is checked after appending, so an empty first page switches from the content state
        // shown above to the empty state.
        if (mItems.isEmpty() && currentPage == 1) {
            showEmpty();
        }

        // Example: with totalPages 3 and currentPage 1, load-more stays on; at currentPage 3,
        // loadMoreEnd stops further requests.
        if (model.getData().getTotalPages() > currentPage) {
            mListAdapter.setEnableLoadMore(true);
        } else {
            mListAdapter.loadMoreEnd(false);

        }
    }

    @Override
    public void setSubscribeDetail(BaseModel<SubscribeItem> model) {

    }

    @Override
    public void upload(BaseModel<List<String>> model) {

    }

    @Override
    public void save(BaseModel<SubscribeItem> model) {

    }

    @Subscribe
    public void onSubscribeChange(SubscribeItem subscribeItem) {
        // Every row whose uuid matches the posted item is replaced and only that row is redrawn.
        // set keeps the list size, so the for-each loop can go on, but a row with a null uuid
        // would throw here.
        List<SubscribeItem> subscribeItems = mListAdapter.getData();

        for (SubscribeItem item : subscribeItems) {
            if (item.getUuid().equals(subscribeItem.getUuid())) {
                int index = subscribeItems.indexOf(item);
                mListAdapter.getData().set(index, subscribeItem);
                mListAdapter.notifyItemChanged(index);
            }
        }
    }

    @Override
    public void login(BaseModel<UserDetail> t) {
        // Code 0 reruns the inherited setUpData; any other code is ignored.
        if (t.getCode() == 0) {
            setUpData();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so onSubscribeChange misses changes posted while this
        // page is stopped; the refresh in onResume then reloads the list.
        App.getInstance().getEventBus().register(this);
    }

    @Override
    public void onStop() {
        App.getInstance().getEventBus().unregister(this);
        super.onStop();
    }
}
