package app.net.core

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.dialog.CommonDialog
import app.widget.dialog.LoadingDialog
import app.widget.dialog.LoadingDialog2
import com.sysaro.android.zxlib.view.preview.enitity.ImageViewInfo
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import okhttp3.OkHttpClient
import okhttp3.Request
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Calendar
import java.util.Stack

/** The app's shared helpers: toasts, spans, shared preferences, dp/px, requests, throttled clicks and the activity stack. */
@SuppressLint("StaticFieldLeak")
object AppUtils {
    /** Set by BaseApplication.initialize. */
    @JvmField var appContext: Context? = null
    /** Kept by BaseApplication's lifecycle callbacks: the created activities, the newest on top. */
    @JvmField var activityStack: Stack<Activity>? = null
    /** The hall's last first page of tasks. */
    @JvmField var taskInfoList: List<*>? = null
    /** The WeChat API, registered under [WECHAT_APP_ID] (made on first use). */
    @JvmField var wxApi: IWXAPI? = null

    const val WECHAT_APP_ID = "WECHAT_APP_ID"
    const val WECHAT_PARTNER_ID = "WECHAT_PARTNER_ID"

    private const val SP_NAME = "app_sp"
    private const val CLICK_INTERVAL = 500L
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    private var lastToast: Toast? = null
    private var lastThrottleTime: Long? = null

    // ---------------------------------------------------------------- context, activities

    @JvmStatic fun getAppContext(): Context = appContext ?: getTopActivity()!!.applicationContext

    @JvmStatic fun getTopActivity(): Activity? = activityStack?.lastOrNull { !it.isFinishing } ?: activityStack?.lastOrNull()

    @JvmStatic fun currentActivity(): Activity? = getTopActivity()

    @JvmStatic fun getCurrentActivity(): Activity? = getTopActivity()

    @JvmStatic fun getCurrentContext(): Context = getTopActivity() ?: getAppContext()

    @JvmStatic fun getActivityByClass(cls: Class<*>): Activity? = activityStack?.lastOrNull { it.javaClass == cls }

    @JvmStatic fun finishAllActivities() {
        activityStack?.toList()?.forEach { it.finish() }
        activityStack?.clear()
    }

    @JvmStatic fun startActivityOfClass(context: Context?, cls: Class<*>) {
        val ctx = context ?: getCurrentContext()
        val intent = Intent(ctx, cls)
        if (ctx !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ctx.startActivity(intent)
    }

    @JvmStatic fun startActivity(context: Context?, cls: Class<*>) = startActivityOfClass(context, cls)

    @JvmStatic fun openActivity(context: Context?, cls: Class<*>) = startActivityOfClass(context, cls)

    // ---------------------------------------------------------------- resources, units

    @JvmStatic fun getStringResource(id: Int): String = getAppContext().getString(id)

    @JvmStatic fun getString(id: Int): String = getStringResource(id)

    @JvmStatic fun getDrawable(id: Int): Drawable = ContextCompat.getDrawable(getAppContext(), id)!!

    @JvmStatic fun getDrawableRes(id: Int): Drawable = getDrawable(id)

    @JvmStatic fun getPrimaryColor(): Int = ContextCompat.getColor(getAppContext(), com.yjhb.android.feibang.R.color.colorPrimary)

    @JvmStatic fun getDp1Px(): Int = dpToPx(1)

    @JvmStatic fun dpToPx(dp: Number): Int = dpToPx(getAppContext(), dp)

    @JvmStatic fun dpToPx(context: Context, dp: Number): Int =
        (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics) + 0.5f).toInt()

    @JvmStatic fun dip2px(context: Context, dp: Float): Int = dpToPx(context, dp)

