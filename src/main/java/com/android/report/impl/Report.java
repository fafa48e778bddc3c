/*
 * A lazily created singleton, made under the class lock, that passes each event name and value
 * straight to its one ReportSender.
 */
package com.android.report.impl;

import com.android.report.a.Reporter;

public final class Report {
    private static Report instance;
    /**
     * Made with the instance, so every report goes through the same sender.
     */
    private final Reporter sender = new ReportSender();

    public static synchronized Report getInstance() {
        if (instance == null) {
            instance = new Report();
        }
        return instance;
    }

    public void report(String event, String value) {
        sender.report(event, value);
    }
}
