/*
 * Builds a full-size ViewPager and a dot row 8dp above the bottom edge in code, and one
 * page-change listener selects the dot that matches the page. setSource swaps in a fresh adapter
 * and dots. startScroll posts a self-reposting task on a main-looper Handler that advances one
 * page per period. That task is cancelled on any scroll-state change and on detach, and posted
 * again when the pager comes to rest or the view is reattached, but only while mScrolling is set.
 */
package com.ralsarex.corelibrary.widget.banner.widget.Banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged banner with a row of dots at the bottom; with more than one item it turns to the next
 * page every {@link #SCROLL_PERIOD} ms (back to the first after the last) while no finger drags it.
 * Subclasses build each page in {@link #onCreateItemView(int)}.
 *
 * @param <E> item type
 * @param <T> the subclass itself, returned by the chained setters
 */
public abstract class BaseIndicatorBanner<E, T extends BaseIndicatorBanner<E, T>> extends RelativeLayout {

    private static final long SCROLL_PERIOD = 5000;

    protected Context mContext;
    protected List<E> mDatas = new ArrayList<>();

    private final ViewPager mViewPager;
    private final LinearLayout mIndicator;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set only by startScroll, true when there are two or more items; the listener and
     * onAttachedToWindow re-post the task only while it is true, so a banner never started stays
     * still.
     */
    private boolean mScrolling;

    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            int count = mDatas.size();
            if (count > 1) {
                // Wraps to the first page: with 3 items on page 2, (2 + 1) % 3 = 0. The size is
                // re-read on each run, so if the list drops below two items the task stops
                // reposting itself.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count);
                mHandler.postDelayed(this, SCROLL_PERIOD);
            }
        }
    };

    public BaseIndicatorBanner(Context context) {
        this(context, null);
    }

    public BaseIndicatorBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseIndicatorBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;

        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mIndicator = new LinearLayout(context);
        mIndicator.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(mIndicator, lp);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < mIndicator.getChildCount(); i++) {
                    mIndicator.getChildAt(i).setSelected(i == position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // A drag holds the auto scroll; it restarts a full period after the drag ends.
                mHandler.removeCallbacks(mScrollTask);
                if (state == ViewPager.SCROLL_STATE_IDLE && mScrolling) {
                    mHandler.postDelayed(mScrollTask, SCROLL_PERIOD);
                }
            }
        });
    }

    /**
     * Builds the page for mDatas.get(position).
     */
    public abstract View onCreateItemView(int position);

    @SuppressWarnings("unchecked")
    public T setSource(List<E> list) {
        // The given list is kept, not copied; null becomes an empty list. A new adapter on each
        // call makes the pager rebuild all pages.
        mDatas = list == null ? new ArrayList<E>() : list;
        mViewPager.setAdapter(new BannerAdapter());

        mIndicator.removeAllViews();
        // One item or none gets no dots, and the listener's loop then has nothing to select.
        if (mDatas.size() > 1) {
            for (int i = 0; i < mDatas.size(); i++) {
                View dot = new View(mContext);
                dot.setBackground(dotDrawable());
                dot.setSelected(i == 0);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
                lp.leftMargin = lp.rightMargin = dp(3);
                mIndicator.addView(dot, lp);
            }
        }
        return (T) this;
    }

    /**
     * Starts turning the pages; calling it again restarts the period.
     */
    public void startScroll() {
        // Clearing first keeps at most one pending task, so repeated calls never stack up faster
        // page turns.
        mHandler.removeCallbacks(mScrollTask);
        mScrolling = mDatas.size() > 1;
        if (mScrolling) {
            mHandler.postDelayed(mScrollTask, SCROLL_PERIOD);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The Handler is on the main looper and would keep running the task while the view is off
        // screen; mScrolling stays set so onAttachedToWindow can resume.
        mHandler.removeCallbacks(mScrollTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mScrolling) {
            startScroll();
        }
    }

    private StateListDrawable dotDrawable() {
        // White when selected, half transparent white otherwise.
        GradientDrawable on = new GradientDrawable();
        on.setShape(GradientDrawable.OVAL);
        on.setColor(0xFFFFFFFF);
        GradientDrawable off = new GradientDrawable();
        off.setShape(GradientDrawable.OVAL);
        off.setColor(0x88FFFFFF);
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_selected}, on);
        // The empty state set matches any state, so it must come after the selected entry or it
        // would always win.
        states.addState(new int[0], off);
        return states;
    }

    private int dp(float dp) {
        // Rounds to the nearest pixel: 6dp at density 1.5 gives 9 + 0.5 = 9.5, truncated to 9px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page view itself is the key ViewPager keeps, which is why isViewFromObject
            // compares by identity.
            View view = onCreateItemView(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
