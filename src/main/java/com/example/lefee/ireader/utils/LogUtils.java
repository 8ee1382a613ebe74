/*
 * Logs errors under one fixed tag; the Throwable form also logs its stack trace.
 */
package com.example.lefee.ireader.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "IReader";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }
}
