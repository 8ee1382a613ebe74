/*
 * setMyInfo sends the user id, icon, name and sex as Strings and is_check_bookshellf as an int;
 * finishSetMyInfo receives a MeBean.
 */
package com.example.lefee.ireader.presenter.contract;

import com.example.lefee.ireader.model.bean.MeBean;

public interface MyDataSetContract {

    interface View extends BaseContract.BaseView {
        void finishSetMyInfo(MeBean meBean);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void setMyInfo(String userID, String icon, String name, String sex, int is_check_bookshellf);
    }
}
