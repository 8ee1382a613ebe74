/*
 * Declares four presenter requests, each taking a user id, and four view callbacks; two callbacks
 * take an ItemListBean, WXLoginResult a LoginBean, finshSharecode a ResultBean. sendWXbangding
 * takes the code before the user id, sendSharecode after it.
 */
package com.example.lefee.ireader.presenter.contract;

import com.example.lefee.ireader.model.bean.ItemListBean;
import com.example.lefee.ireader.model.bean.LoginBean;
import com.example.lefee.ireader.model.bean.ResultBean;

public interface FuLiContract {

    interface View extends BaseContract.BaseView {
        void finishSendRewarrd(ItemListBean fuLi);

        void finishFuL(ItemListBean fuLi);

        void WXLoginResult(LoginBean loginBean);

        void finshSharecode(ResultBean result);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void sendRewad(String userID, String id);

        void getFuLi(String userID);

        void sendWXbangding(String Code, String userid);

        void sendSharecode(String userid, String code);
    }
}
