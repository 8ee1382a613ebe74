/*
 * Takes a phone number and code, a one-click token, fingerprint and mac text, or a wx code, and
 * sends each through the presenter. Each answer comes back to a View callback that writes one line
 * into mTextView_login_result. Six callbacks go through signIn, which stores the user id under
 * App.KEY_USER_ID on code 0. The cancel callback goes through cancelled, which removes that id.
 * FuLiActivity and MeActivity also call these two package-level statics, so the rules for the kept
 * id sit in one place.
 */
package com.example.lefee.ireader.ui.activity;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.example.lefee.ireader.App;
import com.example.lefee.ireader.R;
import com.example.lefee.ireader.model.bean.LoginBean;
import com.example.lefee.ireader.model.bean.ResultBean;
import com.example.lefee.ireader.presenter.LoginPresenter;
import com.example.lefee.ireader.presenter.contract.LoginContract;
import com.example.lefee.ireader.ui.base.BaseMVPActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * Sign-in by phone and validation code, one-click token, fingerprint or WeChat code; binding and
 * changing the phone; cancelling the account.
 */
public class LoginActivity extends BaseMVPActivity<LoginContract.Presenter> implements LoginContract.View {
    @BindView(R.id.login_phone)
    EditText mEditText_login_phone;
    @BindView(R.id.login_code)
    EditText mEditText_login_code;
    @BindView(R.id.login_send_code)
    Button mButton_login_send_code;
    @BindView(R.id.login_submit)
    Button mButton_login_submit;
    @BindView(R.id.login_bind_phone)
    Button mButton_login_bind_phone;
    @BindView(R.id.login_change_phone)
    Button mButton_login_change_phone;
    @BindView(R.id.login_token)
    EditText mEditText_login_token;
    @BindView(R.id.login_yijian)
    Button mButton_login_yijian;
    @BindView(R.id.login_finger)
    EditText mEditText_login_finger;
    @BindView(R.id.login_mac)
    EditText mEditText_login_mac;
    @BindView(R.id.login_zhiwen)
    Button mButton_login_zhiwen;
    @BindView(R.id.login_wx_code)
    EditText mEditText_login_wx_code;
    @BindView(R.id.login_wx)
    Button mButton_login_wx;
    @BindView(R.id.login_cancel)
    Button mButton_login_cancel;
    @BindView(R.id.login_result)
    TextView mTextView_login_result;

    /**
     * Keeps the user id when the answer signs a user in; returns what to show of the answer.
     */
    static String signIn(Context context, LoginBean loginBean) {
        // There are three cases. Null gives R.string.caozuoshibai. A non-zero code gives msg and
        // leaves the prefs untouched. Code 0 stores userId and returns name, a space and msg; for
        // example, name "A" and msg "ok" give "A ok".
        if (loginBean == null) {
            return context.getString(R.string.caozuoshibai);
        }
        if (loginBean.code != 0) {
            return loginBean.msg;
        }
        // apply updates the in-memory prefs at once and writes to disk in the background.
        App.getPrefs().edit().putString(App.KEY_USER_ID, loginBean.userId).apply();
        return loginBean.name + " " + loginBean.msg;
    }

    /**
     * Forgets the kept user id once the account is cancelled; returns what to show of the answer.
     */
    static String cancelled(ResultBean result) {
        // Only code 0 removes the id; any other code keeps it and just returns msg.
        if (result.code == 0) {
            App.getPrefs().edit().remove(App.KEY_USER_ID).apply();
        }
        return result.msg;
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initClick() {
        // The fixed 1 goes to SendValidateCode with every request from this button.
        mButton_login_send_code.setOnClickListener(v ->
                mPresenter.SendValidateCode(App.getLoginUserId(), phone(), 1));
        // Submit, bind and change all read the same two fields through phone() and code().
        mButton_login_submit.setOnClickListener(v -> mPresenter.sendLogin(phone(), code(), App.getLoginUserId()));
        mButton_login_bind_phone.setOnClickListener(v -> mPresenter.sendBangDingSJ(phone(), code(), App.getLoginUserId()));
        mButton_login_change_phone.setOnClickListener(v -> mPresenter.sendGengHuanSJ(phone(), code(), App.getLoginUserId()));
        mButton_login_yijian.setOnClickListener(v -> mPresenter.sendYiJianLogin(App.getLoginUserId(),
                mEditText_login_token.getText().toString()));
        mButton_login_zhiwen.setOnClickListener(v -> mPresenter.sendZhiWenDenglu(App.getLoginUserId(),
                mEditText_login_finger.getText().toString(), mEditText_login_mac.getText().toString()));
        mButton_login_wx.setOnClickListener(v -> mPresenter.WXLoginResult(mEditText_login_wx_code.getText().toString(),
                App.getLoginUserId()));
        // The true flag goes to the presenter unchanged.
        mButton_login_cancel.setOnClickListener(v -> mPresenter.sendEndCancelAcnt(App.getLoginUserId(), true));
    }

    /**
     * Read at click time, so the text sent is whatever is in the field when the button is pressed.
     */
    private String phone() {
        return mEditText_login_phone.getText().toString();
    }

    private String code() {
        return mEditText_login_code.getText().toString();
    }

    @Override
    protected LoginContract.Presenter bindPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void ValidateCodeResult(ResultBean result) {
        // Shows msg whatever its code.
        mTextView_login_result.setText(result.msg);
    }

    @Override
    public void finishEndCancelAcnt(ResultBean result, boolean netStatus) {
        // Goes through cancelled, so an answer with code 0 also clears the kept user id.
        mTextView_login_result.setText(cancelled(result));
    }

    @Override
    public void finishYiJianLogin(LoginBean loginBean) {
        // Like the five callbacks below it, this goes through signIn, so any answer with code 0
        // replaces the kept user id.
        mTextView_login_result.setText(signIn(this, loginBean));
    }

    @Override
    public void finishZHIWenDenglu(LoginBean loginBean) {
        mTextView_login_result.setText(signIn(this, loginBean));
    }

    @Override
    public void LoginResult(LoginBean loginBean) {
        mTextView_login_result.setText(signIn(this, loginBean));
    }

    @Override
    public void BangDingSJResult(LoginBean loginBean) {
        mTextView_login_result.setText(signIn(this, loginBean));
    }

    @Override
    public void GengHuanSJResult(LoginBean loginBean) {
        mTextView_login_result.setText(signIn(this, loginBean));
    }

    @Override
    public void WXLoginResult(LoginBean loginBean) {
        mTextView_login_result.setText(signIn(this, loginBean));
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
