package device.config;

/** Where the device's OAID is kept across installs: a folder under Download named ID_PREFIX + the OAID. */
public class IdentifierConstants {
    public static final String ID_PREFIX = "oa_";
    public static final String FILE_NAME = "/.oaid/";
}
