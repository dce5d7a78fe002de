/*
 * Debug-level logging helper that puts every message under the single tag "shentu", which the
 * tests search.
 */
package com.zalvidor.shentu.util;

import android.util.Log;

public class Tools {

    private static final String TAG = "shentu";

    // 写入 Android 日志
    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
