package com.android.report.a;

public interface a_2 {
    void a(String key, String value);
}
