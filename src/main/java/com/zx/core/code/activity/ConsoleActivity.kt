/*
 * A debug console in which an EditText acts as a command line. On each editor action, the last
 * line of the text is split on spaces and passed to handleCommand. "host" stores a server address,
 * picked by number or, for 5, taken from the next word; the change applies after a restart. "go c"
 * opens a chat with optional extra arguments, and "go h5" opens an H5 page. Any exception a
 * command throws is appended to the text field instead of crashing.
 */
package com.zx.core.code.activity
import com.yjhb.android.feibang.R

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.base.net.NetworkApi
import app.helper.AppHelper
import app.helper.PrefUtils
import app.net.core.AppUtils
import app.net.core.LogUtils
import app.resource.ids.ViewIds

class ConsoleActivity : BaseActivity<NetworkApi<*, *>>() {

    override fun createPresenter(): NetworkApi<*, *>? = null

    override fun onInitUI() {
    }

    override fun onInitData() {
    }

    override fun onRegEvent() {
        (getViewById(ViewIds.console_et) as EditText).setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                try {
                    val input = (getViewById(ViewIds.console_et) as EditText).text.toString()
                    // Only the last line runs. For example, "abc\nhost 2" runs ["host","2"]. split
                    // always yields at least one element, so an empty field passes [""], which
                    // matches no command.
                    val commands = input.split("\n")
                    if (commands.isNotEmpty()) {
                        val values = commands.last().split(" ")
                        handleCommand(this@ConsoleActivity, values)
                    }
                } catch (e: Exception) {
                    (getViewById(ViewIds.console_et) as EditText).setText(
                            StringBuilder((getViewById(ViewIds.console_et) as EditText).text.toString())
                                    .append(e.toString())
                    )
                }
                // Returning false leaves the editor action to the default handling.
                return false
            }
        })
    }

    override fun getContentLayoutId(): Int = R.layout.console_activity

    override fun isSteep(): Boolean = false

    private var mViewCache: HashMap<Int, View>? = null

    /**
     * Same lazy view cache as in the other activities; a null lookup is retried on the next call.
     */
    fun getViewById(resId: Int): View? {
        if (mViewCache == null) {
            mViewCache = HashMap()
        }
        var contentView: View? = mViewCache!![resId]
        if (contentView == null) {
            contentView = findViewById(resId)
            mViewCache!![resId] = contentView
        }
        return contentView
    }

    companion object{
        fun handleCommand(activity: ConsoleActivity, values: List<String>) {
            if (values.isEmpty()) return
            LogUtils.info(LogUtils.tag, "args:$values")
            when (values[0]) {
                "host" -> {
                    // A missing second word throws an index error, which the console appends to
                    // its text.
                    when (values[1]) {
                        "1" -> PrefUtils.setHost("https://v5.workapp.example/")
                        "2" -> PrefUtils.setHost("https://pre.taskapp.example/")
                        "3" -> PrefUtils.setHost("https://gateway.taskapp.example/")
                        "4" -> PrefUtils.setHost("http://sparegateway.taskapp.example")
                        "5" -> PrefUtils.setHost(values[2])
                    }
                    // Shown even when the number matched no case, and then reports the host left
                    // unchanged.
                    AppUtils.showInfoToastBottom("服务器已切换：${PrefUtils.getHost()}，重启生效！")
                }
                "go" -> {
                    when {
                        values[1] == "c" -> {
                            // Only values[2] is required. For example, "go c 42 Bob 1" calls
                            // openChat(activity, "42", "Bob", 1, null), and a non-numeric fifth
                            // word throws NumberFormatException into the console.
                            AppHelper.openChat(
                                activity,
                                values[2],
                                if (values.size > 3) values[3] else "",
                                if (values.size > 4) values[4].toInt() else 0,
                                if (values.size > 5) values[5] else null
                            )
                        }
                        values[1] == "h5" -> {
                            AppHelper.openH5Page(activity, "", null)
                        }
                    }
                }
            }
        }
    }
}
