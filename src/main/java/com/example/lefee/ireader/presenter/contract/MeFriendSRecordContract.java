/*
 * One request by user id and one callback with an ItemListBean; the names match HongBaoContract's,
 * but this is a separate interface.
 */
package com.example.lefee.ireader.presenter.contract;

import com.example.lefee.ireader.model.bean.ItemListBean;

public interface MeFriendSRecordContract {

    interface View extends BaseContract.BaseView {
        void finishMyHongBaoListResult(ItemListBean friends);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getMyHongBaoList(String userId);
    }
}
