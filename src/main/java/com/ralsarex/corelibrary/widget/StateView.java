/*
 * Switches between the layout's own children and three state views: a progress bar, an error text
 * and an empty text, which the first setCurrentState call creates and appends. Each later call
 * sets every child's visibility by identity. Anything that is not one of the three state views
 * counts as content, so children added after that first call are content too.
 */
package com.ralsarex.corelibrary.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shows its own children (the content) or a loading, error or empty view built in code.
 * States: 0 content, 1 loading, 2 error, 3 empty, 4 content with loading on top.
 */
public class StateView extends FrameLayout {

    public static final int STATE_CONTENT = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_ERROR = 2;
    public static final int STATE_EMPTY = 3;
    public static final int STATE_CONTENT_LOADING = 4;

    private View mLoadingView;
    private View mErrorView;
    private View mEmptyView;

    public StateView(Context context) {
        super(context);
    }

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A state outside 0-4 hides the content and all three state views, leaving the layout blank;
     * e.g. 5 makes content false and matches none of the checks below.
     */
    public void setCurrentState(int state) {
        if (mLoadingView == null) {
            mLoadingView = new ProgressBar(getContext());
            addView(mLoadingView, stateParams());
            mErrorView = addText("加载失败");
            mEmptyView = addText("暂无数据");
        }
        boolean content = state == STATE_CONTENT || state == STATE_CONTENT_LOADING;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Identity checks, not types, pick out the state views, so a ProgressBar or TextView
            // of the content is still treated as content.
            if (child != mLoadingView && child != mErrorView && child != mEmptyView) {
                child.setVisibility(content ? VISIBLE : GONE);
            }
        }
        mLoadingView.setVisibility(state == STATE_LOADING || state == STATE_CONTENT_LOADING ? VISIBLE : GONE);
        mErrorView.setVisibility(state == STATE_ERROR ? VISIBLE : GONE);
        mEmptyView.setVisibility(state == STATE_EMPTY ? VISIBLE : GONE);
        // The loading view stays above the content in state 4.
        mLoadingView.bringToFront();
    }

    private TextView addText(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.GRAY);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(view, stateParams());
        return view;
    }

    /** Near the top, not centred: under a collapsing header the page runs on below the screen. */
    private LayoutParams stateParams() {
        // The 100dp top margin is converted at the device density: at xxhdpi (3.0) it is 300px.
        LayoutParams p = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        p.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());
        return p;
    }
}
