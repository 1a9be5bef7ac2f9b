/*
 * Names the five binding modes, covering first binding, three rebinding variants and account
 * recovery.
 */
package app.model.enums

/**
 * 绑定方式
 */
enum class BindMode {
    BINDING,

    REBINDING,

    OLD_WE_CHAT_REBINDING,

    REBINDING_PHONE,

    /**
     * 账号找回
     */
    ACCOUNT_RECOVER
}
