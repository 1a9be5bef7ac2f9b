package app.constants

import app.oaid.DomainConfig
import app.util.TextHelper

/**
 * app基础总常量类。
 */
object Constants {

    // 指向网络图片地址的常量
    @JvmField
    val RULES_IMAGE_URL = TextHelper.appendCharAndTransfer(
        TextHelper.stringToBuilder("https://"),
        DomainConfig.appDomain,
        '/', StringBuilder(), "commonImages/rules.png"
    )

}
