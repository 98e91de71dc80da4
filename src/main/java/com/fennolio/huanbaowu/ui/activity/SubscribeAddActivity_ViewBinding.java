/*
 * Binds the booking-entry screen's views into the activity's fields by resource id, after the base
 * binding has run. Taps on the date field and the submit button go to the activity's onClick
 * through debouncing listeners. unbind undoes this by nulling those fields and detaching both
 * listeners, and it relies on the two views the constructor saved.
 */
package com.fennolio.huanbaowu.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.base.BaseActivity_ViewBinding;
import com.ralsarex.corelibrary.widget.buttons.UIButton;

public class SubscribeAddActivity_ViewBinding<T extends SubscribeAddActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * These two clickable views are kept only so that unbind can detach their listeners later.
     */
    private View tvSubsDateView;
    private View btnSubmitView;

    @UiThread
    public SubscribeAddActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
        target.mTvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'mTvUserPhone'", TextView.class);
        target.mTvUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_user_address, "field 'mTvUserAddress'", TextView.class);
        target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvTag'", TextView.class);
        target.mEtThingName = Utils.findRequiredViewAsType(source, R.id.et_thing_name, "field 'mEtThingName'", EditText.class);
        // The date view is looked up once, then cast into the field and given a listener. The
        // description string appears in the exception message if the layout lacks this id.
        View view = Utils.findRequiredView(source, R.id.tv_subs_date, "field 'mTvSubsDate' and method 'onClick'");
        target.mTvSubsDate = Utils.castView(view, R.id.tv_subs_date, "field 'mTvSubsDate'", TextView.class);
        tvSubsDateView = view;
        // DebouncingOnClickListener ignores further taps until the main thread has handled the
        // previous one, so a fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mTvSubsTime = Utils.findRequiredViewAsType(source, R.id.tv_subs_time, "field 'mTvSubsTime'", EditText.class);
        target.mEtSubsRemark = Utils.findRequiredViewAsType(source, R.id.et_subs_remark, "field 'mEtSubsRemark'", EditText.class);
        target.activityRootView = Utils.findRequiredView(source, R.id.root_layout, "field 'activityRootView'");
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
        target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", UIButton.class);
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind() so that the fields below can still
        // be cleared through it afterwards.
        T target = this.target;

        super.unbind();

        target.mTvUserName = null;
        target.mTvUserPhone = null;
        target.mTvUserAddress = null;
        target.mTvTag = null;
        target.mEtThingName = null;
        target.mTvSubsDate = null;
        target.mTvSubsTime = null;
        target.mEtSubsRemark = null;
        target.activityRootView = null;
        target.mBtnSubmit = null;

        tvSubsDateView.setOnClickListener(null);
        tvSubsDateView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
