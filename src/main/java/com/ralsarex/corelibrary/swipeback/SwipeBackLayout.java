package com.ralsarex.corelibrary.swipeback;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps an activity's content; dragging it from a tracked edge (left or right) past
 * {@link #FINISH_FRACTION} of its width, or flinging it, slides it away and finishes the activity.
 */
public class SwipeBackLayout extends FrameLayout {

    private static final float FINISH_FRACTION = 0.3f;
    private static final int HORIZONTAL_EDGES = ViewDragHelper.EDGE_LEFT | ViewDragHelper.EDGE_RIGHT;

    private final ViewDragHelper mDragHelper;
    private Activity mActivity;
    private View mContentView;
    private int mEdgeFlags = ViewDragHelper.EDGE_LEFT;
    private int mTrackingEdge = ViewDragHelper.EDGE_LEFT;
    private float mScrollPercent;
    private int mScrimColor = 0x99000000;

    public SwipeBackLayout(Context context) {
        super(context);
        mDragHelper = ViewDragHelper.create(this, new DragCallback());
        mDragHelper.setEdgeTrackingEnabled(mEdgeFlags);
    }

    /**
     * Color drawn over the uncovered area; its alpha fades as the content slides away.
     */
    public void setScrimColor(int color) {
        mScrimColor = color;
        invalidate();
    }

    /**
     * Edges a swipe may start from, as ViewDragHelper.EDGE_* flags (1 = left, 2 = right).
     */
    public void setEdgeTrackingEnabled(int edgeFlags) {
        mEdgeFlags = edgeFlags;
        mDragHelper.setEdgeTrackingEnabled(edgeFlags);
    }

    /**
     * Moves the activity's root view into this layout and puts this layout into the decor.
     */
    public void attachToActivity(Activity activity) {
        mActivity = activity;
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int background = a.getResourceId(0, 0);
        a.recycle();

        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        // The content carries the window background so it stays opaque while it slides.
        if (background != 0) {
            decorChild.setBackgroundResource(background);
            activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        decor.removeView(decorChild);
        addView(decorChild);
        mContentView = decorChild;
        decor.addView(this);
    }

    /**
     * Slides the content off towards the tracked side and finishes the activity. The finish is
     * not held back until the slide ends, so the activity is finishing as soon as this returns.
     */
    public void scrollToFinishActivity() {
        if (mContentView != null && mContentView.getWidth() > 0) {
            int width = mContentView.getWidth();
            mTrackingEdge = (mEdgeFlags & ViewDragHelper.EDGE_LEFT) == 0
                    && (mEdgeFlags & ViewDragHelper.EDGE_RIGHT) != 0
                    ? ViewDragHelper.EDGE_RIGHT : ViewDragHelper.EDGE_LEFT;
            mDragHelper.smoothSlideViewTo(mContentView,
                    mTrackingEdge == ViewDragHelper.EDGE_LEFT ? width : -width, 0);
            invalidate();
        }
        if (mActivity != null && !mActivity.isFinishing()) {
            mActivity.finish();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mDragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        if (child == mContentView && mScrollPercent > 0
                && mDragHelper.getViewDragState() != ViewDragHelper.STATE_IDLE) {
            int alpha = (int) ((mScrimColor >>> 24) * (1 - mScrollPercent));
            canvas.save();
            if (mTrackingEdge == ViewDragHelper.EDGE_LEFT) {
                canvas.clipRect(0, 0, child.getLeft(), getHeight());
            } else {
                canvas.clipRect(child.getRight(), 0, getWidth(), getHeight());
            }
            canvas.drawColor(alpha << 24 | (mScrimColor & 0xffffff));
            canvas.restore();
        }
        return result;
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only a drag that starts at a tracked edge captures the content (onEdgeDragStarted).
            return false;
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            if (mContentView != null && (edgeFlags & HORIZONTAL_EDGES) != 0) {
                mTrackingEdge = (edgeFlags & ViewDragHelper.EDGE_LEFT) != 0
                        ? ViewDragHelper.EDGE_LEFT : ViewDragHelper.EDGE_RIGHT;
                mDragHelper.captureChildView(mContentView, pointerId);
            }
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return (mEdgeFlags & HORIZONTAL_EDGES) != 0 ? child.getWidth() : 0;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            int width = child.getWidth();
            return mTrackingEdge == ViewDragHelper.EDGE_LEFT
                    ? Math.min(width, Math.max(left, 0))
                    : Math.min(0, Math.max(left, -width));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            mScrollPercent = Math.abs((float) left / changedView.getWidth());
            invalidate();
            if (mScrollPercent >= 1 && mActivity != null && !mActivity.isFinishing()) {
                mActivity.finish();
                // The content is already off screen: no exit animation on top of it.
                mActivity.overridePendingTransition(0, 0);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int width = releasedChild.getWidth();
            int left = 0;
            if (mTrackingEdge == ViewDragHelper.EDGE_LEFT) {
                if (xvel > 0 || (xvel == 0 && mScrollPercent > FINISH_FRACTION)) {
                    left = width;
                }
            } else if (xvel < 0 || (xvel == 0 && mScrollPercent > FINISH_FRACTION)) {
                left = -width;
            }
            mDragHelper.settleCapturedViewAt(left, 0);
            invalidate();
        }
    }
}
