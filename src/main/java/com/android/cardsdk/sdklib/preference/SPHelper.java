/*
 * String preferences in the private file "cardsdk", looked up through SDK.getContext on every
 * call, so SDK.init must have run first. putString uses apply, which changes the in-memory values
 * at once and writes to disk later.
 */
package com.android.cardsdk.sdklib.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.cardsdk.sdklib.SDK;

public class SPHelper {
    private static SharedPreferences preferences() {
        return SDK.getContext().getSharedPreferences("cardsdk", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }
}
