/*
 * Sends the feedback text and the contact field to the presenter with the signed-in user id, and
 * shows the answer's msg under the form. Both fields go as typed, even when empty, and each tap of
 * the send button sends again.
 */
package com.example.lefee.ireader.ui.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.example.lefee.ireader.App;
import com.example.lefee.ireader.R;
import com.example.lefee.ireader.model.bean.ResultBean;
import com.example.lefee.ireader.presenter.FeedBackPresenter;
import com.example.lefee.ireader.presenter.contract.FeedBackContract;
import com.example.lefee.ireader.ui.base.BaseMVPActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * Sends the user's feedback and an optional contact.
 */
public class FeedBackActivity extends BaseMVPActivity<FeedBackContract.Presenter> implements FeedBackContract.View {
    @BindView(R.id.feedback_content)
    EditText mEditText_feedback_content;
    @BindView(R.id.feedback_contact)
    EditText mEditText_feedback_contact;
    @BindView(R.id.feedback_send)
    Button mButton_feedback_send;
    @BindView(R.id.feedback_result)
    TextView mTextView_feedback_result;

    @Override
    protected int getContentId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initClick() {
        // Before any sign-in, the user id sent is empty.
        mButton_feedback_send.setOnClickListener(v -> mPresenter.sendFeedBack(App.getLoginUserId(),
                mEditText_feedback_content.getText().toString(), mEditText_feedback_contact.getText().toString()));
    }

    @Override
    protected FeedBackContract.Presenter bindPresenter() {
        return new FeedBackPresenter();
    }

    @Override
    public void FeedBackResult(ResultBean result) {
        // Shows the server's message whatever the code, so success and error texts look alike.
        mTextView_feedback_result.setText(result.msg);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking by class name, paired with onPageEnd in onPause.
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
