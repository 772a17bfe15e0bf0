/*
 * Opens the local SQLite file pos.db at schema version 1. When the file is first created, it
 * builds the tables by running each statement of the raw schema resource in turn. get shares one
 * instance per application context.
 */
package com.ftrend.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ftrend2.R;

import java.io.IOException;

import app.sync.PosServer;

/**
 * The program's local store. Its schema ships as res/raw/pos_schema.sql.
 */
public final class PosDatabase extends SQLiteOpenHelper {
    private static PosDatabase instance;
    private final Context context;

    private PosDatabase(Context context) {
        super(context, "pos.db", null, 1);
        this.context = context;
    }

    public static synchronized PosDatabase get(Context context) {
        // The held context is always the application context, so passing any activity here
        // compares equal and reuses the instance instead of rebuilding it.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new PosDatabase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            String schema = PosServer.readAll(context.getResources().openRawResource(R.raw.pos_schema));
            // The schema is cut at every semicolon, so no statement in it may hold a semicolon of
            // its own; blank pieces, such as the text after the last semicolon, are skipped.
            for (String statement : schema.split(";")) {
                if (!statement.trim().isEmpty()) {
                    db.execSQL(statement);
                }
            }
        } catch (IOException e) {
            // A missing or unreadable schema fails database creation instead of leaving an empty
            // store.
            throw new IllegalStateException("schema", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
