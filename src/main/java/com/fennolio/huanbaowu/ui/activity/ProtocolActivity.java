/*
 * Shows a read-only text page. The toolbar title comes from the "title" extra, and the body is
 * read from the assets file named by the "txt" extra; both arrive in the bundle passed to
 * launcher. The screen uses no presenter, so injection and login do nothing.
 */
package com.fennolio.huanbaowu.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.base.BaseNormalActivity;
import com.fennolio.huanbaowu.mvp.model.BaseModel;
import com.fennolio.huanbaowu.mvp.model.UserDetail;
import com.ralsarex.corelibrary.app.LauncherHelper;
import com.ralsarex.corelibrary.utils.FileUtils;

public class ProtocolActivity extends BaseNormalActivity {

    @BindView(R.id.tv_content)
    TextView mTvContent;

    private String txt;
    private String title;


    public static void launcher(Context context, Bundle bundle) {
        LauncherHelper.getInstance().launcherActivity(context, ProtocolActivity.class, bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_protocol;
    }

    @Override
    protected void initInject() {
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        txt = getIntent().getStringExtra("txt");
        title = getIntent().getStringExtra("title");
    }

    @Override
    protected void setUpView() {
        setUpToolbar(title);
        // Relies on getIntentData having already filled txt and title.
        mTvContent.setText(FileUtils.readAssetsFile(txt));
    }

    @Override
    public void login(BaseModel<UserDetail> t) {
    }
}
