/*
 * Sets fixed SDK flags once at class load and prints SDK details to standard output.
 */
package app.sdk.info;

public final class SdkInfo {

    public static final Boolean devDefault;
    public static final Boolean isDev;

    static {
        // Reading the field loads SdkDefaults first
        int defaultValue = SdkDefaults.defaultValue;
        devDefault = Boolean.FALSE;
        // isDev copies devDefault, so both the is_dev and debug lines print false.
        isDev = devDefault;
        System.out.println("SDK version:1.5.3");
        System.out.println("is_dev:" + isDev);
        System.out.println("debug:" + isDev);
        System.out.println("sdk_type:2");
        System.out.println("sdk_third_version:1.5.3");
    }
}
