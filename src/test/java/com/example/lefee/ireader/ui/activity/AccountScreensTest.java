/*
 * Drives the sign-in, profile, VIP purchase and feedback screens through the Screens helpers,
 * against the one AppServer that Screens keeps for the whole test run. Each test signs in with its
 * own phone number, so records kept on that shared server do not overlap between tests. A test
 * waits for screen text or App.getLoginUserId() to change after each click, because replies arrive
 * asynchronously. An empty user id is the signed-out state that the assertions check.
 */
package com.example.lefee.ireader.ui.activity;

import static com.example.lefee.ireader.ui.activity.Screens.await;
import static com.example.lefee.ireader.ui.activity.Screens.open;
import static com.example.lefee.ireader.ui.activity.Screens.rows;
import static com.example.lefee.ireader.ui.activity.Screens.server;
import static com.example.lefee.ireader.ui.activity.Screens.signIn;
import static com.example.lefee.ireader.ui.activity.Screens.start;
import static com.example.lefee.ireader.ui.activity.Screens.tapRow;
import static com.example.lefee.ireader.ui.activity.Screens.text;
import static com.example.lefee.ireader.ui.activity.Screens.type;
import static org.junit.Assert.assertEquals;

import com.example.lefee.ireader.App;
import com.example.lefee.ireader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    @Test
    public void phoneSignInKeepsTheUserOnlyWithTheIssuedCode() {
        // open taps the main-screen button, checks that the started intent names LoginActivity,
        // and builds that activity from the intent.
        LoginActivity login = open(start(MainActivity.class, null), R.id.main_login, LoginActivity.class);
        type(login, R.id.login_phone, "13800000001");
        login.findViewById(R.id.login_send_code).performClick();
        await(() -> "验证码已发送".equals(text(login, R.id.login_result)));
        // The "x" prefix makes the code differ from the issued one, so the server must reject it
        // and no user id may be kept.
        type(login, R.id.login_code, "x" + server.issuedCode("13800000001"));
        login.findViewById(R.id.login_submit).performClick();
        await(() -> "验证码错误".equals(text(login, R.id.login_result)));
        assertEquals("", App.getLoginUserId());

        type(login, R.id.login_code, server.issuedCode("13800000001"));
        login.findViewById(R.id.login_submit).performClick();
        // The id is awaited first, and the success text must then embed that same id.
        await(() -> !App.getLoginUserId().isEmpty());
        assertEquals("书友" + App.getLoginUserId() + " 登录成功", text(login, R.id.login_result));
    }

    @Test
    public void weChatSignsInAndCancellingTheAccountForgetsIt() {
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.login_wx_code, "wx-code-1");
        login.findViewById(R.id.login_wx).performClick();
        await(() -> !App.getLoginUserId().isEmpty());

        login.findViewById(R.id.login_cancel).performClick();
        // Cancelling must clear the kept id, not just change the message.
        await(() -> App.getLoginUserId().isEmpty());
        assertEquals("账号已注销", text(login, R.id.login_result));
    }

    @Test
    public void loginShowsTheNetworkErrorWhenTheServerIsDown() {
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.login_phone, "13800000002");
        // withServerDown stops the shared server only for this click and restarts it on the same
        // port in a finally block, so later tests still reach it even if await fails.
        Screens.withServerDown(() -> {
            login.findViewById(R.id.login_send_code).performClick();
            // This failure shows only as a toast, so the latest toast text is polled.
            await(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        });
    }

    @Test
    public void meShowsTheUsersDataTheVersionAndTheSavedProfile() {
        // Signing in first makes MeActivity load this user's data.
        String userId = signIn("13800000003");
        MeActivity me = open(start(MainActivity.class, null), R.id.main_me, MeActivity.class);
        // Both texts are awaited, since either may still be empty right after the screen starts.
        await(() -> !text(me, R.id.me_info).isEmpty() && !text(me, R.id.me_zhiwen).isEmpty());
        // A new user shows the name built from its id and a total of 0.
        assertEquals("书友" + userId + " 福利 0", text(me, R.id.me_info));
        assertEquals("未设置指纹", text(me, R.id.me_zhiwen));
        me.findViewById(R.id.me_about).performClick();
        await(() -> "最新版本 1.5.4".equals(text(me, R.id.me_result)));

        MyDataSetActivity data = open(me, R.id.me_edit, MyDataSetActivity.class);
        type(data, R.id.my_data_name, "张三");
        type(data, R.id.my_data_sex, "男");
        data.findViewById(R.id.my_data_save).performClick();
        await(() -> "张三 男".equals(text(data, R.id.my_data_result)));
        // A fresh MeActivity must show the saved name in place of the default one. That proves the
        // profile was stored, not only echoed on the edit screen.
        MeActivity again = start(MeActivity.class, null);
        await(() -> "张三 福利 0".equals(text(again, R.id.me_info)));
    }

    @Test
    public void aVipOptionGivesAnUnpaidOrder() {
        String userId = signIn("13800000004");
        MeVipBuyActivity vip = open(start(MainActivity.class, null), R.id.main_vip, MeVipBuyActivity.class);
        // Three options are expected, and row 1 is the second of them.
        await(() -> rows(vip, R.id.me_vip_list).size() == 3);
        assertEquals("季卡会员  40元", rows(vip, R.id.me_vip_list).get(1));
        tapRow(vip, R.id.me_vip_list, 1);
        await(() -> !text(vip, R.id.me_vip_result).isEmpty());
        // The result joins the option name, the payment way, an id made of the user id followed by
        // "-1", and a status.
        assertEquals("季卡会员 支付方式1 " + userId + "-1 未支付", text(vip, R.id.me_vip_result));
    }

    @Test
    public void feedbackIsAcknowledged() {
        // Feedback is sent without signing in first.
        FeedBackActivity feedback = open(start(MainActivity.class, null), R.id.main_feedback, FeedBackActivity.class);
        type(feedback, R.id.feedback_content, "字体太小");
        feedback.findViewById(R.id.feedback_send).performClick();
        await(() -> "感谢您的反馈".equals(text(feedback, R.id.feedback_result)));
    }
}
