/*
 * Shows one paged news list for the InformationTab passed in arguments. Loading starts when the
 * fragment becomes visible while the list is empty and then goes on one page at a time from the
 * adapter's load-more callback. Every reply lands in setInformationList, which replaces the list
 * on page 1 and appends to it otherwise. Tapping an item opens its detail page in WebActivity.
 * Pull-to-refresh is switched off, so currentPage moves only through load-more or the reset on
 * first show.
 */
package com.fennolio.huanbaowu.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.base.BaseLazyFragment;
import com.fennolio.huanbaowu.mvp.contract.InformationContract;
import com.fennolio.huanbaowu.mvp.model.BaseModel;
import com.fennolio.huanbaowu.mvp.model.Content;
import com.fennolio.huanbaowu.mvp.model.HomeBannerModel;
import com.fennolio.huanbaowu.mvp.model.InformationList;
import com.fennolio.huanbaowu.mvp.model.InformationTab;
import com.fennolio.huanbaowu.mvp.model.UserDetail;
import com.fennolio.huanbaowu.mvp.presenter.InformationPresenter;
import com.fennolio.huanbaowu.ui.activity.WebActivity;
import com.fennolio.huanbaowu.ui.adapter.InformationListAdapter;
import com.fennolio.huanbaowu.utils.itemDecoration.ListViewDecoration;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

public class FragmentInformation extends BaseLazyFragment<InformationPresenter> implements InformationContract.View {


    /**
     * The same list instance is handed to the adapter; setInformationList mutates it and passes it
     * back through setNewData.
     */
    private List<InformationList> mInformationLists = new ArrayList<>();
    InformationListAdapter mListAdapter;
    InformationTab         mInformationTab;


    /**
     * The tab is stored under the "tab" key, which getIntentData reads back; InformationTab must
     * be Serializable for putSerializable.
     */
    public static FragmentInformation newInstance(InformationTab informationTab) {
        Bundle args = new Bundle();
        args.putSerializable("tab", informationTab);
        FragmentInformation fragment = new FragmentInformation();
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
        // The fragment must be created through newInstance: without arguments, getArguments()
        // returns null and this line throws.
        mInformationTab = (InformationTab) getArguments().getSerializable("tab");
    }

    @Override
    protected void setUpView(View view) {
        setLayoutManager();
        mRecyclerView.addItemDecoration(new ListViewDecoration());
        mListAdapter = new InformationListAdapter(mInformationLists);
        mRecyclerView.setAdapter(mListAdapter);
        // Only load-more fetches further pages; the swipe gesture is disabled.
        mSwipeRefreshLayout.setEnabled(false);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Loads page 1 only when the tab is shown with nothing loaded; later pages come from
        // load-more (asking for currentPage again would append it twice).
        if (isVisible && mInformationLists.isEmpty()) {
            currentPage = 1;
            mPresenter.getInformationList(mInformationTab.getUuid(), currentPage);
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        mListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                InformationList informationList = mListAdapter.getItem(position);
                // The item's uuid becomes the uuid query parameter of the detail page URL, and its
                // title becomes the screen title.
                String url = String.format("%scontent/newsDetail.html?uuid=%s", "http://203.0.113.1/", informationList.getUuid());
                KLog.e(url);
                WebActivity.launcher(mActivity, url, informationList.getTitle());
            }
        });
        mListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // currentPage is raised before the request, because setInformationList uses it to
                // choose between clearing and appending.
                currentPage++;
                mPresenter.getInformationList(mInformationTab.getUuid(), currentPage);
            }
        }, mRecyclerView);
    }

    @Override
    public void setInformationData(List<InformationTab> tabList) {


    }

    @Override
    public void setInformationList(BaseModel<Content<InformationList>> data) {

        // Page 1 replaces whatever was shown; later pages append.
        if (currentPage == 1) {
            mInformationLists.clear();
        }
        showContent();
        mInformationLists.addAll(data.getData().getContent());
        mListAdapter.setNewData(mInformationLists);

        // The empty state appears only when the first page returns no items.
        if (mInformationLists.isEmpty() && currentPage == 1) {
            showEmpty();
        }

        // More pages: keep loading; last page: show the end marker only for lists longer than one page
        if (data.getData().getTotalPages() > currentPage) {
            mListAdapter.setEnableLoadMore(true);
        } else {
            // For example, with totalPages 3 and currentPage 3 this branch runs: totalElements 25
            // shows the end footer, while totalElements 7 just turns load-more off.
            if (data.getData().getTotalElements() > 10) {
                mListAdapter.loadMoreEnd(false);
            } else {
                mListAdapter.setEnableLoadMore(false);
            }
        }
    }

    @Override
    public void setBanner(BaseModel<List<HomeBannerModel>> data) {

    }

    @Override
    public void login(BaseModel<UserDetail> t) {
        // Only a code of 0 triggers setUpData; other codes leave the screen as it is.
        if (t.getCode() == 0) {
            setUpData();
        }
    }
}
