/*
 * Chooses the first real screen from App.isLogin() when the view is set up, then closes itself.
 */
package com.fennolio.huanbaowu.ui.activity;

import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.app.App;
import com.fennolio.huanbaowu.base.BaseNormalActivity;
import com.fennolio.huanbaowu.mvp.model.BaseModel;
import com.fennolio.huanbaowu.mvp.model.UserDetail;

/**
 * Launcher: a logged-in user goes to the main tabs, anyone else to the login screen.
 */
public class SplashActivity extends BaseNormalActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected int getActivityType() {
        return TYPE_SUCCESS;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void setUpView() {
        if (App.isLogin()) {
            MainActivity.launcher(mActivity);
        } else {
            UserLoginActivity.launcher(mActivity);
        }
        // finish() runs after either launch, so this activity leaves the back stack and Back from
        // the next screen does not return to it.
        finish();
    }

    /**
     * Empty body: any login result delivered to this screen is ignored.
     */
    @Override
    public void login(BaseModel<UserDetail> data) {
    }
}