    @JvmStatic fun spToPx(sp: Number): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), getAppContext().resources.displayMetrics)

    @JvmStatic fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    // ---------------------------------------------------------------- toasts

    private fun toast(text: CharSequence?, bg: Int, fg: Int, gravity: Int, long: Boolean, x: Int = 0, y: Int? = null) {
        if (text.isNullOrEmpty()) return
        runOnMain {
            val ctx = getAppContext()
            val pad = dpToPx(ctx, 12)
            val view = TextView(ctx).apply {
                setText(text)
                setTextColor(fg)
                textSize = 14f
                this.gravity = Gravity.CENTER
                setPadding(pad * 3 / 2, pad, pad * 3 / 2, pad)
                background = GradientDrawable().apply { cornerRadius = dpToPx(ctx, 6).toFloat(); setColor(bg) }
            }
            lastToast?.cancel()
            @Suppress("DEPRECATION")
            lastToast = Toast.makeText(ctx, text, if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).apply {
                this.view = view
                setGravity(gravity, x, y ?: if (gravity == Gravity.CENTER) 0 else dpToPx(ctx, 80))
                show()
            }
        }
    }

    private const val DARK = 0xCC000000.toInt()
    private const val LIGHT = 0xF2FFFFFF.toInt()
    private const val INFO = 0xE6333333.toInt()
    private const val DONE = 0xE600A870.toInt()
    private const val ERROR = 0xE6F04444.toInt()
    private const val WHITE = 0xFFFFFFFF.toInt()
    private const val BLACK = 0xFF333333.toInt()
    private const val BOTTOM = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL

    @JvmStatic fun showInfoToastBottom(msg: CharSequence?) = toast(msg, INFO, WHITE, BOTTOM, false)
    @JvmStatic fun showInfoToastCenter(msg: CharSequence?) = toast(msg, INFO, WHITE, Gravity.CENTER, false)
    @JvmStatic fun showDarkToastBottom(msg: CharSequence?) = toast(msg, DARK, WHITE, BOTTOM, false)
    @JvmStatic fun showDarkToastCenter(msg: CharSequence?) = toast(msg, DARK, WHITE, Gravity.CENTER, false)
    @JvmStatic fun showDarkLongToastBottom(msg: CharSequence?) = toast(msg, DARK, WHITE, BOTTOM, true)
    @JvmStatic fun showLightToastBottom(msg: CharSequence?) = toast(msg, LIGHT, BLACK, BOTTOM, false)
    @JvmStatic fun showLightToastCenter(msg: CharSequence?) = toast(msg, LIGHT, BLACK, Gravity.CENTER, false)
    @JvmStatic fun showLightLongToastBottom(msg: CharSequence?) = toast(msg, LIGHT, BLACK, BOTTOM, true)
    @JvmStatic fun showLightLongToastCenter(msg: CharSequence?) = toast(msg, LIGHT, BLACK, Gravity.CENTER, true)
    @JvmStatic fun showDoneToastBottom(msg: CharSequence?) = toast(msg, DONE, WHITE, BOTTOM, false)
    @JvmStatic fun showDoneToastCenter(msg: CharSequence?) = toast(msg, DONE, WHITE, Gravity.CENTER, false)
    @JvmStatic fun showSuccess(msg: CharSequence?) = showDoneToastCenter(msg)
    @JvmStatic fun showSuccessToast(msg: CharSequence?) = showDoneToastCenter(msg)
    @JvmStatic fun showErrorToastBottom(msg: CharSequence?) = toast(msg, ERROR, WHITE, BOTTOM, false)
    @JvmStatic fun showFailureToast(msg: CharSequence?) = toast(msg, ERROR, WHITE, Gravity.CENTER, false)
    @JvmStatic fun showToast(msg: CharSequence?) = showDarkToastBottom(msg)
    @JvmStatic fun showMessage(msg: CharSequence?) = showDarkToastCenter(msg)

    /** A dark toast at [gravity] moved by ([x], [y]) dp. */
    @JvmStatic fun showCustomToast(gravity: Int, x: Int, y: Int, msg: CharSequence?) =
        toast(msg, DARK, WHITE, gravity, false, dpToPx(x), dpToPx(y))

    @JvmStatic fun showFailureToastCenter(gravity: Int, x: Int, y: Int, msg: CharSequence?) =
        toast(msg, ERROR, WHITE, gravity, false, dpToPx(x), dpToPx(y))

    private fun runOnMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }

    // ---------------------------------------------------------------- spans

    private fun spanKeywords(text: CharSequence?, keywords: Array<out String?>, span: (String, Int) -> Any): SpannableStringBuilder {
        val out = SpannableStringBuilder(text ?: "")
        val s = out.toString()
        keywords.forEachIndexed { i, kw ->
            if (kw.isNullOrEmpty()) return@forEachIndexed
            var from = s.indexOf(kw)
            while (from >= 0) {
                out.setSpan(span(kw, i), from, from + kw.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                from = s.indexOf(kw, from + kw.length)
            }
        }
        return out
    }

    private fun spanRange(text: CharSequence?, start: Int, end: Int, span: Any): SpannableStringBuilder {
        val out = SpannableStringBuilder(text ?: "")
        val from = start.coerceAtLeast(0)
        val to = end.coerceAtMost(out.length)
        if (from < to) out.setSpan(span, from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return out
    }

    /** Colours every occurrence of each keyword. */
    @JvmStatic fun applyForegroundColorToKeywords(text: CharSequence?, color: Int, vararg keywords: String?): SpannableStringBuilder =
        spanKeywords(text, keywords) { _, _ -> ForegroundColorSpan(color) }

    @JvmStatic fun highlight(text: CharSequence?, color: Int, vararg keywords: String?) = applyForegroundColorToKeywords(text, color, *keywords)
    @JvmStatic fun setTextColor(text: CharSequence?, color: Int, vararg keywords: String?) = applyForegroundColorToKeywords(text, color, *keywords)
    @JvmStatic fun addColorSpans(text: CharSequence?, color: Int, vararg keywords: String?) = applyForegroundColorToKeywords(text, color, *keywords)
    @JvmStatic fun colorSpan(text: CharSequence?, color: Int, vararg keywords: String?) = applyForegroundColorToKeywords(text, color, *keywords)

    /** Colours the characters [start] until [end]. */
    @JvmStatic fun applyColorSpan(text: CharSequence?, start: Int, end: Int, color: Int): SpannableStringBuilder =
        spanRange(text, start, end, ForegroundColorSpan(color))

    @JvmStatic fun colorSpan(text: CharSequence?, start: Int, end: Int, color: Int) = applyColorSpan(text, start, end, color)
    @JvmStatic fun setColorRange(text: CharSequence?, start: Int, end: Int, color: Int) = applyColorSpan(text, start, end, color)

    /** Scales every occurrence of each keyword by [size]. */
    @JvmStatic fun applyRelativeSizeSpans(text: CharSequence?, size: Float, vararg keywords: String?): SpannableStringBuilder =
        spanKeywords(text, keywords) { _, _ -> RelativeSizeSpan(size) }

    @JvmStatic fun sizeSpan(text: CharSequence?, size: Float, vararg keywords: String?) = applyRelativeSizeSpans(text, size, *keywords)
    @JvmStatic fun setRelativeSize(text: CharSequence?, size: Float, vararg keywords: String?) = applyRelativeSizeSpans(text, size, *keywords)
    @JvmStatic fun relativeSizeText(text: CharSequence?, size: Float, vararg keywords: String?) = applyRelativeSizeSpans(text, size, *keywords)

    /** Scales the characters [start] until [end] by [size]. */
    @JvmStatic fun applyRelativeSizeSpan(text: CharSequence?, start: Int, end: Int, size: Float): SpannableStringBuilder =
        spanRange(text, start, end, RelativeSizeSpan(size))

    /** Sets the [Typeface] style (BOLD, ITALIC...) on every occurrence of each keyword. */
    @JvmStatic fun applyStyleSpansToKeywords(text: CharSequence?, style: Int, vararg keywords: String?): SpannableStringBuilder =
        spanKeywords(text, keywords) { _, _ -> StyleSpan(style) }

    @JvmStatic fun applyStyleSpan(text: CharSequence?, start: Int, end: Int, style: Int): SpannableStringBuilder =
        spanRange(text, start, end, StyleSpan(style))

    /** Makes every occurrence of each keyword clickable: [listener] gets the keyword and its index among [keywords]. */
    @JvmStatic fun applyClickableSpans(text: CharSequence?, onTextClickListener: OnTextClickListener?, vararg keywords: String?): SpannableStringBuilder =
        spanKeywords(text, keywords) { kw, i -> ClickableTextSpan(TextClickListener(onTextClickListener, kw, i)) }

    @JvmStatic fun applyClickableSpan(text: CharSequence?, listener: OnTextClickListener?, vararg keywords: String?) = applyClickableSpans(text, listener, *keywords)
    @JvmStatic fun applyClickSpan(text: CharSequence?, listener: OnTextClickListener?, vararg keywords: String?) = applyClickableSpans(text, listener, *keywords)
    @JvmStatic fun applyClickableKeywords(text: CharSequence?, listener: OnTextClickListener?, vararg keywords: String?) = applyClickableSpans(text, listener, *keywords)
    @JvmStatic fun applyClickToKeywords(text: CharSequence?, listener: OnTextClickListener?, vararg keywords: String?) = applyClickableSpans(text, listener, *keywords)
    @JvmStatic fun makeKeywordsClickable(text: CharSequence?, listener: OnTextClickListener?, vararg keywords: String?) = applyClickableSpans(text, listener, *keywords)
    @JvmStatic fun createClickableText(text: CharSequence?, listener: OnTextClickListener?, vararg keywords: String?) = applyClickableSpans(text, listener, *keywords)
    @JvmStatic fun buildClickableText(text: CharSequence?, listener: OnTextClickListener?, vararg keywords: String?) = applyClickableSpans(text, listener, *keywords)
    @JvmStatic fun setClickableText(text: CharSequence?, listener: OnTextClickListener?, vararg keywords: String?) = applyClickableSpans(text, listener, *keywords)
    @JvmStatic fun clickSpan(text: CharSequence?, listener: OnTextClickListener?, vararg keywords: String?) = applyClickableSpans(text, listener, *keywords)
    @JvmStatic fun addClickSpans(text: CharSequence?, listener: OnTextClickListener?, vararg keywords: String?) = applyClickableSpans(text, listener, *keywords)
    @JvmStatic fun appendClickableImages(text: CharSequence?, listener: OnTextClickListener?, vararg keywords: String?) = applyClickableSpans(text, listener, *keywords)

    /** Shows [drawable], [sizeDp] high, in place of every occurrence of each keyword. */
    @JvmStatic fun replaceWithImage(text: CharSequence?, drawable: Drawable?, sizeDp: Int, vararg keywords: String?): SpannableStringBuilder {
        drawable ?: return SpannableStringBuilder(text ?: "")
        val h = dpToPx(sizeDp)
        val w = if (drawable.intrinsicHeight > 0) drawable.intrinsicWidth * h / drawable.intrinsicHeight else h
        drawable.setBounds(0, 0, w, h)
        return spanKeywords(text, keywords) { _, _ -> VerticalImageSpan(drawable, drawable, 0) }
    }

    // ---------------------------------------------------------------- shared preferences

    private fun prefs(context: Context?) = (context ?: getAppContext()).getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)

    /** Stores a Boolean, Int, Long, Float or String (anything else as its text); null removes the key. */
    @JvmStatic fun putSharedPreference(context: Context?, key: String, value: Any?) {
        val e = prefs(context).edit()
        when (value) {
            null -> e.remove(key)
            is Boolean -> e.putBoolean(key, value)
            is Int -> e.putInt(key, value)
            is Long -> e.putLong(key, value)
            is Float -> e.putFloat(key, value)
            else -> e.putString(key, value.toString())
        }
        e.apply()
    }

    /** Reads [key] as the type of [default], which it answers when the key is absent. */
    @JvmStatic fun getSharedPreference(context: Context?, key: String, default: Any?): Any? {
        val sp = prefs(context)
        if (!sp.contains(key)) return default
        return when (default) {
            is Boolean -> sp.getBoolean(key, default)
            is Int -> sp.getInt(key, default)
            is Long -> sp.getLong(key, default)
            is Float -> sp.getFloat(key, default)
            else -> sp.all[key]
        }
    }

    @JvmStatic fun removeSharedPreference(context: Context?, key: String) = prefs(context).edit().remove(key).apply()

    @JvmStatic fun removeSpKey(context: Context?, key: String) = removeSharedPreference(context, key)

    /** Signs the user out: forgets the saved user, its token and the saved uuid. */
    /** The account is cancelled (LogoutClickListener closes the notice): the user is signed out, back at the launcher. */
    @JvmStatic fun showLogoutDialog(activity: Activity) = exitLogin(activity)

    @JvmStatic fun logoutUser() {
        com.yjhb.android.feibang.App.saveUserInfo(null)
        removeSharedPreference(getAppContext(), "SPUserUUID")
    }

    // ---------------------------------------------------------------- requests

    /** Runs [observable] on the io scheduler and delivers to [observer] on the main thread. */
    @JvmStatic fun <T> subscribe(observable: Observable<T>?, observer: Observer<in T>) {
        observable?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe(observer)
    }

    @JvmStatic fun <T> subscribeBitmapAsync(observable: Observable<T>?, observer: Observer<in T>) = subscribe(observable, observer)
    @JvmStatic fun <T> request(observable: Observable<T>?, observer: Observer<in T>) = subscribe(observable, observer)
    @JvmStatic fun <T> res(observable: Observable<T>?, observer: Observer<in T>) = subscribe(observable, observer)
    @JvmStatic fun <T> subscribeStringAsync(observable: Observable<T>?, observer: Observer<in T>) = subscribe(observable, observer)

    // ---------------------------------------------------------------- clicks

    /** Sets a click listener that ignores clicks coming within [interval] ms of the last one it let through. */
    @JvmStatic fun setThrottledClick(view: View?, interval: Long, block: (View) -> Unit) {
        view?.setOnClickListener(object : View.OnClickListener {
            private var last: Long? = null
            override fun onClick(v: View) {
                val now = SystemClock.elapsedRealtime()
                val prev = last
                if (prev != null && now - prev < interval) return
                last = now
                block(v)
            }
        })
    }

    @JvmStatic fun setThrottledClick(view: View?, block: (View) -> Unit) = setThrottledClick(view, CLICK_INTERVAL, block)
    @JvmStatic fun setSafeClickListener(view: View?, block: (View) -> Unit) = setThrottledClick(view, block)
    @JvmStatic fun onSingleClick(view: View?, block: (View) -> Unit) = setThrottledClick(view, block)
    @JvmStatic fun throttleClick(view: View?, block: (View) -> Unit) = setThrottledClick(view, block)
    @JvmStatic fun setThrottledClickListener(view: View?, block: (View) -> Unit) = setThrottledClick(view, block)
    @JvmStatic fun setDebounceClickListener(view: View?, clickAction: (View) -> Unit) = setThrottledClick(view, clickAction)
    @JvmStatic fun setOnSingleClick(view: View?, block: (View) -> Unit) = setThrottledClick(view, block)
    @JvmStatic fun setSingleClickListener(view: View?, block: (View) -> Unit) = setThrottledClick(view, block)
    @JvmStatic fun debounce(view: View?, block: (View) -> Unit) = setThrottledClick(view, block)
    @JvmStatic fun setOnClickWithInterval(view: View?, block: (View) -> Unit) = setThrottledClick(view, block)
    @JvmStatic fun setClickWithDelay(view: View?, block: (View) -> Unit) = setThrottledClick(view, block)

    @JvmName("setSafeClickListenerExt") fun View.setSafeClickListener(block: (View) -> Unit) = setThrottledClick(this, block)
    @JvmName("onSingleClickExt") fun View.onSingleClick(block: (View) -> Unit) = setThrottledClick(this, block)
    @JvmName("throttleClickExt") fun View.throttleClick(block: (View) -> Unit) = setThrottledClick(this, block)
    @JvmName("setThrottledClickListenerExt") fun View.setThrottledClickListener(block: (View) -> Unit) = setThrottledClick(this, block)
    fun View.onClick(block: (View) -> Unit) = setThrottledClick(this, block)

    /** True when called again within [interval] ms of the last call that answered false. */
    @JvmStatic fun isWithinThrottleInterval(interval: Long): Boolean {
        val now = SystemClock.elapsedRealtime()
        val prev = lastThrottleTime
        if (prev != null && now - prev < interval) return true
        lastThrottleTime = now
        return false
    }

    // ---------------------------------------------------------------- views, dialogs, animations

    @JvmStatic fun createLoadingDialog(context: Context?): LoadingDialog2 = LoadingDialog(context ?: getCurrentContext())

    /** A message dialog with one "知道了" button. */
    @JvmStatic fun showInfoDialog(context: Context?, message: CharSequence?) {
        val activity = context as? Activity ?: getTopActivity() ?: return
        CommonDialog(activity).apply {
            this.message = message
            buildMessageView()
            setCancelText("")
            setSubmitText("知道了")
            show()
        }
    }

    /** What blacklisting the user (the review dialogs' "拉黑" box) does. */
    @JvmStatic fun showBlacklistDialog(context: Context?, userId: String?) =
        showInfoDialog(context, "拉黑后，该用户（ID:$userId）将无法报名您的悬赏（后续回收类型除外）；\n加入黑名单生效30天，30天后自动移除黑名单。")

    @JvmStatic fun showKeyboard(view: View?, context: Context?) {
        view ?: return
        val imm = (context ?: view.context).getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic fun copyToClipboard(context: Context?, text: String?) {
        val cm = (context ?: getAppContext()).getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        cm?.setPrimaryClip(ClipData.newPlainText("text", text ?: ""))
    }

    @JvmStatic fun createSizedPopupWindow(context: Context, contentView: View, width: Int, height: Int): PopupWindow =
        PopupWindow(contentView, width, height, true).apply {
            isOutsideTouchable = true
            setBackgroundDrawable(GradientDrawable().apply { setColor(0) })
        }

    /** The "refresh my task" confirmation (option 2 refreshes: RestoreTaskListener). */
    @JvmStatic fun createRefreshDialog(context: Context): app.dialog2.ConfirmDialog = app.dialog2.ConfirmDialog(context).apply {
        titleTv.text = "刷新任务"
        contentTv.text = "刷新后任务将排到大厅前列，确定刷新？"
        negativeBtn.text = "确定刷新"
        positiveBtn.text = "取消"
    }

    /** The fast-audit switch's confirmation, handed to [callback] to show with its listener. */
    @JvmStatic fun createFastDialog(context: Context, task: com.zx.core.code.entity.ManagerTask, callback: app.net.callback.ResultCallback<Any>) {
        val on = task.task.auditFast == 0
        callback.onResult(app.dialog2.ConfirmDialog(context).apply {
            titleTv.text = "快速审核"
            contentTv.text = if (on) "开启快速审核后，任务将展示在快速审核列表，请及时审核提交。确定开启？" else "确定关闭快速审核？"
            negativeBtn.text = if (on) "开启" else "关闭"
            positiveBtn.text = "取消"
        })
    }

    @JvmStatic fun createPopupWindow(context: Context, contentView: View): PopupWindow =
        createSizedPopupWindow(context, contentView, -2, -2)

    /** Lets [view] grow and shrink for ever. */
    @JvmStatic fun startPulseAnimation(view: View?) {
        view?.startAnimation(ScaleAnimation(1f, 1.1f, 1f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 600
            repeatCount = Animation.INFINITE
            repeatMode = Animation.REVERSE
        })
    }

    @JvmStatic fun createSlideInAnimation(): Animation =
        TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f).apply { duration = 300 }

    @JvmStatic fun createSlideOutAnimation(): Animation =
        TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f).apply { duration = 300 }

    // ---------------------------------------------------------------- system

    @JvmStatic fun isNetworkConnected(context: Context?): Boolean {
        val cm = (context ?: getAppContext()).getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        @Suppress("DEPRECATION")
        return cm.activeNetworkInfo?.isConnected == true
    }

    @JvmStatic fun createLaunchIntent(context: Context, packageName: String): Intent? =
        context.packageManager.getLaunchIntentForPackage(packageName)

    @JvmStatic fun isPackageLaunchable(context: Context, packageName: String?): Boolean =
        !packageName.isNullOrEmpty() && createLaunchIntent(context, packageName) != null

    @JvmStatic fun isWeChatInstalled(context: Context): Boolean = isPackageLaunchable(context, "com.tencent.mm")

    /** An intent that opens a downloaded spreadsheet in another app. */
    @JvmStatic fun createExcelOpenIntent(file: File): Intent = Intent(Intent.ACTION_VIEW).apply {
        setDataAndType(FileUtils.getFileUri(getAppContext(), file), "application/vnd.ms-excel")
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    @JvmStatic fun encodeUrl(text: String?): String = URLEncoder.encode(text ?: "", "UTF-8")

    @JvmStatic fun decodeUrl(text: String?): String = URLDecoder.decode(text ?: "", "UTF-8")

    // ---------------------------------------------------------------- WeChat

    @JvmStatic fun wx(): IWXAPI = wxApi ?: WXAPIFactory.createWXAPI(getAppContext(), WECHAT_APP_ID, true).also {
        it.registerApp(WECHAT_APP_ID)
        wxApi = it
    }

    /** Asks WeChat to authorize the login; its answer comes back to the WXEntryActivity. */
    @JvmStatic fun sendWechatAuth(): Boolean = wx().sendReq(SendAuth.Req().apply {
        scope = "snsapi_userinfo"
        state = "wechat_auth"
    })

    @JvmStatic fun startWeChatBind(): Boolean = sendWechatAuth()

    /** Hands an order string that the server prepared to Alipay (off the main thread); [callback] gets Alipay's result map. */
    @JvmStatic fun aliPay(activity: Activity, orderStr: String?, callback: app.net.callback.ResultCallback<Map<String, String>?>) {
        Observable.create(app.helper.PayObservable(activity, orderStr)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onResult(it) }, { LogUtils.logThrowable(LogUtils.tag, it) })
    }

    @JvmStatic fun payWithAlipay(activity: Activity, orderStr: String?, callback: app.net.callback.ResultCallback<Map<String, String>?>) =
        aliPay(activity, orderStr, callback)

    @JvmStatic fun payByAlipay(activity: Activity, orderStr: String?, callback: app.net.callback.ResultCallback<Map<String, String>?>) =
        aliPay(activity, orderStr, callback)

    /** Hands an order that the server prepared to WeChat Pay; false when WeChat can't take it. */
    @JvmStatic fun sendWechatPay(activity: Activity?, sign: String?, prepayId: String?, nonceStr: String?, timestamp: String?): Boolean =
        wx().sendReq(PayReq().apply {
            appId = WECHAT_APP_ID
            partnerId = WECHAT_PARTNER_ID
            this.prepayId = prepayId
            this.nonceStr = nonceStr
            timeStamp = timestamp
            packageValue = "Sign=WXPay"
            this.sign = sign
        })

    // ---------------------------------------------------------------- files

    /** Downloads [url] into the folder [dirPath] on a background thread, reporting to [listener]. */
    @JvmStatic fun downloadFile(url: String?, dirPath: String, listener: DownloadListener?) {
        AppGlobal.getInstance().threadPool.ioExecutor.execute {
            try {
                val response = OkHttpClient().newCall(Request.Builder().url(url!!).build()).execute()
                val body = response.body
                if (!response.isSuccessful || body == null) throw IllegalStateException("HTTP " + response.code)
                val name = Uri.parse(url).lastPathSegment ?: System.currentTimeMillis().toString()
                val file = File(dirPath, name).apply { parentFile?.mkdirs() }
                val total = body.contentLength()
                var done = 0L
                body.byteStream().use { input ->
                    FileOutputStream(file).use { out ->
                        val buf = ByteArray(8192)
                        while (true) {
                            val n = input.read(buf)
                            if (n < 0) break
                            out.write(buf, 0, n)
                            done += n
                            listener?.onProgress(total, done)
                        }
                    }
                }
                listener?.onSuccess(file.absolutePath)
            } catch (e: Exception) {
                LogUtils.logThrowable(LogUtils.tag, e)
                listener?.onFailure(url)
            }
        }
    }

    /** Preview entries for the image URLs, each opening from [imageView]'s place on screen. */
    @JvmStatic fun createImagePreviewInfos(urls: List<*>?, imageView: ImageView?): List<ImageViewInfo> =
        urls.orEmpty().map { url ->
            ImageViewInfo(url.toString()).also { imageView?.getGlobalVisibleRect(it.bounds) }
        }

    // ---------------------------------------------------------------- bitmaps

    /** Saves [bitmap] as a PNG named [fileName] in the pictures folder, then hands the file's path to [callback]. */
    @JvmStatic fun saveBitmapWithCallback(bitmap: Bitmap?, activity: Activity, fileName: String, callback: Function1<Any?, Any?>?) {
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        val file = File(dir, "$fileName.png")
        if (saveBitmap(bitmap, file, Bitmap.CompressFormat.PNG, false)) {
            activity.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))
            callback?.invoke(file.absolutePath)
        } else {
            showErrorToastBottom("保存失败")
        }
    }

    @JvmStatic fun saveBitmap(bitmap: Bitmap?, file: File, format: Bitmap.CompressFormat, recycle: Boolean): Boolean {
        if (bitmap == null || bitmap.isRecycled) return false
        return try {
            file.parentFile?.mkdirs()
            FileOutputStream(file).use { bitmap.compress(format, 100, it) }
        } catch (e: Exception) {
            LogUtils.logThrowable(LogUtils.tag, e)
            false
        } finally {
            if (recycle) bitmap.recycle()
        }
    }

    /** A copy of [base] with [overlay] drawn at ([left], [top]). */
    @JvmStatic fun overlayBitmap(base: Bitmap, overlay: Bitmap, left: Float, top: Float): Bitmap {
        val out = Bitmap.createBitmap(base.width, base.height, base.config ?: Bitmap.Config.ARGB_8888)
        Canvas(out).apply {
            drawBitmap(base, 0f, 0f, null)
            drawBitmap(overlay, left, top, null)
        }
        return out
    }

    /** True for a missing bitmap or one whose pixels are all blank. */
    @JvmStatic fun isBitmapEmpty(bitmap: Bitmap?): Boolean {
        if (bitmap == null || bitmap.width == 0 || bitmap.height == 0) return true
        return bitmap.sameAs(Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888))
    }

    // ---------------------------------------------------------------- dates, money

    /** "X天X小时X分钟" for a duration in ms. */
    @JvmStatic fun formatDuration(millis: Long): String {
        val minutes = millis / 60_000
        val days = minutes / (24 * 60)
        val hours = minutes / 60 % 24
        val sb = StringBuilder()
        if (days > 0) sb.append(days).append("天")
        if (hours > 0) sb.append(hours).append("小时")
        if (days == 0L) sb.append(minutes % 60).append("分钟")
        return sb.toString()
    }

    /** The index of [end]'s time among the day's [interval]-minute slots. */
    @JvmStatic fun getIntervalCount(start: Calendar?, end: Calendar, interval: Int): Int =
        (end.get(Calendar.HOUR_OF_DAY) * 60 + end.get(Calendar.MINUTE)) / interval

    /** Whole calendar days from [start]'s date to [end]'s date. */
    @JvmStatic fun getDaysBetween(start: Calendar, end: Calendar): Int {
        fun day(c: Calendar) = Calendar.getInstance(c.timeZone).apply {
            clear(); set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH))
        }.timeInMillis
        return ((day(end) - day(start) + 43_200_000L) / 86_400_000L).toInt()
    }

    @JvmStatic fun compareCalendars(a: Calendar, b: Calendar): Int = a.compareTo(b)

    /** A paid amount with two decimals. */
    @JvmStatic fun parsePayMoney(money: BigDecimal?): BigDecimal = (money ?: BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP)
}

