/*
 * Gives each button one screen to open; no button sends a request or keeps state. Screens that
 * have their own static startActivity get their arguments here: 1 for both book store screens, and
 * an empty image with 0 for the data screen. The other screens open with a plain Intent and no
 * extras.
 */
package com.example.lefee.ireader.ui.activity;

import android.content.Intent;
import android.widget.Button;

import butterknife.BindView;

import com.example.lefee.ireader.R;
import com.example.lefee.ireader.ui.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * The main screen: a button for each screen that needs no input from another screen.
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.main_book_store_boy)
    Button mButton_main_book_store_boy;
    @BindView(R.id.main_book_store)
    Button mButton_main_book_store;
    @BindView(R.id.main_login)
    Button mButton_main_login;
    @BindView(R.id.main_me)
    Button mButton_main_me;
    @BindView(R.id.main_my_data)
    Button mButton_main_my_data;
    @BindView(R.id.main_vip)
    Button mButton_main_vip;
    @BindView(R.id.main_feedback)
    Button mButton_main_feedback;
    @BindView(R.id.main_fuli)
    Button mButton_main_fuli;
    @BindView(R.id.main_hongbao)
    Button mButton_main_hongbao;
    @BindView(R.id.main_friends)
    Button mButton_main_friends;

    @Override
    protected int getContentId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initClick() {
        // Each of the two book store screens receives 1 as its int argument.
        mButton_main_book_store_boy.setOnClickListener(v -> BookStoreBoyActivity.startActivity(this, 1));
        mButton_main_book_store.setOnClickListener(v -> BookStoreActivity.startActivity(this, 1));
        // LoginActivity's signIn is what stores the user id that other screens send.
        mButton_main_login.setOnClickListener(v -> startActivity(new Intent(this, LoginActivity.class)));
        mButton_main_me.setOnClickListener(v -> startActivity(new Intent(this, MeActivity.class)));
        // MyDataSetActivity sends back the image and flag it was opened with, so a save started
        // from here sends "" and 0. MeActivity opens the same screen with the loaded values.
        mButton_main_my_data.setOnClickListener(v -> MyDataSetActivity.startActivity(this, "", 0));
        mButton_main_vip.setOnClickListener(v -> startActivity(new Intent(this, MeVipBuyActivity.class)));
        mButton_main_feedback.setOnClickListener(v -> startActivity(new Intent(this, FeedBackActivity.class)));
        mButton_main_fuli.setOnClickListener(v -> startActivity(new Intent(this, FuLiActivity.class)));
        mButton_main_hongbao.setOnClickListener(v -> startActivity(new Intent(this, HongBaoActivity.class)));
        mButton_main_friends.setOnClickListener(v -> startActivity(new Intent(this, MeFriendsRecordActivity.class)));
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
