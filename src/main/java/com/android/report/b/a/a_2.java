package com.android.report.b.a;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One event: b its time, c its key, d its value.
 */
public class a_2 {
    public long b;
    public String c;
    public String d;

    public JSONObject a() {
        try {
            return new JSONObject().put("time", b).put("key", c).put("value", d);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
