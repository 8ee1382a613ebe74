/*
 * Shows a follow-up consent screen saying the service cannot continue without agreement, with the
 * same four tappable titles and two buttons as SplashXieYiDialogActivity. Its BaseMVPActivity
 * overrides supply the layout, fill the text in initWidget through setUpContent, and wire the
 * buttons in initClick. The exit-id button finishes and posts AppExitMessage on RxBus. The
 * login-id button finishes and posts SplashXieYiSuccesstMessage with code 0. Back-key events are
 * consumed, so the back key cannot close it.
 */
package com.example.lefee.ireader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.example.lefee.ireader.R;
import com.example.lefee.ireader.RxBus;
import com.example.lefee.ireader.event.AppExitMessage;
import com.example.lefee.ireader.event.SplashXieYiSuccesstMessage;
import com.example.lefee.ireader.model.bean.AboutVersion;
import com.example.lefee.ireader.presenter.AboutVersionPresenter;
import com.example.lefee.ireader.presenter.contract.AboutContract;
import com.example.lefee.ireader.ui.base.BaseMVPActivity;
import com.example.lefee.ireader.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

public class SplashXieYiDialogTwoActivity extends BaseMVPActivity<AboutContract.Presenter>
        implements AboutContract.View {
    @BindView(R.id.splash_xieyi_content)
    TextView mTextView_splash_xieyi_content;
    @BindView(R.id.account_exception_exit)
    Button mButton_account_exception_exit;
    @BindView(R.id.account_exception_login)
    Button mButton_account_exception_login;

    @Override
    protected int getContentId() {
        return R.layout.activity_splash_xieyi_two_dialog;
    }

    @Override
    protected void processLogic() {
        super.processLogic();
    }

    @Override
    protected void initClick() {
        super.initClick();
        // Unlike the exit button of SplashXieYiDialogActivity, this one posts AppExitMessage after
        // finishing.
        mButton_account_exception_exit.setOnClickListener(v -> {
            finish();
            RxBus.getInstance().post(new AppExitMessage());
        });
        // Posts code 0, the same code as the agreeing button of SplashXieYiDialogActivity.
        mButton_account_exception_login.setOnClickListener(v -> {
            finish();
            RxBus.getInstance().post(new SplashXieYiSuccesstMessage(0));
        });
    }

    private void setUpContent() {
        SpannableStringBuilder builder = new SpannableStringBuilder("您需要同意本隐私保护政策，才能继续使用乐读免费小说。\n\n如您不同意,很遗憾我们无法为您继续提供服务。\n\n您可通过阅读完整的《 用户服务协议 》《 隐私保护政策 》《 儿童个人信息保护规则 》和《 青少年文明公约 》来了解详细信息。");
        // Offsets index the text. 26 characters run through the first 。, then two \n at indices
        // 26–27 (one character each), then 22 characters through the second 。, two more \n at
        // 50–51, and 9 characters. That puts 《 at 61, so 61–71 spans 《 用户服务协议 》.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                AboutWebviewActivity.startActivity(SplashXieYiDialogTwoActivity.this, getResources().getString(R.string.yonghufuwu));
            }
        }, 61, 71, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 71–81 is 《 隐私保护政策 》, also 10 characters.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                AboutWebviewActivity.startActivity(SplashXieYiDialogTwoActivity.this, getResources().getString(R.string.yinsibaohu));
            }
        }, 71, 81, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 96–107 covers 《 青少年文明公约 》, while 和 at index 95 stays plain.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                AboutWebviewActivity.startActivity(SplashXieYiDialogTwoActivity.this, "青少年文明公约");
            }
        }, 96, 107, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 81–95 is the 14-character 《 儿童个人信息保护规则 》; non-overlapping ranges make the setting order
        // irrelevant.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                AboutWebviewActivity.startActivity(SplashXieYiDialogTwoActivity.this, "儿童个人信息保护规则");
            }
        }, 81, 95, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The color ranges must track the click ranges whenever the text changes.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#1296db")), 61, 71, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#1296db")), 71, 81, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#1296db")), 96, 107, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#1296db")), 81, 95, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTextView_splash_xieyi_content.setText(builder);
        mTextView_splash_xieyi_content.setMovementMethod(LinkMovementMethod.getInstance());//如果不设置这句linkMovementMethod，ClickSpan无效
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setUpContent();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    protected String setUpToolbar(Toolbar toolbar) {
        super.setUpToolbar(toolbar);
        getSupportActionBar().setTitle("");
        // Blanks the action bar's own title and hands the resource string back to the
        // BaseMVPActivity caller.
        return getResources().getString(R.string.guanyuledu);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, SplashXieYiDialogTwoActivity.class));
    }


    @Override
    protected AboutContract.Presenter bindPresenter() {
        return new AboutVersionPresenter();
    }

    @Override
    public void AboutResult(AboutVersion aboutVersion) {

    }


    @Override
    public void complete() {

    }

    @Override
    public void showError() {
        // Presenter failures surface only as this toast; AboutResult and complete do nothing.
        ToastUtils.show(getResources().getString(R.string.wangluoyichang));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes back-key press and release, so the screen stays until a button is tapped.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
            return true;
        else
            return super.dispatchKeyEvent(event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports page start and session resume to MobclickAgent, matched by onPause.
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
