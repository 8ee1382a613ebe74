/*
 * Stand-in for the splash request class of the maker's ad SDK, which no registry serves. There is
 * no ad network here: once a listener is set, it reports a failed request and then the close, on
 * the main thread, and shows nothing in the layout it was given.
 */
package com.adlefee.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class AdLefeeSplash {

    public AdLefeeSplash(Activity activity, String appId, ViewGroup container) {
    }

    public void setAdLefeeSplashListener(final AdLefeeSplashListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSplashError("none");
                listener.onSplashClose();
            }
        });
    }
}
