/*
 * Binds MainActivity's four bottom badge radio buttons and their RadioGroup from the given view
 * tree when constructed, and clears those fields in unbind after the base binding has been undone.
 */
package com.fennolio.huanbaowu.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeRadioButton;

import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.base.BaseActivity_ViewBinding;

public class MainActivity_ViewBinding<T extends MainActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public MainActivity_ViewBinding(T target, View source) {
        super(target, source);

        // Each lookup fails with an error naming the field if the id is absent or the view has
        // another type, so the layout must hold all five views.
        target.mRbtnHome = Utils.findRequiredViewAsType(source, R.id.rbtn_home, "field 'mRbtnHome'", BGABadgeRadioButton.class);
        target.mRbtnService = Utils.findRequiredViewAsType(source, R.id.rbtn_service, "field 'mRbtnService'", BGABadgeRadioButton.class);
        target.mRbtnIdentity = Utils.findRequiredViewAsType(source, R.id.rbtn_identity, "field 'mRbtnIdentity'", BGABadgeRadioButton.class);
        target.mRbtnMe = Utils.findRequiredViewAsType(source, R.id.rbtn_me, "field 'mRbtnMe'", BGABadgeRadioButton.class);
        target.mMainBottom = Utils.findRequiredViewAsType(source, R.id.main_bottom, "field 'mMainBottom'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        // Read into a local before super.unbind() so the fields below are cleared on the same
        // target.
        T target = this.target;

        super.unbind();

        target.mRbtnHome = null;
        target.mRbtnService = null;
        target.mRbtnIdentity = null;
        target.mRbtnMe = null;
        target.mMainBottom = null;
    }
}
