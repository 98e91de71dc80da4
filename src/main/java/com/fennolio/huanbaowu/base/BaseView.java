/*
 * Callbacks a presenter uses to drive a screen: the progress dialog, empty and error states, typed
 * messages, and the login data.
 */
package com.fennolio.huanbaowu.base;

import com.fennolio.huanbaowu.mvp.model.BaseModel;
import com.fennolio.huanbaowu.mvp.model.UserDetail;

public interface BaseView {



    //加载框显示
    void showProgress();

    //加载框隐藏
    void hideProgress();

    //数据为空
    void showEmpty();

    //加载出错
    void showError();


    void showMessage(int type, String message);

    void login(BaseModel<UserDetail>data);


}
