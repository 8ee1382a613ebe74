/*
 * Opened through startActivity with an image and a bookshelf flag in the Intent. On save, it reads
 * both back and sends them, with the typed name and sex, to setMyInfo, so the values the screen
 * cannot edit are resent as they came in. The answer shows name and sex on code 0, or msg
 * otherwise.
 */
package com.example.lefee.ireader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.example.lefee.ireader.App;
import com.example.lefee.ireader.R;
import com.example.lefee.ireader.model.bean.MeBean;
import com.example.lefee.ireader.presenter.MyDataSetPresenter;
import com.example.lefee.ireader.presenter.contract.MyDataSetContract;
import com.example.lefee.ireader.ui.base.BaseMVPActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * Edits the user's name and sex, keeping the image and bookshelf flag the user already has.
 */
public class MyDataSetActivity extends BaseMVPActivity<MyDataSetContract.Presenter> implements MyDataSetContract.View {
    /**
     * These keys tie startActivity to the save handler. A missing flag reads as 0 and a missing
     * image as null.
     */
    private static final String EXTRA_IMAGE = "image";
    private static final String EXTRA_CHECK_BOOKSHELF = "is_check_bookshellf";
    @BindView(R.id.my_data_name)
    EditText mEditText_my_data_name;
    @BindView(R.id.my_data_sex)
    EditText mEditText_my_data_sex;
    @BindView(R.id.my_data_save)
    Button mButton_my_data_save;
    @BindView(R.id.my_data_result)
    TextView mTextView_my_data_result;

    /**
     * MainActivity passes "" and 0; MeActivity passes the loaded values, or the same fallbacks
     * before they arrive.
     */
    public static void startActivity(Context context, String image, int isCheckBookshelf) {
        context.startActivity(new Intent(context, MyDataSetActivity.class)
                .putExtra(EXTRA_IMAGE, image).putExtra(EXTRA_CHECK_BOOKSHELF, isCheckBookshelf));
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_my_data_set;
    }

    @Override
    protected void initClick() {
        // The extras are read at each press from the Intent that started the screen.
        mButton_my_data_save.setOnClickListener(v -> mPresenter.setMyInfo(App.getLoginUserId(),
                getIntent().getStringExtra(EXTRA_IMAGE), mEditText_my_data_name.getText().toString(),
                mEditText_my_data_sex.getText().toString(), getIntent().getIntExtra(EXTRA_CHECK_BOOKSHELF, 0)));
    }

    @Override
    protected MyDataSetContract.Presenter bindPresenter() {
        return new MyDataSetPresenter();
    }

    @Override
    public void finishSetMyInfo(MeBean meBean) {
        // For example, code 0 with name "A" and sex "1" shows "A 1".
        mTextView_my_data_result.setText(meBean.code == 0 ? meBean.name + " " + meBean.sex : meBean.msg);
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
