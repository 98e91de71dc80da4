/*
 * An AppCompatButton that passes each of the three view constructors straight to its parent and
 * adds nothing else, so layouts inflate it like a plain AppCompatButton.
 */
package com.ralsarex.corelibrary.widget.buttons;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * The library's button, used in layouts by its full name.
 */
public class UIButton extends AppCompatButton {

    public UIButton(Context context) {
        super(context);
    }

    public UIButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UIButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
