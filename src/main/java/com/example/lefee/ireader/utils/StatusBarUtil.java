package com.example.lefee.ireader.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

public class StatusBarUtil {

    /**
     * Lays the page out under a transparent status bar, with dark status icons when dark is set.
     */
    public static void setImmersiveStatusBar(Activity activity, boolean dark) {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN draws the page under the bar. LAYOUT_STABLE keeps the insets fixed as
        // bars show or hide.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // LIGHT_STATUS_BAR gives dark icons for a light page behind the transparent bar.
        window.getDecorView().setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags);
    }
}
