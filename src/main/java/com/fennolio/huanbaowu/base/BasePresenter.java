/*
 * Contract for presenters that attach to a BaseView, detach from it, and log in with a phone
 * number and password.
 */
package com.fennolio.huanbaowu.base;

public interface BasePresenter<T extends BaseView> {
    void attachView(T view);

    void detachView();

    //登录
    void login(String phoneNumber, String password);
}
