package com.android.report.b.b;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.cardsdk.sdklib.SDK;

import java.util.List;

/**
 * Keeps the events that could not be sent, in the table "report" of report.db.
 */
public final class a_2 extends SQLiteOpenHelper {
    private static SQLiteDatabase db;

    private a_2() {
        super(SDK.getContext(), "report.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE report (time INTEGER, key TEXT, value TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    /**
     * Opens the store; a(list) then adds to it and closes it.
     */
    public static synchronized void a() {
        db = new a_2().getWritableDatabase();
    }

    public static synchronized void a(List<com.android.report.b.a.a_2> list) {
        for (com.android.report.b.a.a_2 report : list) {
            ContentValues values = new ContentValues();
            values.put("time", report.b);
            values.put("key", report.c);
            values.put("value", report.d);
            db.insert("report", null, values);
        }
        db.close();
    }
}
