/*
 * Lists the five authorization-binding operations, from plain authorization to rebinding and
 * phone-number changes.
 */
package app.model.enums

/**
 * 授权绑定类型
 */
enum class AuthType {
    AUTH,

    UPDATE_AUTH,

    /**
     * 重新绑定授权信息
     */
    RE_AUTH,

    /**
     * 重新绑定微信
     */
    RE_BIND_WX,

    /**
     * 修改手机号
     */
    CHANGE_PHONE
}