// ---------------------------------------------------------------- the same helpers as top-level functions of app.net.core

val dp1px: Int get() = AppUtils.getDp1Px()
/** [this] dp in px */
val Int.dp: Int get() = AppUtils.dpToPx(this)

fun spToPx(sp: Number): Float = AppUtils.spToPx(sp)

fun currentActivity(): Activity? = AppUtils.currentActivity()

fun formatTimestamp(seconds: Long): String = DateUtils.formatTimestamp(seconds)

fun Activity.launchActivity(cls: Class<*>) = AppUtils.startActivityOfClass(this, cls)
fun launchActivity(context: Context?, cls: Class<*>) = AppUtils.startActivityOfClass(context, cls)
fun openActivity(context: Context?, cls: Class<*>) = AppUtils.startActivityOfClass(context, cls)
fun dpToPx(dp: Number): Int = AppUtils.dpToPx(dp)
fun startPulseAnimation(view: View?) = AppUtils.startPulseAnimation(view)

fun showInfoToastBottom(msg: CharSequence?) = AppUtils.showInfoToastBottom(msg)
fun showLightToastBottom(msg: CharSequence?) = AppUtils.showLightToastBottom(msg)
fun showLightLongToastBottom(msg: CharSequence?) = AppUtils.showLightLongToastBottom(msg)
fun showLightLongToastCenter(msg: CharSequence?) = AppUtils.showLightLongToastCenter(msg)
fun showDarkToastCenter(msg: CharSequence?) = AppUtils.showDarkToastCenter(msg)
fun showSuccessToast(msg: CharSequence?) = AppUtils.showSuccessToast(msg)
fun showFailureToast(msg: CharSequence?) = AppUtils.showFailureToast(msg)
fun showToast(msg: CharSequence?) = AppUtils.showToast(msg)
fun showLightToastCenter(msg: CharSequence?) = AppUtils.showLightToastCenter(msg)
fun showDarkToastBottom(msg: CharSequence?) = AppUtils.showDarkToastBottom(msg)
fun showDoneToastCenter(msg: CharSequence?) = AppUtils.showDoneToastCenter(msg)
fun showError(msg: CharSequence?) = AppUtils.showErrorToastBottom(msg)
fun showWarning(msg: CharSequence?) = AppUtils.showLightLongToastCenter(msg)
fun CharSequence?.toast() = AppUtils.showToast(this)
fun CharSequence?.showTip() = AppUtils.showDarkToastCenter(this)
/** Logs the user out and restarts the app at its launcher screen. */
fun exitLogin(activity: Activity) {
    AppUtils.logoutUser()
    AppUtils.finishAllActivities()
    activity.packageManager.getLaunchIntentForPackage(activity.packageName)?.let { activity.startActivity(it) }
}
/** Posts this event (with [param]) on the app's EventBus. */
fun String.postEvent(param: Any? = null) = app.util.TextHelper.postEvent(this, param, org.greenrobot.eventbus.EventBus.getDefault())

