package com.android.report.impl;

import com.android.report.a.a_2;

public final class Report {
    private static Report instance;
    private final a_2 sender = new ReportSender();

    public static synchronized Report getInstance() {
        if (instance == null) {
            instance = new Report();
        }
        return instance;
    }

    public void report(String event, String value) {
        sender.a(event, value);
    }
}
