package app.net.core;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/** The app's local database (ORMLite on SQLite): drafts of tasks being published, their steps, the login log. */
public class DbHelper extends OrmLiteSqliteOpenHelper {
    public static final int DB_VERSION = 10;
    public static Application application;
    public static String dbName = "default_db";
    private static DbHelper instance;

    /** Screens that migrate their own tables when the database version goes up. */
    public final Map<Object, UpgradeListener> upgradeListeners = Collections.synchronizedMap(new WeakHashMap<Object, UpgradeListener>());

    public interface UpgradeListener {
        void onUpgrade(SQLiteDatabase db, ConnectionSource cs, int oldVersion, int newVersion);
    }

    public DbHelper(Context context) {
        super(context, dbName, null, DB_VERSION);
    }

    public static synchronized DbHelper getInstance() {
        if (instance == null) {
            instance = new DbHelper(application != null ? application : AppUtils.getAppContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource cs) {
        // tables are created when first used (createTable)
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource cs, int oldVersion, int newVersion) {
        List<UpgradeListener> listeners;
        synchronized (upgradeListeners) {
            listeners = new ArrayList<>(upgradeListeners.values());
        }
        for (UpgradeListener listener : listeners) {
            listener.onUpgrade(db, cs, oldVersion, newVersion);
        }
    }

    public ConnectionSource getLiteOrm() {
        return getConnectionSource();
    }

    public synchronized <T> void createTable(Class<T> cls) {
        try {
            TableUtils.createTableIfNotExists(getConnectionSource(), cls);
        } catch (Exception e) {
            LogUtils.logThrowable(LogUtils.tag, e);
        }
    }

    public synchronized <T> void insert(Class<T> cls, T item) {
        try {
            createTable(cls);
            DaoManager.createDao(getConnectionSource(), cls).create(item);
        } catch (Exception e) {
            LogUtils.logThrowable(LogUtils.tag, e);
        }
    }

    /** The rows whose {@code field} equals {@code value}. */
    public synchronized <T> List<T> queryByField(Class<T> cls, String field, Object value) {
        try {
            createTable(cls);
            Dao<T, ?> dao = DaoManager.createDao(getConnectionSource(), cls);
            return dao.queryForEq(field, value);
        } catch (Exception e) {
            LogUtils.logThrowable(LogUtils.tag, e);
            return new ArrayList<>();
        }
    }

    /** Deletes the rows whose {@code field} equals {@code value}. */
    public synchronized <T> void updateByField(Class<T> cls, String field, Object value) {
        try {
            createTable(cls);
            Dao<T, ?> dao = DaoManager.createDao(getConnectionSource(), cls);
            DeleteBuilder<T, ?> builder = dao.deleteBuilder();
            builder.where().eq(field, value);
            builder.delete();
        } catch (Exception e) {
            LogUtils.logThrowable(LogUtils.tag, e);
        }
    }

    public synchronized <T> void deleteAll(Class<T> cls) {
        try {
            createTable(cls);
            TableUtils.clearTable(getConnectionSource(), cls);
        } catch (Exception e) {
            LogUtils.logThrowable(LogUtils.tag, e);
        }
    }
}
