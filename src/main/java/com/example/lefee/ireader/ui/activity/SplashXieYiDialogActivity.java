/*
 * Shows a startup consent screen whose body text carries four tappable document titles, each
 * opening AboutWebviewActivity with a title string, plus two buttons. Its overrides plug into
 * BaseMVPActivity: getContentId supplies the layout, initWidget fills the text through
 * setUpContent, and initClick wires the buttons. Each button finishes the activity and then posts
 * a SplashXieYiSuccesstMessage on RxBus, with code 2 from the exit-id button and 0 from the
 * login-id button, so the subscriber decides the follow-up. Back-key events are consumed, so the
 * back key cannot close it.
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
import com.example.lefee.ireader.event.SplashXieYiSuccesstMessage;
import com.example.lefee.ireader.model.bean.AboutVersion;
import com.example.lefee.ireader.presenter.AboutVersionPresenter;
import com.example.lefee.ireader.presenter.contract.AboutContract;
import com.example.lefee.ireader.ui.base.BaseMVPActivity;
import com.example.lefee.ireader.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

public class SplashXieYiDialogActivity extends BaseMVPActivity<AboutContract.Presenter>
        implements AboutContract.View {
    @BindView(R.id.splash_xieyi_content)
    TextView mTextView_splash_xieyi_content;
    @BindView(R.id.account_exception_exit)
    Button mButton_account_exception_exit;
    @BindView(R.id.account_exception_login)
    Button mButton_account_exception_login;

    @Override
    protected int getContentId() {
        return R.layout.activity_splash_xieyi_dialog;
    }

    @Override
    protected void processLogic() {
        super.processLogic();
    }

    @Override
    protected void initClick() {
        super.initClick();
        // Finishes first, then posts code 2; what that code leads to is up to the RxBus
        // subscriber, not this screen.
        mButton_account_exception_exit.setOnClickListener(v -> {
            finish();
            RxBus.getInstance().post(new SplashXieYiSuccesstMessage(2));
        });
        // Same order as the other button, but posts code 0.
        mButton_account_exception_login.setOnClickListener(v -> {
            finish();
            RxBus.getInstance().post(new SplashXieYiSuccesstMessage(0));
        });
    }

    private void setUpContent() {
        SpannableStringBuilder builder = new SpannableStringBuilder("欢迎使用乐读免费小说，我们将通过《 用户服务协议 》《 隐私保护政策 》《 儿童个人信息保护规则 》和《 青少年文明公约 》帮助您了解我们收集、使用、存储和共享个人信息的情况以及您享有的相关权利。\n" +
                "1 .我们会申请电话权限（设备标识信息）用于统计和帐户安全风控，您有权拒绝或取消授权，取消后将不影响您使用我们提供的其他服务；\n" +
                "2 .我们会申请存储权限，用于向您提供导入书籍、缓存阅读书籍、用户上传头像功能，您有权拒绝或取消授权，取消后将不会影响您使用我们提供的其他服务；\n" +
                "3 .我们可能会申请相机权限，用于您在拍照上传用户头像，您有权拒绝或取消授权，取消后将不会影响您使用我们提供的其他服务；\n" +
                "4 .我们会采取业界先进的安全措施保护您的信息安全；\n" +
                "5 .未经您同意，我们不会从第三方获取、共享或向其提供您的信息；\n" +
                "6 .您可以访问、更正、删除您的个人信息及管理您的授权范围，我们也提供注销帐号的渠道。\n" +
                "如果您同意请点击“同意并继续”按钮以接受我们的服务。\n" +
                "*您可在APP内\"我的-关于我们\"页面随时查看《用户服务协议》、《隐私保护政策》详细条款");
        // The offsets index the text above. 《 sits at index 16 after 16 characters, and 16–26
        // spans the 10 characters 《 用户服务协议 》, brackets and spaces included. Any edit before a
        // title shifts every range after it.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                AboutWebviewActivity.startActivity(SplashXieYiDialogActivity.this, getResources().getString(R.string.yonghufuwu));
            }
        }, 16, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 26–36 is the next 10-character title, 《 隐私保护政策 》.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                AboutWebviewActivity.startActivity(SplashXieYiDialogActivity.this, getResources().getString(R.string.yinsibaohu));
            }
        }, 26, 36, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 51–62 covers 《 青少年文明公约 》, while 和 at index 50 stays plain. Spans are set out of text
        // order, which works because the ranges do not overlap.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                AboutWebviewActivity.startActivity(SplashXieYiDialogActivity.this, "青少年文明公约");
            }
        }, 51, 62, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 36–50 covers the 14 characters of 《 儿童个人信息保护规则 》.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                AboutWebviewActivity.startActivity(SplashXieYiDialogActivity.this, "儿童个人信息保护规则");
            }
        }, 36, 50, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The color spans reuse the four click ranges and must change with them.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#1296db")), 16, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#1296db")), 26, 36, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#1296db")), 51, 62, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#1296db")), 36, 50, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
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
        // Blanks the action bar's own title; the returned resource string goes back to the
        // BaseMVPActivity caller.
        getSupportActionBar().setTitle("");
        return getResources().getString(R.string.guanyuledu);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Builds an explicit Intent with no extras.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, SplashXieYiDialogActivity.class));
    }


    @Override
    protected AboutContract.Presenter bindPresenter() {
        return new AboutVersionPresenter();
    }

    /**
     * The presenter's results are ignored here; showError is the only callback with a visible
     * effect.
     */
    @Override
    public void AboutResult(AboutVersion aboutVersion) {

    }


    @Override
    public void complete() {

    }

    @Override
    public void showError() {
        // The failure message comes from a string resource and is shown as a toast.
        ToastUtils.show(getResources().getString(R.string.wangluoyichang));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back-key events are consumed for both press and release, so they do not reach
        // onBackPressed; the buttons are the way to leave.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
            return true;
        else
            return super.dispatchKeyEvent(event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and session resume go to MobclickAgent and are paired with the calls in
        // onPause.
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
