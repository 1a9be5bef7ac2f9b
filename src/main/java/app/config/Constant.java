package app.config;

/** Where the SDK keeps device ids across installs: folders under Download named prefix + id. */
public class Constant {
    public static final String DOWNLOAD_DIR_NAME = "/.jmid/";
    public static final String CACHE_PATH = "jm_";
    public static final String DOWNLOAD_DIR_IMEI1 = "/.jmi1/";
    public static final String IMEI1_PREFIX = "i1_";
    public static final String DOWNLOAD_DIR_IMEI2 = "/.jmi2/";
    public static final String IMEI2_PREFIX = "i2_";
}
