/*
 * On load, asks for the user's data and the fingerprint state. The data answer is kept in mMeBean
 * so the edit button can pass its image and bookshelf flag on to MyDataSetActivity. The other
 * buttons request the version, set badges from the typed text, send a wx code, or cancel the
 * account. The wx and cancel answers reuse LoginActivity.signIn and cancelled, so they change the
 * kept user id the same way the login screen does.
 */
package com.example.lefee.ireader.ui.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.example.lefee.ireader.App;
import com.example.lefee.ireader.R;
import com.example.lefee.ireader.model.bean.AboutVersion;
import com.example.lefee.ireader.model.bean.LoginBean;
import com.example.lefee.ireader.model.bean.MeBean;
import com.example.lefee.ireader.model.bean.ResultBean;
import com.example.lefee.ireader.presenter.MePresenter;
import com.example.lefee.ireader.presenter.contract.MeContract;
import com.example.lefee.ireader.ui.base.BaseMVPActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * The signed-in user's page: profile and rewards total, fingerprint, version, badges, WeChat
 * sign-in and cancelling the account.
 */
public class MeActivity extends BaseMVPActivity<MeContract.Presenter> implements MeContract.View {
    @BindView(R.id.me_info)
    TextView mTextView_me_info;
    @BindView(R.id.me_zhiwen)
    TextView mTextView_me_zhiwen;
    @BindView(R.id.me_edit)
    Button mButton_me_edit;
    @BindView(R.id.me_about)
    Button mButton_me_about;
    @BindView(R.id.me_badgs)
    EditText mEditText_me_badgs;
    @BindView(R.id.me_set_badgs)
    Button mButton_me_set_badgs;
    @BindView(R.id.me_wx_code)
    EditText mEditText_me_wx_code;
    @BindView(R.id.me_wx)
    Button mButton_me_wx;
    @BindView(R.id.me_cancel)
    Button mButton_me_cancel;
    @BindView(R.id.me_result)
    TextView mTextView_me_result;
    /**
     * Null until finishMeData runs, and kept even when the answer's code is non-zero.
     */
    private MeBean mMeBean;

    @Override
    protected int getContentId() {
        return R.layout.activity_me;
    }

    @Override
    protected void initClick() {
        // While mMeBean is null the screen opens with "" and 0, the same arguments the main
        // screen's button uses.
        mButton_me_edit.setOnClickListener(v -> MyDataSetActivity.startActivity(this,
                mMeBean == null ? "" : mMeBean.image, mMeBean == null ? 0 : mMeBean.is_check_bookshellf));
        mButton_me_about.setOnClickListener(v -> mPresenter.sendAbout(App.getLoginUserId()));
        mButton_me_set_badgs.setOnClickListener(v -> mPresenter.SetMyBadgs(App.getLoginUserId(),
                mEditText_me_badgs.getText().toString()));
        mButton_me_wx.setOnClickListener(v -> mPresenter.WXLoginResult(mEditText_me_wx_code.getText().toString(),
                App.getLoginUserId()));
        mButton_me_cancel.setOnClickListener(v -> mPresenter.sendEndCancelAcnt(App.getLoginUserId()));
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // These are two independent requests, and each answer fills its own text view.
        mPresenter.getMeData(App.getLoginUserId());
        mPresenter.getDeviceZhiWen(App.getLoginUserId());
    }

    @Override
    protected MeContract.Presenter bindPresenter() {
        return new MePresenter();
    }

    @Override
    public void WXLoginResult(LoginBean loginBean) {
        mTextView_me_result.setText(LoginActivity.signIn(this, loginBean));
    }

    @Override
    public void finishEndCancelAcnt(ResultBean result) {
        mTextView_me_result.setText(LoginActivity.cancelled(result));
    }

    @Override
    public void finishMeData(MeBean userBean) {
        mMeBean = userBean;
        // With code 0, name and total fill R.string.me_info; otherwise msg is shown.
        mTextView_me_info.setText(userBean.code == 0 ? getString(R.string.me_info, userBean.name, userBean.total) : userBean.msg);
    }

    @Override
    public void finishDeviceZhiWen(ResultBean result) {
        // Shows msg whatever its code; only null falls back to R.string.caozuoshibai.
        mTextView_me_zhiwen.setText(result == null ? getString(R.string.caozuoshibai) : result.msg);
    }

    @Override
    public void AboutResult(AboutVersion aboutVersion) {
        // version is passed as the format argument of R.string.banben.
        mTextView_me_result.setText(getString(R.string.banben, aboutVersion.version));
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
