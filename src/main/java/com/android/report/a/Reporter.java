/*
 * A sink for one event key and value; Report forwards each of its calls through one.
 */
package com.android.report.a;

public interface Reporter {
    void report(String key, String value);
}
