/*
 * Holds one Dialog that gets its content on the first show: a vertical layout with a fixed-height
 * bar (cancel on the left, confirm on the right) above the subclass's center view. The content is
 * built lazily, so makeCenterView sees whatever the subclass set after construction; later shows
 * reuse the same content. The window is pinned to the bottom, with the width from setWidth or, by
 * default, the screen width. Cancel only dismisses; confirm dismisses and then calls onSubmit.
 */
package com.fennolio.huanbaowu.widget.pop;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog at the bottom of the screen: a bar with cancel and confirm above the view that
 * subclasses make. Confirm closes it and calls onSubmit.
 */
public abstract class ConfirmPopup<V extends View> {
    protected Activity activity;
    private final Dialog dialog;
    private int width;
    /**
     * Set on the first show, so makeContentView, and with it makeCenterView, runs only once per
     * popup.
     */
    private boolean built;

    public ConfirmPopup(Activity activity) {
        this.activity = activity;
        width = getScreenWidthPixels();
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
    }

    public int getScreenWidthPixels() {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /** The content below the bar, made on the first show. */
    @NonNull
    protected abstract V makeCenterView();

    /** Called after confirm closed the popup. */
    protected void onSubmit() {
    }

    public void show() {
        if (!built) {
            built = true;
            dialog.setContentView(makeContentView());
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        // Applied on every show, so a setWidth call between shows takes effect.
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    private View makeContentView() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(activity);
        bar.setBackgroundColor(0xfff5f5f5);
        TextView cancel = makeButton("取消", android.R.id.button2);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView submit = makeButton("确定", android.R.id.button1);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss runs before onSubmit, so the subclass's submit code runs after the
                // dialog was asked to close.
                dismiss();
                onSubmit();
            }
        });
        bar.addView(cancel);
        // An empty spacer with weight 1 takes the free width, which pushes confirm to the right
        // end.
        bar.addView(new View(activity), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
        root.addView(makeCenterView(), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    private TextView makeButton(String text, int id) {
        TextView tv = new TextView(activity);
        tv.setId(id);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // The confirm button (button1) gets the accent color; any other id gets grey.
        tv.setTextColor(id == android.R.id.button1 ? 0xff1aad19 : 0xff666666);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(dp(16), 0, dp(16), 0);
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return tv;
    }

    private int dp(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 44 dp at density 2.625 is
        // 115.5, which gives 116.
        return (int) (dp * activity.getResources().getDisplayMetrics().density + 0.5f);
    }
}
