/*
 * Butter Knife binding for WebActivity: the constructor finds the WebView by id and stores it in
 * mWebView, and unbind clears that field again.
 */
package com.fennolio.huanbaowu.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.base.BaseNormalActivity_ViewBinding;

public class WebActivity_ViewBinding<T extends WebActivity> extends BaseNormalActivity_ViewBinding<T> {
  @UiThread
  public WebActivity_ViewBinding(T target, View source) {
    super(target, source);

    // This throws if the layout has no R.id.webView view or that view is not a WebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mWebView = null;
  }
}
