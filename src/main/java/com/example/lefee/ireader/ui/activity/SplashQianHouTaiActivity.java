/*
 * Shows a splash ad through AdLefeeSplash in the splash_view container and finishes itself when
 * the ad closes, or after a 7000 ms timeout if no close is reported. The ad close, the timeout, a
 * regained focus after a shown ad and a resume after a deferred request all call jumpWhenCanClick.
 * That method finishes only while the window has focus or the activity is resumed; otherwise it
 * leaves canJumpImmediately set for the next onResume. isJump and isSkip make the finish happen at
 * most once.
 */
package com.example.lefee.ireader.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.adlefee.splash.AdLefeeSplash;
import com.adlefee.splash.AdLefeeSplashListener;
import com.adlefee.util.AdLefeeLog;
import com.example.lefee.ireader.R;
import com.example.lefee.ireader.ui.dialog.CommomDialog;
import com.example.lefee.ireader.utils.LogUtils;
import com.example.lefee.ireader.utils.PermissionsChecker;
import com.example.lefee.ireader.utils.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.CompositeDisposable;

public class SplashQianHouTaiActivity extends Activity {

    private static final int WAIT_TIME = 3000;
    private ImageView mImageView;
    /**
     * Set on the first accepted jump, so later calls from the close listener, timeout, focus
     * change or resume do nothing.
     */
    private boolean isJump = false;
    /**
     * True once onSplashSucceed fires. It picks an immediate rather than a 1000 ms delayed jump on
     * close and lets a regained window focus end the splash; it is cleared when jumping.
     */
    private boolean isSuccessed = false;
    /**
     * True between onResume and onPause. While paused, jumpWhenCanClick may also set it, so the
     * next onResume performs the deferred jump.
     */
    public boolean canJumpImmediately = false;

    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable skipRunnable;
    private boolean isSkip = false;
    private boolean isClickSubMit = false;
    private PermissionsChecker mPermissionsChecker; // 权限检测器

    private Unbinder unbinder;
    protected CompositeDisposable mDisposable;
    private AdLefeeSplash adlefeeSplash;
    private CommomDialog mCommomDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_qianhoutai);
        mDisposable = new CompositeDisposable();
        mImageView = findViewById(R.id.splash_bg);
        mImageView.setImageResource(R.mipmap.test);
        // Created before initApp because inttADD posts this runnable and the close listener
        // removes it.
        mTimeOutRunnble = new TimeOutRunnble();
        initApp();
    }

    public void initApp() {
        StatusBarUtil.setImmersiveStatusBar(this, true);
        unbinder = ButterKnife.bind(this);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Dividing pixels by density gives dp: 1080x1920 px at density 3.0 is 360x640 dp, so
        // smallestWidthDp is 360. The value is only logged.
        float heightDp = dm.heightPixels / dm.density;
        float widthDp = dm.widthPixels / dm.density;
        float smallestWidthDp;
        if (widthDp < heightDp) {
            smallestWidthDp = widthDp;
        } else {
            smallestWidthDp = heightDp;
        }
        LogUtils.e("开屏界面 smallestWidthDP == " + smallestWidthDp + "dm.densityDpi  == " + dm.densityDpi + "  density == " + dm.density);
        initAD();
    }

    /**
     * 线程安全地结束页面，不会出现多次跳转的现象
     */
    private synchronized void skipToMain() {
        // onDestroy also sets isSkip, so a call after destruction does nothing.
        if (!isSkip) {
            isSkip = true;
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops skipToMain from calling finish again if the timeout or the delayed close runnable
        // fires after destruction.
        isSkip = true;
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getName());
        MobclickAgent.onResume(this);
        // True here only if jumpWhenCanClick ran while paused and unfocused, e.g. the ad closed
        // while another screen opened by the ad was in front.
        if (canJumpImmediately) {
            //如果SplashActivity再次处于resume状态，且广告页已经浏览，就直接跳转
            jumpWhenCanClick();
        }

        //设置为true的目的在于点击了开屏，第三方appresume后再次回到splash，应该主动关闭开屏
        canJumpImmediately = true;
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
        MobclickAgent.onPause(this);
        // With the flag cleared, a jump requested while paused and unfocused is deferred instead
        // of finishing.
        canJumpImmediately = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key keeps the splash up until the ad close or the timeout ends it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 判断此时此刻广告页关闭后是否可以跳转下个页面
     */
    private void jumpWhenCanClick() {
        LogUtils.e("this.hasWindowFocus() == " + this.hasWindowFocus() + "   canJumpImmediately == " + canJumpImmediately);
        // Example: the ad opens another app, this activity pauses and the close arrives with no
        // focus and the flag false, so the flag is set and the next onResume repeats this call and
        // passes.
        if (this.hasWindowFocus() || canJumpImmediately) {
            if (!isJump) {
                isJump = true;
                // Clearing isSuccessed stops onWindowFocusChanged from calling back in after the
                // jump.
                isSuccessed = false;
                skipToMain();
            }
        } else {
            canJumpImmediately = true;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Only after the ad was shown, so returning focus from an ad landing page ends the splash.
        if (hasFocus && isSuccessed) {
            jumpWhenCanClick();
        }
        super.onWindowFocusChanged(hasFocus);
    }

    public void initAD() {
        inttADD();
    }

    public void inttADD() {
        LogUtils.e("初始化广告了");
        final RelativeLayout relativeLayout = findViewById(R.id.splash_view);
        AdLefeeLog.debug_Develop = true;
        adlefeeSplash = new AdLefeeSplash(this, "YOUR_ADLEFEE_APP_ID", relativeLayout);//初始化开屏广告请求类
        adlefeeSplash.setAdLefeeSplashListener(new AdLefeeSplashListener() {
            @Override
            public void onSplashError(String adnwName) {//请求广告失败的回调
                // No jump here; after a failed request the screen leaves through the 7000 ms
                // timeout or a later close.
                LogUtils.e("开屏广告失败");
            }

            @Override
            public void onSplashClose() {//请求广告关闭
                LogUtils.e("开屏广告关闭  onSplashClose");
                mHandler.removeCallbacks(mTimeOutRunnble);
                if (!isSuccessed) {
                    // The ad closed without a prior success, so wait 1000 ms before trying to
                    // jump.
                    relativeLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            jumpWhenCanClick();
                        }
                    }, 1000);
                } else {
                    //跳转
                    jumpWhenCanClick();
                }
            }

            @Override
            public void onSplashSucceed() {//请求广告展示成功
                isSuccessed = true;
            }

            @Override
            public void onSplashClickAd(String name) {//混白情况下点击开屏广告回调
            }

            @Override
            public void onSplashRealClickAd(String adnwName) {//广告点击回调
            }

        });

        // 设置超时Runnable，如果广告框架在指定时间内没有回调广告，则直接进入主界面
        mHandler.postDelayed(mTimeOutRunnble, 7000);

    }


    TimeOutRunnble mTimeOutRunnble;

    /**
     * Runs 7000 ms after the request and goes through the same focus and once-only checks as the
     * close path.
     */
    class TimeOutRunnble implements Runnable {
        @Override
        public void run() {
            jumpWhenCanClick();
        }
    }

}
