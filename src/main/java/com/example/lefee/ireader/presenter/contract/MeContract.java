/*
 * Declares seven presenter requests and five view callbacks. Six requests take the user id first;
 * WXLoginResult takes the code first, as in LoginContract. Here finishEndCancelAcnt has no
 * netStatus flag, and AboutResult receives the AboutVersion that sendVersionCheck returns.
 */
package com.example.lefee.ireader.presenter.contract;

import com.example.lefee.ireader.model.bean.AboutVersion;
import com.example.lefee.ireader.model.bean.LoginBean;
import com.example.lefee.ireader.model.bean.MeBean;
import com.example.lefee.ireader.model.bean.ResultBean;

public interface MeContract {

    interface View extends BaseContract.BaseView {
        void WXLoginResult(LoginBean loginBean);

        void finishEndCancelAcnt(ResultBean result);

        void finishMeData(MeBean userBean);

        void finishDeviceZhiWen(ResultBean result);

        void AboutResult(AboutVersion aboutVersion);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void WXLoginResult(String code, String userId);

        void sendEndCancelAcnt(String userId);

        void getMeData(String userId);

        void getShengYuReadTime(String userId);

        void SetMyBadgs(String userId, String badgs);

        void getDeviceZhiWen(String userId);

        void sendAbout(String userId);
    }
}
