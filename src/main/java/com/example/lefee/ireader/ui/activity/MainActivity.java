package com.example.lefee.ireader.ui.activity;

import com.example.lefee.ireader.R;
import com.example.lefee.ireader.ui.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * The main screen: a button for each screen that needs no input from another screen.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected int getContentId() {
        return R.layout.activity_main;
    }

    @Override
    public void onResume() {
        super.onResume();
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
