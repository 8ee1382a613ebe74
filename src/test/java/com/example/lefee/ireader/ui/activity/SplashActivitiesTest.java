/*
 * Checks the splash pages on their own: the ad page closes itself on a timer, and both agreement
 * dialogs link each titled agreement to AboutWebviewActivity. Their buttons finish the dialog and
 * post events on RxBus. The test subscribes to the bus before tapping, so the values it sees come
 * from the tap. The looper clock is advanced by hand with idleFor to step through the timer.
 */
package com.example.lefee.ireader.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.example.lefee.ireader.R;
import com.example.lefee.ireader.RxBus;
import com.example.lefee.ireader.event.AppExitMessage;
import com.example.lefee.ireader.event.SplashXieYiSuccesstMessage;

import io.reactivex.observers.TestObserver;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivitiesTest {
    /**
     * Each of these four titles must be linked in both dialogs.
     */
    private static final String[] TITLES = {"用户服务协议", "隐私保护政策", "儿童个人信息保护规则", "青少年文明公约"};

    @Test
    public void splashAdPageFinishesAfterTheAdCloses() {
        Activity splash = Robolectric.buildActivity(SplashQianHouTaiActivity.class).setup().get();
        // After 500 ms the ad page is still open, and after 1500 ms in all it has finished, so it
        // closes between those two times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(!splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void eachAgreementLinkOpensItsPage() {
        for (Class<? extends Activity> dialog : new Class[]{SplashXieYiDialogActivity.class, SplashXieYiDialogTwoActivity.class}) {
            Activity activity = Robolectric.buildActivity(dialog).setup().get();
            TextView content = activity.findViewById(R.id.splash_xieyi_content);
            Spanned text = (Spanned) content.getText();
            for (String title : TITLES) {
                int at = text.toString().indexOf("《 " + title);
                // The span is looked up at one character two past the found "《 ", which is the
                // first character of the title. Exactly one link must cover it.
                ClickableSpan[] links = text.getSpans(at + 2, at + 3, ClickableSpan.class);
                assertEquals(1, links.length);
                // The link's onClick is called directly, so no touch events are needed.
                links[0].onClick(content);
                Intent intent = shadowOf(activity).getNextStartedActivity();
                Activity page = Robolectric.buildActivity(AboutWebviewActivity.class, intent).setup().get();
                // The opened page must show the link's title on its toolbar.
                assertEquals(title, ((Toolbar) page.findViewById(R.id.toolbar)).getTitle());
                String url = shadowOf((WebView) page.findViewById(R.id.about_webview)).getLastLoadedUrl();
                assertTrue(url, url.startsWith("http://127.0.0.1:") && url.contains("agreement?title="));
            }
        }
    }

    @Test
    public void dialogButtonsFinishAndPostTheirEvent() {
        // Exit on the first dialog posts code 2, while agree on either dialog posts code 0.
        assertEquals(2, tap(SplashXieYiDialogActivity.class, R.id.account_exception_exit).values().get(0).code);
        assertEquals(0, tap(SplashXieYiDialogActivity.class, R.id.account_exception_login).values().get(0).code);
        assertEquals(0, tap(SplashXieYiDialogTwoActivity.class, R.id.account_exception_login).values().get(0).code);

        // The exit observer subscribes before the tap, so the single value it sees comes from the
        // second dialog's exit.
        TestObserver<AppExitMessage> exit = RxBus.getInstance().toObservable(AppExitMessage.class).test();
        // That exit posts no agreement message at all, only an AppExitMessage.
        assertTrue(tap(SplashXieYiDialogTwoActivity.class, R.id.account_exception_exit).values().isEmpty());
        exit.assertValueCount(1);
    }

    private static TestObserver<SplashXieYiSuccesstMessage> tap(Class<? extends Activity> dialog, int button) {
        Activity activity = Robolectric.buildActivity(dialog).setup().get();
        TestObserver<SplashXieYiSuccesstMessage> events = RxBus.getInstance().toObservable(SplashXieYiSuccesstMessage.class).test();
        activity.findViewById(button).performClick();
        // Each button must also finish its dialog.
        assertTrue(activity.isFinishing());
        return events;
    }
}
