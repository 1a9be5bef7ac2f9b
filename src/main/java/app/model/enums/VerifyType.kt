/*
 * Holds exactly two verification kinds, so an exhaustive when over it needs two branches.
 */
package app.model.enums

/**
 * 验证类型
 */
enum class VerifyType {
    CHUANG_LAN,

    ALI_PAY_CERTIFY
}
