package app.device.info;

/** An SQLite database of the SDK, opened by DeviceUtils.openDatabase(config). */
public interface Database {

    /** Which database (its file name) and which schema version it must have. */
    class Config {
        public String dbName = "sdk.db";
        public int version = 1;
        public UpgradeListener upgradeListener;
    }

    /** Moves an existing database from its old version to the config's; without one the database is reset. */
    interface UpgradeListener {
        void onUpgrade(Database database, int oldVersion, int newVersion);
    }
}
