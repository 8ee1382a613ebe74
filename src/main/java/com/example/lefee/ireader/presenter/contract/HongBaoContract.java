/*
 * Declares four presenter requests, each taking only a user id, and four view callbacks; three
 * receive an ItemListBean, while finishAddLotteryLog receives a plain ResultBean.
 */
package com.example.lefee.ireader.presenter.contract;

import com.example.lefee.ireader.model.bean.ItemListBean;
import com.example.lefee.ireader.model.bean.ResultBean;

public interface HongBaoContract {

    interface View extends BaseContract.BaseView {
        void finishHongBaoListResult(ItemListBean log);

        void finishMyHongBaoListResult(ItemListBean log);

        void finishAddLotteryLog(ResultBean result);

        void finishChouHongBao(ItemListBean prize);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getHongBaoList(String userId);

        void getMyHongBaoList(String userId);

        void AddLotteryLog(String userId);

        void chouHongBao(String userId);
    }
}
