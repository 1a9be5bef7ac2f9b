/*
 * Holds one shared volatile instance slot and has no creation logic.
 */
package sdk.init;

public class ReportInstanceHolder {
    public volatile static ReportInstanceHolder instance;
}
