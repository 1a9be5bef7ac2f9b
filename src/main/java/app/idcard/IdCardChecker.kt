package app.idcard

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 居民身份证号校验：18 位，前 17 位为数字，出生日期有效，末位校验码正确
 */
object IdCardChecker {
    private val WEIGHTS = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
    private const val CHECK_CODES = "10X98765432"

    @JvmStatic
    fun isValid(idCard: String?): Boolean {
        val id = idCard?.trim()?.uppercase(Locale.ROOT) ?: return false
        if (!Regex("\\d{17}[0-9X]").matches(id)) return false
        val format = SimpleDateFormat("yyyyMMdd", Locale.ROOT).apply { isLenient = false }
        val birthday = try {
            format.parse(id.substring(6, 14))
        } catch (e: Exception) {
            null
        } ?: return false
        if (birthday.after(Date())) return false
        var sum = 0
        for (i in 0 until 17) sum += (id[i] - '0') * WEIGHTS[i]
        return CHECK_CODES[sum % 11] == id[17]
    }
}
