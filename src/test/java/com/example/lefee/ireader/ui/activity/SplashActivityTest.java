/*
 * Follows the launch flow of SplashActivity, which starts the first agreement dialog. Agreeing
 * leads to MainActivity and is remembered for the next launch, while refusing leads to a second
 * dialog whose exit finishes the launcher. Dialogs are separate activities here, so a test taps a
 * button and then keeps driving the launcher that is still open. Going to the background and back
 * makes MainActivity start the ad page, which closes itself within two seconds.
 */
package com.example.lefee.ireader.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.example.lefee.ireader.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void agreeingOpensTheMainScreenAndIsRemembered() {
        ActivityController<SplashActivity> launcher = Robolectric.buildActivity(SplashActivity.class).setup();
        tap(open(launcher.get(), SplashXieYiDialogActivity.class), R.id.account_exception_login);
        // After the agreement, the launcher starts MainActivity and finishes.
        open(launcher.get(), MainActivity.class);
        assertTrue(launcher.get().isFinishing());
        launcher.destroy();

        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A second launch must go straight to MainActivity, which shows that the agreement was
        // stored.
        open(again, MainActivity.class);
        assertTrue(again.isFinishing());
    }

    @Test
    public void refusingShowsTheSecondDialogWhoseExitEndsTheApp() {
        ActivityController<SplashActivity> launcher = Robolectric.buildActivity(SplashActivity.class).setup();
        tap(open(launcher.get(), SplashXieYiDialogActivity.class), R.id.account_exception_exit);
        // Refusing once must leave the launcher open so that it can show the second dialog.
        assertTrue(!launcher.get().isFinishing());
        tap(open(launcher.get(), SplashXieYiDialogTwoActivity.class), R.id.account_exception_exit);
        assertTrue(launcher.get().isFinishing());
        launcher.destroy();
    }

    @Test
    public void comingBackFromTheBackgroundShowsTheSplashAdOverThePage() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // A stop then start cycle is what makes MainActivity show the ad page.
        main.pause().stop();
        main.start().resume();
        Activity splash = open(main.get(), SplashQianHouTaiActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        // Only the ad page finishes; the page under it stays.
        assertTrue(!main.get().isFinishing());
    }

    /** Starts the activity that {@code from} started, which must be of the given class. */
    private static <T extends Activity> T open(Activity from, Class<T> expected) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next
        // activity that was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static void tap(Activity dialog, int button) {
        dialog.findViewById(button).performClick();
    }
}
