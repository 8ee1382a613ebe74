/*
 * Shows two lists for the current user, one filled from getHongBaoList and one from
 * getMyHongBaoList, and has a draw button and a log button. Both list answers pass through show,
 * so a failure in either one is written to the same result text. Recording a log reloads both
 * lists, while a draw only shows its prize text.
 */
package com.example.lefee.ireader.ui.activity;

import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.lefee.ireader.App;
import com.example.lefee.ireader.R;
import com.example.lefee.ireader.model.bean.ItemListBean;
import com.example.lefee.ireader.model.bean.ResultBean;
import com.example.lefee.ireader.presenter.HongBaoPresenter;
import com.example.lefee.ireader.presenter.contract.HongBaoContract;
import com.example.lefee.ireader.ui.base.BaseMVPActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * Red packets: everyone's draws and the user's own, drawing one and recording it.
 */
public class HongBaoActivity extends BaseMVPActivity<HongBaoContract.Presenter> implements HongBaoContract.View {
    @BindView(R.id.hongbao_list)
    ListView mListView_hongbao_list;
    @BindView(R.id.hongbao_my_list)
    ListView mListView_hongbao_my_list;
    @BindView(R.id.hongbao_draw)
    Button mButton_hongbao_draw;
    @BindView(R.id.hongbao_log)
    Button mButton_hongbao_log;
    @BindView(R.id.hongbao_result)
    TextView mTextView_hongbao_result;

    @Override
    protected int getContentId() {
        return R.layout.activity_hongbao;
    }

    @Override
    protected void initClick() {
        mButton_hongbao_draw.setOnClickListener(v -> mPresenter.chouHongBao(App.getLoginUserId()));
        mButton_hongbao_log.setOnClickListener(v -> mPresenter.AddLotteryLog(App.getLoginUserId()));
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        loadLists();
    }

    /**
     * Sends both requests back to back. Each answer fills its own ListView, so the order in which
     * they arrive does not matter here.
     */
    private void loadLists() {
        mPresenter.getHongBaoList(App.getLoginUserId());
        mPresenter.getMyHongBaoList(App.getLoginUserId());
    }

    @Override
    protected HongBaoContract.Presenter bindPresenter() {
        return new HongBaoPresenter();
    }

    @Override
    public void finishHongBaoListResult(ItemListBean log) {
        show(mListView_hongbao_list, log);
    }

    @Override
    public void finishMyHongBaoListResult(ItemListBean log) {
        show(mListView_hongbao_my_list, log);
    }

    /**
     * A null answer shows R.string.caozuoshibai and a non-zero code shows msg; in both cases that
     * list keeps what it showed before. Only code 0 hands log.list to showItems.
     */
    private void show(ListView listView, ItemListBean log) {
        if (log == null || log.code != 0) {
            mTextView_hongbao_result.setText(log == null ? getString(R.string.caozuoshibai) : log.msg);
        } else {
            showItems(listView, log.list);
        }
    }

    @Override
    public void finishAddLotteryLog(ResultBean result) {
        mTextView_hongbao_result.setText(result == null ? getString(R.string.caozuoshibai) : result.msg);
        // Reloads both lists after every answer, including null and failed ones.
        loadLists();
    }

    @Override
    public void finishChouHongBao(ItemListBean prize) {
        // There are three cases. Null shows R.string.caozuoshibai, a non-zero code shows msg, and
        // code 0 shows the value of the first item, so a successful answer needs at least one
        // item. For example, code 0 with a list whose first value is "5" shows 5.
        mTextView_hongbao_result.setText(prize == null ? getString(R.string.caozuoshibai)
                : prize.code != 0 ? prize.msg : prize.list.get(0).value);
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
