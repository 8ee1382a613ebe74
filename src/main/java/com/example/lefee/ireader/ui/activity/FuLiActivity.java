/*
 * Lists the reward items with their total and lets the user tap an item to claim it, send an
 * invite code, or send a wx code. Each request goes to the presenter, and each answer comes back
 * through a View callback that writes into a text view. mItems holds the list last shown, so a tap
 * position maps to the item id that is sent. A claim answer with code 0 is passed on to finishFuL,
 * so the list and total are redrawn from that answer just as they are on the first load.
 */
package com.example.lefee.ireader.ui.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.lefee.ireader.App;
import com.example.lefee.ireader.R;
import com.example.lefee.ireader.model.bean.ItemListBean;
import com.example.lefee.ireader.model.bean.LoginBean;
import com.example.lefee.ireader.model.bean.ResultBean;
import com.example.lefee.ireader.presenter.FuLiPresenter;
import com.example.lefee.ireader.presenter.contract.FuLiContract;
import com.example.lefee.ireader.ui.base.BaseMVPActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Rewards: the reward items and the user's total, an invite code, and binding WeChat.
 */
public class FuLiActivity extends BaseMVPActivity<FuLiContract.Presenter> implements FuLiContract.View {
    @BindView(R.id.fuli_list)
    ListView mListView_fuli_list;
    @BindView(R.id.fuli_total)
    TextView mTextView_fuli_total;
    @BindView(R.id.fuli_share_code)
    EditText mEditText_fuli_share_code;
    @BindView(R.id.fuli_send_share_code)
    Button mButton_fuli_send_share_code;
    @BindView(R.id.fuli_result)
    TextView mTextView_fuli_result;
    @BindView(R.id.fuli_wx_code)
    EditText mEditText_fuli_wx_code;
    @BindView(R.id.fuli_wx_bind)
    Button mButton_fuli_wx_bind;
    @BindView(R.id.fuli_wx_result)
    TextView mTextView_fuli_wx_result;
    /**
     * Starts empty and is replaced only by an answer with code 0 in finishFuL.
     */
    private List<ItemListBean.Item> mItems = new ArrayList<>();

    @Override
    protected int getContentId() {
        return R.layout.activity_fuli;
    }

    @Override
    protected void initClick() {
        // position indexes mItems, so mItems must be the same list the ListView shows; finishFuL
        // sets both from fuLi.list at once.
        mListView_fuli_list.setOnItemClickListener((parent, view, position, id) ->
                mPresenter.sendRewad(App.getLoginUserId(), mItems.get(position).id));
        // The text is sent as typed, empty or not, and no check is made here.
        mButton_fuli_send_share_code.setOnClickListener(v -> mPresenter.sendSharecode(App.getLoginUserId(),
                mEditText_fuli_share_code.getText().toString()));
        // Unlike the two calls above, the code comes first and the user id second.
        mButton_fuli_wx_bind.setOnClickListener(v -> mPresenter.sendWXbangding(
                mEditText_fuli_wx_code.getText().toString(), App.getLoginUserId()));
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // Asks for the list and total of the current user id once the screen's logic starts.
        mPresenter.getFuLi(App.getLoginUserId());
    }

    @Override
    protected FuLiContract.Presenter bindPresenter() {
        return new FuLiPresenter();
    }

    @Override
    public void finishSendRewarrd(ItemListBean fuLi) {
        // A null answer shows R.string.caozuoshibai and a non-zero code shows the server's msg,
        // leaving the list as it was. Only code 0 redraws the list.
        if (fuLi == null || fuLi.code != 0) {
            mTextView_fuli_result.setText(fuLi == null ? getString(R.string.caozuoshibai) : fuLi.msg);
            return;
        }
        finishFuL(fuLi);
    }

    @Override
    public void finishFuL(ItemListBean fuLi) {
        // A non-zero code keeps the previous items and total on screen and shows only msg.
        if (fuLi.code != 0) {
            mTextView_fuli_result.setText(fuLi.msg);
            return;
        }
        // mItems is reassigned together with the adapter, so later taps index the new list.
        mItems = fuLi.list;
        showItems(mListView_fuli_list, mItems);
        // total is passed as the format argument of R.string.fuli_zongji.
        mTextView_fuli_total.setText(getString(R.string.fuli_zongji, fuLi.total));
    }

    @Override
    public void WXLoginResult(LoginBean loginBean) {
        // Shares LoginActivity.signIn, so an answer with code 0 also stores the user id in the app
        // prefs before the text is shown.
        mTextView_fuli_wx_result.setText(LoginActivity.signIn(this, loginBean));
    }

    @Override
    public void finshSharecode(ResultBean result) {
        // Shows msg whatever its code; only null falls back to R.string.caozuoshibai.
        mTextView_fuli_result.setText(result == null ? getString(R.string.caozuoshibai) : result.msg);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are paired here and in onPause under the class name, so Umeng
        // analytics times each visit as one page.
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
