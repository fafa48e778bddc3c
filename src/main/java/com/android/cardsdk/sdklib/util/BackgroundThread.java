/*
 * One thread runs all tasks in submission order, so a task queued later sees earlier tasks' work
 * finished.
 */
package com.android.cardsdk.sdklib.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's background thread.
 */
public class BackgroundThread {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
