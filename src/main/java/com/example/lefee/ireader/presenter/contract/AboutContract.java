/*
 * The view receives an AboutVersion through AboutResult; the presenter interface declares only
 * attach and detach.
 */
package com.example.lefee.ireader.presenter.contract;

import com.example.lefee.ireader.model.bean.AboutVersion;

public interface AboutContract {

    interface View extends BaseContract.BaseView {
        void AboutResult(AboutVersion aboutVersion);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
    }
}
