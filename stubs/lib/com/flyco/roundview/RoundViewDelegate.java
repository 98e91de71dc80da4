// Stand-in for FlycoRoundView (com.flyco.roundview), not served by any registry: draws a rounded background from the
// layout attributes rv_backgroundColor, rv_cornerRadius, rv_strokeWidth, rv_strokeColor, rv_isRadiusHalfHeight.
package com.flyco.roundview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

class RoundViewDelegate {
    private final View mView;
    private boolean mUsed;
    private int mBackgroundColor;
    private int mStrokeColor;
    private float mCornerRadius;
    private float mStrokeWidth;
    private boolean mRadiusHalfHeight;

    RoundViewDelegate(View view, Context context, AttributeSet attrs) {
        mView = view;
        TypedValue v;
        if ((v = read(context, attrs, "rv_backgroundColor")) != null) mBackgroundColor = v.data;
        if ((v = read(context, attrs, "rv_strokeColor")) != null) mStrokeColor = v.data;
        if ((v = read(context, attrs, "rv_cornerRadius")) != null) mCornerRadius = v.getDimension(context.getResources().getDisplayMetrics());
        if ((v = read(context, attrs, "rv_strokeWidth")) != null) mStrokeWidth = v.getDimension(context.getResources().getDisplayMetrics());
        if ((v = read(context, attrs, "rv_isRadiusHalfHeight")) != null) mRadiusHalfHeight = v.data != 0;
    }

    /** The named attribute of this app's package as written in the layout; null when absent or undeclared. */
    private TypedValue read(Context context, AttributeSet attrs, String name) {
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (id == 0 || attrs == null) return null;
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
        TypedValue v = new TypedValue();
        boolean has = a.getValue(0, v);
        a.recycle();
        mUsed |= has;
        return has ? v : null;
    }

    /** Called on every size change, so a half-height radius follows the view. */
    void apply() {
        if (!mUsed) return;
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(mBackgroundColor);
        bg.setCornerRadius(mRadiusHalfHeight ? mView.getHeight() / 2f : mCornerRadius);
        if (mStrokeWidth > 0) {
            bg.setStroke((int) mStrokeWidth, mStrokeColor);
        }
        mView.setBackground(bg);
    }
}
