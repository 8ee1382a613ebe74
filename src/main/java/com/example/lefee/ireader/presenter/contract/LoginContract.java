/*
 * Declares eight presenter requests and eight view callbacks. SendValidateCode, sendEndCancelAcnt,
 * sendYiJianLogin and sendZhiWenDenglu take the user id first; sendLogin, sendBangDingSJ,
 * sendGengHuanSJ and WXLoginResult take it last, and those four take only Strings, so swapped
 * arguments still compile. WXLoginResult names both a request and a callback, told apart by their
 * parameters.
 */
package com.example.lefee.ireader.presenter.contract;

import com.example.lefee.ireader.model.bean.LoginBean;
import com.example.lefee.ireader.model.bean.ResultBean;

public interface LoginContract {

    interface View extends BaseContract.BaseView {
        void ValidateCodeResult(ResultBean result);

        void finishEndCancelAcnt(ResultBean result, boolean netStatus);

        void finishYiJianLogin(LoginBean loginBean);

        void finishZHIWenDenglu(LoginBean loginBean);

        void LoginResult(LoginBean loginBean);

        void BangDingSJResult(LoginBean loginBean);

        void GengHuanSJResult(LoginBean loginBean);

        void WXLoginResult(LoginBean loginBean);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void SendValidateCode(String userId, String phone, int type);

        void sendEndCancelAcnt(String userId, boolean netStatus);

        void sendYiJianLogin(String userId, String accessToken);

        void sendZhiWenDenglu(String userId, String finger, String mac);

        void sendLogin(String phone, String code, String userId);

        void sendBangDingSJ(String phone, String code, String userId);

        void sendGengHuanSJ(String phone, String code, String userId);

        void WXLoginResult(String code, String userId);
    }
}
