/*
 * On load, asks for one list for the current user and shows it in mListView_friends_list. On
 * failure it shows a toast, since this screen binds only the list.
 */
package com.example.lefee.ireader.ui.activity;

import android.widget.ListView;

import butterknife.BindView;

import com.example.lefee.ireader.App;
import com.example.lefee.ireader.R;
import com.example.lefee.ireader.model.bean.ItemListBean;
import com.example.lefee.ireader.presenter.MeFriendsRecordPresenter;
import com.example.lefee.ireader.presenter.contract.MeFriendSRecordContract;
import com.example.lefee.ireader.ui.base.BaseMVPActivity;
import com.example.lefee.ireader.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * The friends the user invited.
 */
public class MeFriendsRecordActivity extends BaseMVPActivity<MeFriendSRecordContract.Presenter>
        implements MeFriendSRecordContract.View {
    @BindView(R.id.friends_list)
    ListView mListView_friends_list;

    @Override
    protected int getContentId() {
        return R.layout.activity_me_friends_record;
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // This getMyHongBaoList belongs to MeFriendSRecordContract.Presenter, not to
        // HongBaoActivity's presenter.
        mPresenter.getMyHongBaoList(App.getLoginUserId());
    }

    @Override
    protected MeFriendSRecordContract.Presenter bindPresenter() {
        return new MeFriendsRecordPresenter();
    }

    @Override
    public void finishMyHongBaoListResult(ItemListBean friends) {
        // Null toasts R.string.caozuoshibai and a non-zero code toasts msg; either way the list
        // keeps what it showed before.
        if (friends == null || friends.code != 0) {
            ToastUtils.show(friends == null ? getString(R.string.caozuoshibai) : friends.msg);
        } else {
            showItems(mListView_friends_list, friends.list);
        }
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
