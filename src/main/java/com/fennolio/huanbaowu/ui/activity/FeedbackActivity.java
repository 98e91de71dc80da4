/*
 * Feedback form. The submit button checks that the trimmed content is not empty, then passes
 * content, QQ and phone, each trimmed, to the presenter's feedBack. When the presenter answers
 * through feedback, the server's message is shown as a success and the screen closes.
 */
package com.fennolio.huanbaowu.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.base.BaseActivity;
import com.fennolio.huanbaowu.mvp.contract.FeedbackContract;
import com.fennolio.huanbaowu.mvp.model.BaseModel;
import com.fennolio.huanbaowu.mvp.model.UserDetail;
import com.fennolio.huanbaowu.mvp.presenter.FeedbackPresenter;
import com.ralsarex.corelibrary.app.LauncherHelper;

/**
 * 意见反馈: content plus an optional QQ and phone, sent through FeedbackPresenter.
 */
public class FeedbackActivity extends BaseActivity<FeedbackPresenter> implements FeedbackContract.View {

    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.et_qq)
    EditText mEtQq;
    @BindView(R.id.et_phone)
    EditText mEtPhone;

    public static void launcher(Context context) {
        LauncherHelper.getInstance().launcherActivity(context, FeedbackActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void setUpView() {
        setUpToolbar("意见反馈");
    }

    @OnClick(R.id.btn_submit)
    public void onClick(View view) {
        // Trimming first means content of only spaces counts as empty and is refused with a
        // warning.
        String content = mEtContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showMessage(TYPE_WARN, "请输入反馈内容");
            return;
        }
        // QQ and phone are optional, so empty strings are passed on as they are.
        mPresenter.feedBack(content, mEtQq.getText().toString().trim(), mEtPhone.getText().toString().trim());
    }

    @Override
    public void feedback(BaseModel<BaseModel.StaticModel> result) {
        showMessage(TYPE_SUCCESS, result.getMsg());
        // The screen closes only after a reply, so after an error the form stays filled for
        // another try.
        finish();
    }

    @Override
    public void login(BaseModel<UserDetail> data) {
    }
}
