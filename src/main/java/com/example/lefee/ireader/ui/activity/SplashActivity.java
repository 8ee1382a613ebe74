/*
 * Checks a stored flag under KEY_AGREED, and if it is set, opens MainActivity and finishes at
 * once. Otherwise it subscribes to two RxBus message types before starting the first agreement
 * dialog screen, so both subscriptions are in place when that screen replies. Code 0 stores the
 * flag and opens the main screen, code 2 opens the second dialog screen, and AppExitMessage closes
 * the task's activities. The subscriptions live in mDisposable until onDestroy.
 */
package com.example.lefee.ireader.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.lefee.ireader.App;
import com.example.lefee.ireader.RxBus;
import com.example.lefee.ireader.event.AppExitMessage;
import com.example.lefee.ireader.event.SplashXieYiSuccesstMessage;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The launcher: on the first run it asks for the agreement, once agreed it opens the main screen.
 */
public class SplashActivity extends AppCompatActivity {
    private static final String KEY_AGREED = "xieyi_agreed";
    /**
     * Holds both bus subscriptions. Their lambdas refer to this activity, so onDestroy disposes
     * them.
     */
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = App.getPrefs();
        // The default is false, so a first run, or a run after the prefs are cleared, goes through
        // the agreement flow.
        if (prefs.getBoolean(KEY_AGREED, false)) {
            openMain();
            return;
        }
        mDisposable.add(RxBus.getInstance().toObservable(SplashXieYiSuccesstMessage.class).subscribe(message -> {
            // Codes other than 0 and 2 are ignored.
            if (message.code == 0) {
                // The flag is stored before openMain, so the next launch skips the dialogs.
                prefs.edit().putBoolean(KEY_AGREED, true).apply();
                openMain();
            } else if (message.code == 2) {
                SplashXieYiDialogTwoActivity.startActivity(this);
            }
        }));
        // finishAffinity closes this activity and the activities below it in the same task that
        // share its affinity.
        mDisposable.add(RxBus.getInstance().toObservable(AppExitMessage.class).subscribe(message -> finishAffinity()));
        SplashXieYiDialogActivity.startActivity(this);
    }

    private void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        // finish removes the launcher from the back stack, so Back from the main screen does not
        // return here.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDisposable.dispose();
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
