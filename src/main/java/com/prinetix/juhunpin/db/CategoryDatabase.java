/*
 * Keeps one SQLiteOpenHelper over region.db. Its only table is built and filled in onCreate when
 * the database file does not exist yet and a database is first opened; load does that opening
 * early. Each query matches one column against one argument and copies the rows into NamedItem
 * objects, in whatever order SQLite returns them.
 */
package com.prinetix.juhunpin.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.prinetix.juhunpin.JHPApp;
import com.prinetix.juhunpin.model.NamedItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Local region table (type 1 province, 2 city, 3 district) that the address and city pickers read.
 * It is filled once, when the database is first created, from assets/region.csv (id,fid,name,type).
 */
public class CategoryDatabase extends SQLiteOpenHelper {

    private static CategoryDatabase instance;
    private final Context context;

    private CategoryDatabase(Context context) {
        super(context, "region.db", null, 1);
        this.context = context;
    }

    public static synchronized CategoryDatabase getInstance(Context context) {
        if (instance == null) {
            // The application context is stored rather than the caller's, so the singleton does
            // not keep an activity alive.
            instance = new CategoryDatabase(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Opens the database, which fills the table from the assets on the first run.
     */
    public static void load() {
        getInstance(JHPApp.getInstance()).getReadableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // All four columns are TEXT, so ids, parent ids and types are stored and compared as
        // strings, and query arguments must be passed as text.
        db.execSQL("CREATE TABLE region (id TEXT, fid TEXT, name TEXT, type TEXT)");
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    context.getAssets().open("region.csv"), "UTF-8"));
            try {
                // The first line is the header.
                String line = reader.readLine();
                while ((line = reader.readLine()) != null) {
                    if (line.trim().length() > 0) {
                        // Each trimmed line is split on commas into the bound values, so every
                        // data line must hold exactly the four fields in header order; blank lines
                        // are skipped.
                        db.execSQL("INSERT INTO region (id, fid, name, type) VALUES (?, ?, ?, ?)",
                                line.trim().split(","));
                    }
                }
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            // The IOException is rethrown as the unchecked SQLException because onCreate cannot
            // declare it, so the failure reaches whoever opened the database.
            throw new SQLException("region.csv", e);
        }
    }

    /**
     * With the version fixed at 1 there is nothing to upgrade; a changed region.csv only reaches
     * databases created afterwards.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Example: type "1" returns the provinces; passing a province id as fid then lists its cities,
     * and a city id lists its districts.
     */
    public List<NamedItem> queryTopCategories(String type) {
        return query("type = ?", type);
    }

    public List<NamedItem> querySubCategories(String fid) {
        return query("fid = ?", fid);
    }

    public List<NamedItem> queryLeafCategories(String fid) {
        return query("fid = ?", fid);
    }

    /**
     * Opens the readable database on every call, which also creates and fills it if load has not
     * run. No matching rows gives an empty list. The cursor is closed even if reading a row
     * throws.
     */
    private List<NamedItem> query(String selection, String arg) {
        List<NamedItem> items = new ArrayList<NamedItem>();
        Cursor cursor = getReadableDatabase().query("region", new String[]{"id", "fid", "name", "type"},
                selection, new String[]{arg}, null, null, null);
        try {
            while (cursor.moveToNext()) {
                NamedItem item = new NamedItem();
                item.setId(cursor.getString(0));
                item.setFid(cursor.getString(1));
                item.setName(cursor.getString(2));
                item.setType(cursor.getString(3));
                items.add(item);
            }
        } finally {
            cursor.close();
        }
        return items;
    }
}
