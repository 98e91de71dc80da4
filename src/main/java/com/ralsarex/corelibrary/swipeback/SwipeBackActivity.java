/*
 * Base activity that creates a SwipeBackLayout in onCreate and attaches it in onPostCreate.
 * Attaching there comes after the subclass's onCreate has set the content, so the layout can move
 * that content into itself.
 */
package com.ralsarex.corelibrary.swipeback;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Activity whose content sits in a {@link SwipeBackLayout}: an edge swipe closes it.
 */
public class SwipeBackActivity extends AppCompatActivity {

    private SwipeBackLayout mSwipeBackLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so subclasses can configure it before setContentView.
        mSwipeBackLayout = new SwipeBackLayout(this);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Needs the decor to already hold the content, which setContentView in a subclass's
        // onCreate provides.
        mSwipeBackLayout.attachToActivity(this);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }

    public void scrollToFinishActivity() {
        mSwipeBackLayout.scrollToFinishActivity();
    }

    /**
     * Hides the soft keyboard.
     */
    public void dismissKeyboard() {
        View view = getCurrentFocus();
        if (view == null) {
            // When no view has focus, the decor view still supplies a window token for hiding the
            // keyboard.
            view = getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
