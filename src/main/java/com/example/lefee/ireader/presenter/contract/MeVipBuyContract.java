/*
 * getVipBuyList takes a user id; sendRechargeOrder takes the user id, an int id and an int
 * payType, and its callback receives an OrderBean.
 */
package com.example.lefee.ireader.presenter.contract;

import com.example.lefee.ireader.model.bean.ItemListBean;
import com.example.lefee.ireader.model.bean.OrderBean;

public interface MeVipBuyContract {

    interface View extends BaseContract.BaseView {
        void finishVipBuyList(ItemListBean meVipBuyBeanResultInfo);

        void RechargeOrderResult(OrderBean rechargeOrderBean);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getVipBuyList(String userId);

        void sendRechargeOrder(String userId, int id, int payType);
    }
}