@JvmName("applyForegroundColorToKeywordsExt")
fun CharSequence?.applyForegroundColorToKeywords(color: Int, vararg keywords: String?) = AppUtils.applyForegroundColorToKeywords(this, color, *keywords)
fun applyForegroundColorToKeywords(text: CharSequence?, color: Int, vararg keywords: String?) = AppUtils.applyForegroundColorToKeywords(text, color, *keywords)
fun CharSequence?.highlight(color: Int, vararg keywords: String?) = AppUtils.applyForegroundColorToKeywords(this, color, *keywords)
fun CharSequence?.highlightText(color: Int, vararg keywords: String?) = AppUtils.applyForegroundColorToKeywords(this, color, *keywords)
@JvmName("applyRelativeSizeSpansExt")
fun CharSequence?.applyRelativeSizeSpans(size: Float, vararg keywords: String?) = AppUtils.applyRelativeSizeSpans(this, size, *keywords)
fun applyRelativeSizeSpans(text: CharSequence?, size: Float, vararg keywords: String?) = AppUtils.applyRelativeSizeSpans(text, size, *keywords)
fun CharSequence?.relativeSize(size: Float, vararg keywords: String?) = AppUtils.applyRelativeSizeSpans(this, size, *keywords)
fun CharSequence?.applyRelativeSizeSpan(start: Int, end: Int, size: Float) = AppUtils.applyRelativeSizeSpan(this, start, end, size)
@JvmName("applyStyleSpansToKeywordsExt")
fun CharSequence?.applyStyleSpansToKeywords(style: Int, vararg keywords: String?) = AppUtils.applyStyleSpansToKeywords(this, style, *keywords)
fun applyStyleSpansToKeywords(text: CharSequence?, style: Int, vararg keywords: String?) = AppUtils.applyStyleSpansToKeywords(text, style, *keywords)
fun CharSequence?.applyClickableSpans(onTextClickListener: OnTextClickListener?, vararg keywords: String?) = AppUtils.applyClickableSpans(this, onTextClickListener, *keywords)
fun getClickSpan(text: CharSequence?, listener: OnTextClickListener?, vararg keywords: String?) = AppUtils.applyClickableSpans(text, listener, *keywords)
fun createTextClickSpan(text: CharSequence?, listener: OnTextClickListener?, vararg keywords: String?) = AppUtils.applyClickableSpans(text, listener, *keywords)

