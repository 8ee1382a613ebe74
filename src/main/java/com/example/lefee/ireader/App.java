package com.example.lefee.ireader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.example.lefee.ireader.ui.activity.SplashQianHouTaiActivity;

public class App extends Application {
    public static final String KEY_USER_ID = "userId";
    /**
     * Set in onCreate; getContext, getPrefs and getLoginUserId depend on it, so they must not run
     * before then.
     */
    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    /**
     * The app's settings: the agreement and the signed-in user id.
     */
    public static SharedPreferences getPrefs() {
        // One file holds all of the app's settings; readers and writers must use this same name.
        return sContext.getSharedPreferences("ireader", MODE_PRIVATE);
    }

    /**
     * The user id that LoginActivity keeps after a sign-in, empty before.
     */
    public static String getLoginUserId() {
        // Returns "" rather than null when no id is stored.
        return getPrefs().getString(KEY_USER_ID, "");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
        registerActivityLifecycleCallbacks(new ForegroundWatcher());
    }

    /**
     * Shows the splash ad page over the page the user was on when the app comes back from the
     * background (no activity started).
     */
    private static class ForegroundWatcher implements ActivityLifecycleCallbacks {
        /**
         * Number of activities between onStart and onStop; 0 means none is visible.
         */
        private int mStarted;
        /**
         * Starts false, so the first launch shows no splash.
         */
        private boolean mInBackground;

        @Override
        public void onActivityStarted(Activity activity) {
            // The post-increment compares the old count, so only the start that lifts 0 to 1
            // qualifies. Opening B from A starts B (1 to 2) before A stops, so the count never
            // touches 0.
            if (mStarted++ == 0 && mInBackground) {
                // Cleared before the splash starts, so the splash's own start (count 1 to 2)
                // cannot trigger it again.
                mInBackground = false;
                activity.startActivity(new Intent(activity, SplashQianHouTaiActivity.class));
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (--mStarted == 0) {
                mInBackground = true;
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
