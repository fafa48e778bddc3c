/*
 * Callback for SDK.getCommonInfo, called on the main thread with the JSON of common URL
 * parameters.
 */
package com.android.cardsdk.sdklib;

import org.json.JSONObject;

public interface CommonInfoResultListener {
    void getCommonInfoResult(JSONObject message);
}
