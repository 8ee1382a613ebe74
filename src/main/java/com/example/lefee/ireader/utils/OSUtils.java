package com.example.lefee.ireader.utils;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public class OSUtils {

    /**
     * The device's OS facts for a request's "os" field, or null when they can't be put.
     */
    public static JSONObject getOSParam(Context context) {
        try {
            JSONObject os = new JSONObject();
            // org.json drops a key whose value is null, so a missing Build field is left out. sdk
            // is put as a number, the rest as strings.
            os.put("brand", Build.BRAND);
            os.put("model", Build.MODEL);
            os.put("release", Build.VERSION.RELEASE);
            os.put("sdk", Build.VERSION.SDK_INT);
            return os;
        } catch (JSONException e) {
            return null;
        }
    }
}
