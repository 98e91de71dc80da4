// Stand-in for FlycoTabLayout (com.flyco.tablayout), not served by any registry: only the members this app calls.
// A scrolling row of the ViewPager's page titles with an underline; a tap switches pages. Colours come from the
// layout attributes tl_textSelectColor, tl_textUnselectColor, tl_indicator_color when declared,
// else the theme's colorPrimary for the selected tab and grey for the others.
package com.flyco.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class SlidingTabLayout extends HorizontalScrollView {
    private final LinearLayout mTabs;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private final int mSelectColor;
    private final int mUnselectColor;
    private ViewPager mViewPager;
    private PagerAdapter mAdapter;
    private int mCurrentTab;
    private OnTabSelectListener mListener;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        mTabs = new LinearLayout(context);
        addView(mTabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TypedValue primary = new TypedValue();
        int primaryId = context.getResources().getIdentifier("colorPrimary", "attr", context.getPackageName());
        boolean themed = primaryId != 0 && context.getTheme().resolveAttribute(primaryId, primary, true);
        mSelectColor = color(context, attrs, "tl_textSelectColor", themed ? primary.data : 0xFF333333);
        mUnselectColor = color(context, attrs, "tl_textUnselectColor", 0xFF666666);
        mIndicatorPaint.setColor(color(context, attrs, "tl_indicator_color", mSelectColor));
    }

    private static int color(Context context, AttributeSet attrs, String name, int def) {
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (id == 0 || attrs == null) return def;
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
        int c = a.getColor(0, def);
        a.recycle();
        return c;
    }

    public void setViewPager(ViewPager vp) {
        if (mAdapter != null) mAdapter.unregisterDataSetObserver(mObserver);
        mViewPager = vp;
        // A pager without an adapter fails here with a NullPointerException, whereas the library's
        // setViewPager checks for a null pager or adapter and throws IllegalStateException.
        mAdapter = vp.getAdapter();
        mAdapter.registerDataSetObserver(mObserver);
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (vp == mViewPager) select(position);
            }
        });
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        mTabs.removeAllViews();
        int pad = (int) (15 * mDensity);
        for (int i = 0; i < mAdapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = mAdapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(pad, 0, pad, 0);
            tab.setOnClickListener(v -> {
                if (mViewPager.getCurrentItem() != position) {
                    mViewPager.setCurrentItem(position);
                    if (mListener != null) mListener.onTabSelect(position);
                } else if (mListener != null) {
                    mListener.onTabReselect(position);
                }
            });
            // Every tab takes an equal share of the width here, whereas the library by default
            // sizes each tab to its text and padding unless tl_tab_space_equal is set.
            mTabs.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        select(mViewPager.getCurrentItem());
    }

    public void setCurrentTab(int currentTab) {
        select(currentTab);
        mViewPager.setCurrentItem(currentTab);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    private void select(int position) {
        mCurrentTab = position;
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            ((TextView) mTabs.getChildAt(i)).setTextColor(i == position ? mSelectColor : mUnselectColor);
        }
        View tab = mTabs.getChildAt(position);
        if (tab != null) smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = mTabs.getChildAt(mCurrentTab);
        if (tab != null) {
            float h = 2 * mDensity;
            canvas.drawRect(tab.getLeft() + tab.getPaddingLeft(), getHeight() - h,
                    tab.getRight() - tab.getPaddingRight(), getHeight(), mIndicatorPaint);
        }
    }
}
