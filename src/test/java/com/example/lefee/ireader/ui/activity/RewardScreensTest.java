/*
 * Exercises the reward, invite, red-packet and error-report screens against the shared AppServer.
 * The signed-in user is whoever signIn ran for last, so a test signs in as different users in turn
 * to act as each of them. Each test uses its own phone numbers, so server-side claims, invites and
 * draws stay separate. Results are awaited because they arrive asynchronously.
 */
package com.example.lefee.ireader.ui.activity;

import static com.example.lefee.ireader.ui.activity.Screens.await;
import static com.example.lefee.ireader.ui.activity.Screens.open;
import static com.example.lefee.ireader.ui.activity.Screens.rows;
import static com.example.lefee.ireader.ui.activity.Screens.signIn;
import static com.example.lefee.ireader.ui.activity.Screens.start;
import static com.example.lefee.ireader.ui.activity.Screens.tapRow;
import static com.example.lefee.ireader.ui.activity.Screens.text;
import static com.example.lefee.ireader.ui.activity.Screens.type;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.example.lefee.ireader.R;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RewardScreensTest {

    @Test
    public void claimingARewardRaisesTheTotalOnce() {
        signIn("13900000001");
        FuLiActivity fuLi = open(start(MainActivity.class, null), R.id.main_fuli, FuLiActivity.class);
        // Three rewards are expected before any is claimed.
        await(() -> rows(fuLi, R.id.fuli_list).size() == 3);
        assertEquals("福利 0", text(fuLi, R.id.fuli_total));
        tapRow(fuLi, R.id.fuli_list, 1);
        // Claiming the second reward raises the total from 0 to 20.
        await(() -> "福利 20".equals(text(fuLi, R.id.fuli_total)));
        tapRow(fuLi, R.id.fuli_list, 1);
        // A second tap on the same reward is refused, and the total must stay 20.
        await(() -> "奖励不可领取".equals(text(fuLi, R.id.fuli_result)));
        assertEquals("福利 20", text(fuLi, R.id.fuli_total));
    }

    @Test
    public void anInviteCodeLinksTheUserToTheInviter() {
        String inviter = signIn("13900000002");
        // The second signIn leaves the friend signed in, so the friend is the one who enters the
        // code.
        String friend = signIn("13900000003");
        FuLiActivity fuLi = start(FuLiActivity.class, null);
        // The inviter's user id serves as the share code.
        type(fuLi, R.id.fuli_share_code, inviter);
        fuLi.findViewById(R.id.fuli_send_share_code).performClick();
        await(() -> "邀请成功".equals(text(fuLi, R.id.fuli_result)));

        // Signing in again as the inviter lets the friends list load for that user.
        signIn("13900000002");
        MeFriendsRecordActivity record = open(start(MainActivity.class, null), R.id.main_friends, MeFriendsRecordActivity.class);
        await(() -> !rows(record, R.id.friends_list).isEmpty());
        assertEquals(Collections.singletonList("书友" + friend), rows(record, R.id.friends_list));
    }

    @Test
    public void aFailedInviteCodeIsReportedAsSuch() {
        FuLiActivity fuLi = start(FuLiActivity.class, null);
        // With no one signed in, the screen shows its sign-in prompt on start.
        await(() -> "请先登录".equals(text(fuLi, R.id.fuli_result)));
        Screens.withServerDown(() -> {
            fuLi.findViewById(R.id.fuli_send_share_code).performClick();
            // With the server down, the failure must appear in the result view, not as a toast.
            await(() -> "操作失败".equals(text(fuLi, R.id.fuli_result)));
        });
        // The WeChat result view must stay empty, so the failure does not spill into it.
        assertEquals("", text(fuLi, R.id.fuli_wx_result));
    }

    @Test
    public void aDrawThenARecordPutsThePrizeInBothLists() {
        String userId = signIn("13900000004");
        HongBaoActivity hongBao = open(start(MainActivity.class, null), R.id.main_hongbao, HongBaoActivity.class);
        // Waiting for the own-list adapter means the first load is done, so the later size check
        // counts only the new prize.
        await(() -> ((ListView) hongBao.findViewById(R.id.hongbao_my_list)).getAdapter() != null);
        hongBao.findViewById(R.id.hongbao_draw).performClick();
        // The draw result text is the prize itself, and it is reused to build the expected row.
        await(() -> text(hongBao, R.id.hongbao_result).endsWith("红包"));
        String prize = text(hongBao, R.id.hongbao_result);

        hongBao.findViewById(R.id.hongbao_log).performClick();
        String entry = "书友" + userId + "  " + prize;
        // After the log click, the shared list must hold this entry among any others, while the
        // user's own list holds exactly one row.
        await(() -> rows(hongBao, R.id.hongbao_list).contains(entry) && rows(hongBao, R.id.hongbao_my_list).size() == 1);
        assertEquals(entry, rows(hongBao, R.id.hongbao_my_list).get(0));
    }

    @Test
    public void anErrorReportIsAcknowledged() {
        // The static starter is called with the application as context, so its intent is taken
        // from the application's shadow.
        JiuCuoActivity.startActivity(RuntimeEnvironment.getApplication(), "b1", "c7");
        Intent intent = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        JiuCuoActivity jiuCuo = start(JiuCuoActivity.class, intent);
        ((ListView) jiuCuo.findViewById(R.id.jiucuo_kinds)).setItemChecked(0, true);
        type(jiuCuo, R.id.jiucuo_content, "第三段重复");
        jiuCuo.findViewById(R.id.jiucuo_send).performClick();
        await(() -> "感谢您的纠错".equals(text(jiuCuo, R.id.jiucuo_result)));
    }
}