fun putSharedPreference(context: Context?, key: String, value: Any?) = AppUtils.putSharedPreference(context, key, value)
fun getSharedPreference(context: Context?, key: String, default: Any?): Any? = AppUtils.getSharedPreference(context, key, default)
fun Context.saveBoolean(key: String, value: Boolean) = AppUtils.putSharedPreference(this, key, value)

@JvmName("subscribeBitmapAsyncExt")
fun <T> Observable<T>.subscribeBitmapAsync(observer: Observer<in T>) = AppUtils.subscribe(this, observer)
fun <T> subscribeBitmapAsync(observable: Observable<T>?, observer: Observer<in T>) = AppUtils.subscribe(observable, observer)
fun <T> Observable<T>.subscribeAsync(observer: Observer<in T>) = AppUtils.subscribe(this, observer)
fun <T> subscribeRequest(observable: Observable<T>?, observer: Observer<in T>) = AppUtils.subscribe(observable, observer)

fun Activity.createLoadingDialog(): LoadingDialog2 = AppUtils.createLoadingDialog(this)
fun createLoadingDialog(context: Context?): LoadingDialog2 = AppUtils.createLoadingDialog(context)

fun View.setThrottledClick(onClick: (View) -> Unit) = AppUtils.setThrottledClick(this, onClick)
fun View.setSafeClickListener(block: (View) -> Unit) = AppUtils.setThrottledClick(this, block)
fun View.onSingleClick(block: (View) -> Unit) = AppUtils.setThrottledClick(this, block)
fun View.singleClick(block: (View) -> Unit) = AppUtils.setThrottledClick(this, block)
fun View.clickThrottled(block: (View) -> Unit) = AppUtils.setThrottledClick(this, block)
fun View.throttledClick(block: (View) -> Unit) = AppUtils.setThrottledClick(this, block)
fun View.bindThrottledClick(block: (View) -> Unit) = AppUtils.setThrottledClick(this, block)
fun View.onDebouncedClick(block: (View) -> Unit) = AppUtils.setThrottledClick(this, block)
fun View.setDebouncedClick(action: (View) -> Unit) = AppUtils.setThrottledClick(this, action)
fun View.setDebouncedClickListener(block: (View) -> Unit) = AppUtils.setThrottledClick(this, block)
fun View.setDebounceClickListener(block: (View) -> Unit) = AppUtils.setThrottledClick(this, block)
fun View.setOnDebouncedClick(listener: (View) -> Unit) = AppUtils.setThrottledClick(this, listener)
fun View.clickWithoutRepeating(block: (View) -> Unit) = AppUtils.setThrottledClick(this, block)
fun View.throttleClick(block: (View) -> Unit) = AppUtils.setThrottledClick(this, block)
fun View.onClick(block: (View) -> Unit) = AppUtils.setThrottledClick(this, block)
fun View.regClick(block: (View) -> Unit) = AppUtils.setThrottledClick(this, block)
fun View.cancel(block: (View) -> Unit) = AppUtils.setThrottledClick(this, block)
fun View.setOnSingleClickListener(listener: (View) -> Unit) = AppUtils.setThrottledClick(this, listener)

fun BigDecimal?.parsePayMoney(): BigDecimal = AppUtils.parsePayMoney(this)
