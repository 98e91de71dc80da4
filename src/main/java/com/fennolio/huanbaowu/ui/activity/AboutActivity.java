/*
 * Screen that shows the app's version under a fixed 关于我们 toolbar. It loads no data, and login is
 * empty because the view contract requires it.
 */
package com.fennolio.huanbaowu.ui.activity;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.base.BaseNormalActivity;
import com.fennolio.huanbaowu.mvp.model.BaseModel;
import com.fennolio.huanbaowu.mvp.model.UserDetail;
import com.ralsarex.corelibrary.app.LauncherHelper;
import com.ralsarex.corelibrary.utils.AppUtils;

/**
 * 关于我们: the app's name and version. No presenter.
 */
public class AboutActivity extends BaseNormalActivity {

    @BindView(R.id.tv_version)
    TextView mTvVersion;

    public static void launcher(Context context) {
        LauncherHelper.getInstance().launcherActivity(context, AboutActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void setUpView() {
        setUpToolbar("关于我们");
        // The version name is prefixed with V, so a version name of 1.2.0 shows as V1.2.0.
        mTvVersion.setText("V" + AppUtils.getVersionName());
    }

    @Override
    public void login(BaseModel<UserDetail> data) {
    }
}
