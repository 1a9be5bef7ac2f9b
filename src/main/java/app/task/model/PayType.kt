/*
 * Enumerates the two payment methods, Alipay and WeChat Pay.
 */
package app.task.model

enum class PayType {
    ALI_PAY,
    WECHAT_PAY;
}
