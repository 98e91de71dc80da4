/*
 * Shows one web page in a WebView under a toolbar. launcher packs the url and title into a Bundle
 * under the keys "url" and "title", and getIntentData reads them back into fields. setUpView then
 * uses those fields to set the toolbar title, turn on JavaScript and load the url after passing it
 * through RetrofitHelper.resolve. The back key steps back through the WebView's own history before
 * it leaves the screen.
 */
package com.fennolio.huanbaowu.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.api.RetrofitHelper;
import com.fennolio.huanbaowu.base.BaseNormalActivity;
import com.fennolio.huanbaowu.mvp.model.BaseModel;
import com.fennolio.huanbaowu.mvp.model.UserDetail;
import com.ralsarex.corelibrary.app.LauncherHelper;

/**
 * A web page under a toolbar title, e.g. a news detail.
 */
public class WebActivity extends BaseNormalActivity {

    @BindView(R.id.webView)
    WebView mWebView;

    private String url;
    private String title;

    /**
     * The Bundle keys used here must match the ones getIntentData reads, or the page opens with a
     * null url and title.
     */
    public static void launcher(Context context, String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        LauncherHelper.getInstance().launcherActivity(context, WebActivity.class, bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
    }

    @Override
    protected void setUpView() {
        setUpToolbar(title);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this page rather than in an outside browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(RetrofitHelper.resolve(url));
    }

    @Override
    public void onBackPressed() {
        // Back falls through to the normal behaviour, closing the screen, only when the WebView
        // has no earlier page to return to.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void login(BaseModel<UserDetail> data) {
    }
}
