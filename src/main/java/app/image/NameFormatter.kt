package app.image

/**
 * 姓名输入的规范化，即本包的 normalizeName
 */
object NameFormatter {
    @JvmStatic
    fun normalizeName(name: String): String = app.image.normalizeName(name)
}
