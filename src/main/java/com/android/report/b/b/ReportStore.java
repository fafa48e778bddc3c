/*
 * Holds one shared database handle: open sets it, and save inserts each event and then closes it,
 * so each save needs its own open first. A new helper is made on every open; onCreate makes the
 * table only when report.db is first created.
 */
package com.android.report.b.b;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.cardsdk.sdklib.SDK;
import com.android.report.b.a.ReportEvent;

import java.util.List;

/**
 * Keeps the events that could not be sent, in the table "report" of report.db.
 */
public final class ReportStore extends SQLiteOpenHelper {
    /**
     * Static and shared by open and save, which both synchronize on the class.
     */
    private static SQLiteDatabase db;

    private ReportStore() {
        super(SDK.getContext(), "report.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // No key or index, so the same event saved twice is stored as two rows.
        database.execSQL("CREATE TABLE report (time INTEGER, key TEXT, value TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    /**
     * Opens the store; save(list) then adds to it and closes it.
     */
    public static synchronized void open() {
        db = new ReportStore().getWritableDatabase();
    }

    public static synchronized void save(List<ReportEvent> list) {
        for (ReportEvent report : list) {
            ContentValues values = new ContentValues();
            values.put("time", report.time);
            values.put("key", report.key);
            values.put("value", report.value);
            // insert returns -1 rather than throwing when a row fails; that value is not read, so
            // the loop goes on with the next event.
            db.insert("report", null, values);
        }
        // Closed even for an empty list; the handle can't be used again until the next open.
        db.close();
    }
}
