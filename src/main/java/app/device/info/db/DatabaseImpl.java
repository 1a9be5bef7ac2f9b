package app.device.info.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.device.info.Database;
import app.device.info.DeviceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** One open SQLite database per config. */
public class DatabaseImpl implements Database {
    public static final HashMap<Database.Config, DatabaseImpl> instances = new HashMap<>();
    public Database.Config config;
    public SQLiteDatabase database;

    public DatabaseImpl(Database.Config config) {
        this.config = config;
        this.database = DeviceUtils.appContext.openOrCreateDatabase(config.dbName, Context.MODE_PRIVATE, null);
    }

    /** Drops every table (the schema changed and no upgrade was given). */
    public void reset() {
        List<String> tables = new ArrayList<>();
        try (Cursor cursor = database.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name NOT LIKE 'sqlite_%' AND name != 'android_metadata'", null)) {
            while (cursor.moveToNext()) tables.add(cursor.getString(0));
        }
        for (String table : tables) database.execSQL("DROP TABLE IF EXISTS \"" + table + "\"");
    }
}
