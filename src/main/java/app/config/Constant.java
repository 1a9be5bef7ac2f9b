package app.config;

/** Folders (under the shared Download storage) whose names keep the device id and the IMEI across reinstalls. */
public class Constant {
    public static final String DOWNLOAD_DIR_NAME = "/.fbdevice/";
    public static final String CACHE_PATH = "fbdevice_";
    public static final String DOWNLOAD_DIR_IMEI1 = "/.fbimei/";
    public static final String IMEI1_PREFIX = "fbimei_";
    public static final String DOWNLOAD_DIR_IMEI2 = "/.fbimei2/";
    public static final String IMEI2_PREFIX = "fbimei2_";
}
