/*
 * Debug-only logging: with SdkConfig.DEBUG false all three methods do nothing; d always logs under
 * the LogUtils tag, while w and printThrowable take the caller's tag.
 */
package com.android.cardsdk.sdklib.log;

import android.util.Log;

import com.dalrorex.sdklib.SdkConfig;

/**
 * Logs only while SdkConfig.DEBUG is true.
 */
public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void w(String tag, String msg) {
        if (SdkConfig.DEBUG) {
            Log.w(tag, msg);
        }
    }

    public static void d(String msg) {
        if (SdkConfig.DEBUG) {
            Log.d(TAG, msg);
        }
    }

    public static void printThrowable(String tag, Throwable throwable) {
        if (SdkConfig.DEBUG) {
            Log.w(tag, throwable);
        }
    }
}
