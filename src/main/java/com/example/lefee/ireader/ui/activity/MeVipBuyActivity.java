/*
 * Loads the options list on start and keeps it in mOptions. A tap becomes a sendRechargeOrder call
 * with that option's id parsed to an int and the fixed PAY_TYPE. The order answer is written to
 * the result text, and order id and state are added only when the code is 0.
 */
package com.example.lefee.ireader.ui.activity;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.lefee.ireader.App;
import com.example.lefee.ireader.R;
import com.example.lefee.ireader.model.bean.ItemListBean;
import com.example.lefee.ireader.model.bean.OrderBean;
import com.example.lefee.ireader.presenter.MeVipBuyPresenter;
import com.example.lefee.ireader.presenter.contract.MeVipBuyContract;
import com.example.lefee.ireader.ui.base.BaseMVPActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * The VIP options; a tap on one orders it.
 */
public class MeVipBuyActivity extends BaseMVPActivity<MeVipBuyContract.Presenter> implements MeVipBuyContract.View {
    /**
     * Sent with every order from this screen; the user does not choose it.
     */
    private static final int PAY_TYPE = 1;
    @BindView(R.id.me_vip_list)
    ListView mListView_me_vip_list;
    @BindView(R.id.me_vip_result)
    TextView mTextView_me_vip_result;
    /**
     * Indexes match the rows shown, because finishVipBuyList sets mOptions and the list from the
     * same answer.
     */
    private List<ItemListBean.Item> mOptions = new ArrayList<>();

    @Override
    protected int getContentId() {
        return R.layout.activity_me_vip_buy;
    }

    @Override
    protected void initClick() {
        // The item id is a String. Integer.parseInt turns "12" into 12 and throws
        // NumberFormatException for text that is not a decimal int.
        mListView_me_vip_list.setOnItemClickListener((parent, view, position, id) -> mPresenter.sendRechargeOrder(
                App.getLoginUserId(), Integer.parseInt(mOptions.get(position).id), PAY_TYPE));
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        mPresenter.getVipBuyList(App.getLoginUserId());
    }

    @Override
    protected MeVipBuyContract.Presenter bindPresenter() {
        return new MeVipBuyPresenter();
    }

    @Override
    public void finishVipBuyList(ItemListBean meVipBuyBeanResultInfo) {
        // Null keeps the old options; setText with a resource id resolves the string itself.
        if (meVipBuyBeanResultInfo == null) {
            mTextView_me_vip_result.setText(R.string.caozuoshibai);
            return;
        }
        mOptions = meVipBuyBeanResultInfo.list;
        showItems(mListView_me_vip_list, mOptions);
    }

    @Override
    public void RechargeOrderResult(OrderBean rechargeOrderBean) {
        // For example, code 0 with msg "ok", orderId "A1" and state "S" shows "ok A1 S"; any other
        // code shows msg alone.
        mTextView_me_vip_result.setText(rechargeOrderBean.code == 0 ? rechargeOrderBean.msg + " "
                + rechargeOrderBean.orderId + " " + rechargeOrderBean.state : rechargeOrderBean.msg);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng analytics page timing, paired with onPause under the class name.
        MobclickAgent.onPageStart(getClass().getName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
        MobclickAgent.onPause(this);
    }
}
