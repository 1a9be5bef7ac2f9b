/*
 * Top-level helpers shared across the app: name normalisation, colour conversion, query parsing,
 * routing URLs to a browser, activity or web view, JavaScript calls into an AgentWeb page,
 * duration formatting and membership labels. The functions do not depend on each other. openUri
 * and openRouterUrl log exceptions instead of throwing them.
 */
@file:JvmName("CommonUtilsKt")

package app.image

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import app.helper.AppHelper
import app.net.core.AppUtils
import app.net.core.LogUtils
import app.oaid.ConfigManager
import app.widget.dialog.LoadingDialog
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebCreator
import com.yjhb.android.feibang.App
import com.zx.core.code.v2.activity.V2InviteFriendActivity
import java.net.URI

fun normalizeName(name: String): String {
    // 统一替换为标准分隔符
    val replaced = name.replace(Regex("""[.,'。、，·﹣’‘`丶]"""), "·")

    // 只保留中文、逗号和·，其他移除
    val regex = Regex("""[^[\u4E00-\u9FBF],·]""")
    return replaced.replace(regex, "")
}
fun withAlpha(color: Int, alpha: Float): Int {
    // alpha is expected in 0..1, so 0.5 gives (255*0.5).toInt() = 127. The colour's own alpha
    // channel is discarded.
    val a = (255 * alpha).toInt()
    val r = android.graphics.Color.red(color)
    val g = android.graphics.Color.green(color)
    val b = android.graphics.Color.blue(color)
    return android.graphics.Color.argb(a, r, g, b)
}
fun getThemeColor(context: Context, attrRes: Int): Int {
    // The attribute is resolved against the context's theme, and if it is not defined the default
    // 0 is returned.
    val typedArray = context.theme.obtainStyledAttributes(intArrayOf(attrRes))
    val color = typedArray.getColor(0, 0)
    return color
}
val NONE = null
/**
 * These are computed on first access: the pixel size of 1dp, and of 1sp truncated to Int.
 */
val sizeA by lazy { AppUtils.dpToPx(1) }
val sizeB by lazy { AppUtils.spToPx(1).toInt() }
fun setThrottledClick(
    view: View?,
    onClick: (View) -> Unit
) {
    // Clicks go through AppUtils.throttleClick, and a null view is ignored.
    view?.let { AppUtils.throttleClick(it) { it -> onClick(it) }}
}
fun parseQuery(url: String): Map<String, String> {
    val split = URI(url).query?.split("&")?.toTypedArray()
    val map = HashMap<String, String>()
    split?.forEach { entryStr ->
        val pair = entryStr.split("=").toTypedArray()
        map[pair[0]] = pair[1]
    }
    return map
}
fun toHexColor(color: Int): String {
    // Masking with 0xFFFFFF drops alpha, so 0xFF00FF00 becomes "#00FF00".
    return String.format("#%06X", (0xFFFFFF and color))
}
/**
 * Pads to at least two digits: 5 becomes "05", and 123 stays "123".
 */
fun twoDigits(n: Int): String = String.format("%02d", n)
fun callJsMethod(
    agentWeb: AgentWeb,
    msg: String,
    params: String?,
    callback: (String) -> Unit
) {
    (agentWeb.webCreator as DefaultWebCreator)
        .webView.evaluateJavascript(
            "javascript:onAndroidMsg('${msg}','${params}')"
        ) {
            // The callback receives the script's result as the JSON-encoded string given by
            // evaluateJavascript.
            callback(it)
        }

}

fun openInviteFriend(activity: Activity?) {
    activity ?: return
    // The loading dialog stays up until the task configs have loaded, and the invite screen opens
    // only after that callback runs.
    var dialog = LoadingDialog(activity)
    dialog.show()
    ConfigManager.loadTaskConfigs {
        dialog.cancel()
        AppUtils.startActivityOfClass(activity, V2InviteFriendActivity::class.java)
    }
}
fun formatDuration(millis: Long): String {
    val totalSeconds = millis / 1000
    // Worked example: 3,723,000 ms gives 1 hour, 2 minutes and 3 seconds, so "01:02:03". Hours are
    // not capped at 24.
    val hours = (totalSeconds / 60 / 60).toInt()
    val remainingMillis = millis - (hours * 60 * 60 * 1000)
    val minutes = (remainingMillis / 1000 / 60).toInt()
    val seconds = ((remainingMillis - (minutes * 60 * 1000)) / 1000).toInt()

    return "${twoDigits(hours)}:${twoDigits(minutes)}:${twoDigits(seconds)}"
}
fun openUri(context: Activity, uriString: String) {
        try {
            if(!TextUtils.isEmpty(uriString)){
                // Prefixes are checked in order, and "http" also matches "https". A string that
                // matches none of them is ignored.
                if(uriString.startsWith("http")){
                    AppHelper.openUrlInBrowser(context,uriString)
                }else if(uriString.startsWith("intent")){
                    // For an "intent" URI, the host is used as a fully qualified activity class
                    // name. Each query pair becomes a URL-decoded string extra, and an unknown
                    // class throws into the catch below.
                    val url = URI(uriString)
                    val path = url.host
                    val map = parseQuery(uriString)
                    val intent = Intent(context, Class.forName(path))
                    map.entries.forEach {
                        intent.putExtra(it.key, AppUtils.decodeUrl(it.value))
                    }
                    context.startActivity(intent)
                }else if(uriString.startsWith("pages") ||uriString.startsWith("/pages")){
                    AppHelper.openH5Page(context,uriString,null)
                }

            }

        } catch (e: Exception) {
            LogUtils.logThrowable(LogUtils.tag, e)
        }
}
fun openRouterUrl(context: Context, url: String?) {
    try {
        // A null url throws here and is caught below, so nothing is opened.
        val split = url?.split("?")!!
        val path = split[0]
        //拼接请求参数
        val paramMap = HashMap<String, String>()
        if (split.size > 1) {
            val paramStr = split[1]
            val tempStrs = paramStr.split("&")
            tempStrs.forEach {
                val strs = it.split("=")
                if (strs.size == 2) {
                    paramMap[strs[0]] = strs[1]
                }
            }
        }
        // routerParam itself is never forwarded; it only decides whether the token is appended.
        val routerParam = paramMap["routerParam"]
        val urlBuilder = StringBuilder(path)
        urlBuilder.append("?")
        for (key in paramMap.keys) {
            //routerParam不需要添加
            if (key == "routerParam") {
                continue
            }
            //拼接参数
            urlBuilder.append(key).append("=").append(paramMap[key]).append("&")
        }
        //添加token
        if (routerParam != null && routerParam.contains("token")) {
            urlBuilder.append("token").append("=").append(App.f).append("&")
        }
        // Removes the trailing "&", or the lone "?" when no parameters remain, so "p" stays "p".
        urlBuilder.deleteCharAt(urlBuilder.lastIndex)
        AppHelper.openWebView(context, urlBuilder.toString(), null)
    } catch (e: Exception) {
        LogUtils.logThrowable(LogUtils.tag, e)
    }
}

/**
 * 获取会员名称
 *  */
fun memberLevelName(memberLevel: Int): String {
    // Levels not listed here map to an "unknown member" label.
    return when (memberLevel) {
        1 -> "月度会员"
        2 -> "季度会员"
        3 -> "年度会员"
        100 -> "体验会员"
        0 -> "普通会员"
        4 -> "半年会员"
        else -> "未知会员"
    }
}
