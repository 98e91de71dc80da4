/*
 * Declares an empty view and a presenter whose only declared method is getUserDetail, both built
 * on the base interfaces.
 */
package com.fennolio.huanbaowu.mvp.contract;

import com.fennolio.huanbaowu.base.BasePresenter;
import com.fennolio.huanbaowu.base.BaseView;

public interface IdentityContract {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<IdentityContract.View> {
        void getUserDetail();
    }
}
