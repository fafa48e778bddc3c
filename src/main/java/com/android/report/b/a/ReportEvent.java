/*
 * toJson gives the object whose time, key and value SdkServer reads back after decryption. A null
 * key or value leaves that name out, since JSONObject.put with null removes the mapping.
 */
package com.android.report.b.a;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One event: its time, key and value.
 */
public class ReportEvent {
    public long time;
    public String key;
    public String value;

    public JSONObject toJson() {
        try {
            return new JSONObject().put("time", time).put("key", key).put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
