/*
 * One request taking six Strings, user id first, and one callback with a ResultBean; since all six
 * are Strings, a swapped argument order still compiles.
 */
package com.example.lefee.ireader.presenter.contract;

import com.example.lefee.ireader.model.bean.ResultBean;

public interface JiuCuoContract {

    interface View extends BaseContract.BaseView {
        void finishJiuCuo(ResultBean result);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void sendJiuCuo(String userid, String _id, String chapter_id, String error_list, String mobile, String content);
    }
}
