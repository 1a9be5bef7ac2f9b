/*
 * Platform filter choices by numeric value, where 0 means all; the labels are not stored as
 * properties.
 */
package app.model.enums

enum class PlatformFilter(val value: Int, label: String) {
    ALL(0, "全部"),
    ANDROID(1, "安卓"),
    IOS(2, "苹果"),

}
