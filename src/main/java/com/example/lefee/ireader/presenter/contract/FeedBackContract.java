/*
 * FeedBackActivity passes the user id and its two text fields to sendFeedBack, and shows the msg
 * of the ResultBean given to FeedBackResult.
 */
package com.example.lefee.ireader.presenter.contract;

import com.example.lefee.ireader.model.bean.ResultBean;

public interface FeedBackContract {

    interface View extends BaseContract.BaseView {
        void FeedBackResult(ResultBean result);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void sendFeedBack(String userID, String content, String ContactInformation);
    }
}
