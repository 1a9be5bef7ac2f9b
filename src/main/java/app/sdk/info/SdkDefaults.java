/*
 * Holds a zero default; the static-block assignment means reading it initializes this class.
 */
package app.sdk.info;

public final class SdkDefaults {

    public static final int defaultValue;

    static {
        defaultValue = 0;
    }
}
