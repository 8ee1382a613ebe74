package com.example.lefee.ireader.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.example.lefee.ireader.App;
import com.example.lefee.ireader.R;

import ireaderserver.AppServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/**
 * Uses the app's screens as a person would, against the server stand-in on this machine.
 */
final class Screens {
    /**
     * Port 0 lets the system pick a free port, which port() reads back.
     */
    static AppServer server = startServer(0);

    private static AppServer startServer(int port) {
        try {
            AppServer started = new AppServer(port);
            // Points the app's requests at this server through the ireader.server property.
            System.setProperty("ireader.server", "http://127.0.0.1:" + started.port() + "/");
            return started;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Runs the step with the server down, then starts a new one on the same port. */
    static void withServerDown(Runnable step) {
        // The port is kept so the address in the property stays valid after the restart.
        int port = server.port();
        server.stop();
        try {
            step.run();
        } finally {
            // finally restarts even when the step's assertion fails, so later tests still have a
            // server.
            server = startServer(port);
        }
    }

    /** Lets the IO work and the main looper run until done holds. */
    static void await(BooleanSupplier done) {
        // At most 250 rounds of 20 ms, about 5 seconds. The sleep lets the IO threads progress,
        // and idle runs the callbacks they posted to the main looper.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Fails the test if done never held within the rounds.
        assertTrue(done.getAsBoolean());
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup takes the activity through create, start and resume.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps the button and starts the screen it opened, which must be of the given class. */
    static <T extends Activity> T open(Activity from, int button, Class<T> expected) {
        from.findViewById(button).performClick();
        // Started intents are only recorded, and the next one is taken. A tap that starts nothing
        // gives null and fails on the line below.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return start(expected, intent);
    }

    static void type(Activity screen, int field, String text) {
        ((TextView) screen.findViewById(field)).setText(text);
    }

    static String text(Activity screen, int view) {
        return ((TextView) screen.findViewById(view)).getText().toString();
    }

    static List<String> rows(Activity screen, int list) {
        ListView listView = screen.findViewById(list);
        List<String> rows = new ArrayList<>();
        // No adapter yet gives an empty list, so await can poll a list that is still loading.
        for (int i = 0; listView.getAdapter() != null && i < listView.getAdapter().getCount(); i++) {
            rows.add(String.valueOf(listView.getAdapter().getItem(i)));
        }
        return rows;
    }

    /**
     * Clicks the position with no row view and an id equal to the position, which reaches the item
     * click listener.
     */
    static void tapRow(Activity screen, int list, int position) {
        ((ListView) screen.findViewById(list)).performItemClick(null, position, position);
    }

    /** Signs in on LoginActivity with the code the server issued for the phone; the kept user id. */
    static String signIn(String phone) {
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.login_phone, phone);
        login.findViewById(R.id.login_send_code).performClick();
        // Waits until the server has issued a code for this phone before typing it.
        await(() -> server.issuedCode(phone) != null);
        type(login, R.id.login_code, server.issuedCode(phone));
        login.findViewById(R.id.login_submit).performClick();
        await(() -> text(login, R.id.login_result).endsWith("登录成功"));
        return App.getLoginUserId();
    }
}
