/*
 * Enumerates seven VIP package kinds: three task-related entries followed by four purchase (BUY_)
 * entries.
 */
package app.model.enums

enum class VipPackageType {

    TASK_PUBLISH,

    TASK_QUANTITY,

    TASK_PRICE,

    BUY_TOP_PACKAGED,

    BUY_REFRESH_PACKAGED,

    BUY_TASK_PUBLISH_NUM_PACKAGED,

    BUY_MULTIPLE_DEVICE_LOGIN
}
