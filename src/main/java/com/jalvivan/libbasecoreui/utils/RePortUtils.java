package com.jalvivan.libbasecoreui.utils;

import android.util.Log;

/**
 * Reports of the app's events. The analytics service they go to is outside this code and is not
 * rebuilt here: each event is logged.
 */
public class RePortUtils {
    private static final RePortUtils INSTANCE = new RePortUtils();

    public static RePortUtils getInstance() {
        return INSTANCE;
    }

    public void exporitPayFinish(String event, String value) {
        Log.i("RePortUtils", event + " " + value);
    }
}
