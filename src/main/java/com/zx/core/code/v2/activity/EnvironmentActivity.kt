/*
 * A settings screen that switches the stored API host and H5 host between three fixed pairs
 * through PrefUtils, or opens ConsoleActivity. Each host switch logs the user out and shows a
 * notice dialog saying the change applies after a restart. The app is not restarted here.
 */
package com.zx.core.code.v2.activity
import com.yjhb.android.feibang.R

import android.widget.TextView
import app.helper.PrefUtils
import app.base.BaseDialog.DialogClickListener
import app.base.net.NetworkApi
import app.net.core.AppUtils.logoutUser
import app.net.core.openActivity
import app.net.core.setOnDebouncedClick
import com.zx.core.code.activity.ConsoleActivity

class EnvironmentActivity : BaseTitleActivity<NetworkApi<*, *>>(){

    companion object{
        // The new hosts only take effect after the app restarts
        private fun showRestartPrompt(activity: EnvironmentActivity){
            // The logout happens before the dialog appears, and the dialog's button only dismisses
            // it.
            logoutUser()
            activity.commonDialog.setOnClickListener(DialogClickListener { dialog, _ -> dialog.dismiss() })
            val commonDialog = activity.commonDialog
            commonDialog.findViewById<TextView>(R.id.title_tv)?.setText("提示")

            with(commonDialog){
                message = "环境已更改，重启后生效。"
                buildMessageView()
                setSubmitText("确定")
                show()
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_environment

    override fun createPresenter(): NetworkApi<*, *>? = null

    override fun initContent() {
        titleLayout.setTitle("环境管理")
    }

    override fun onInitData() {

    }

    override fun onRegEvent() {
        findViewById<TextView>(R.id.release_tv)?.setOnDebouncedClick{
            // Release pair: the production gateway and the production H5 host.
            PrefUtils.setHost("https://gateway.appservice.example/")
            PrefUtils.setH5Host("https://m.appservice.example/")
            showRestartPrompt(this)
        }
        findViewById<TextView>(R.id.test_tv)?.setOnDebouncedClick{
            // Test pair: both the gateway and the H5 host differ from release.
            PrefUtils.setHost("https://v5.appservice2.example/")
            PrefUtils.setH5Host("https://testh5.appservice.example/")
            showRestartPrompt(this)
        }
        findViewById<TextView>(R.id.h5pre_tv)?.setOnDebouncedClick{
            // This pair keeps the release gateway and changes only the H5 host.
            PrefUtils.setHost("https://gateway.appservice.example/")
            PrefUtils.setH5Host("https://preh5.appservice.example/")
            showRestartPrompt(this)
        }
        findViewById<TextView>(R.id.command_tv)?.setOnDebouncedClick {
            openActivity(this, ConsoleActivity::class.java)
            // This screen is closed, so going back from the console does not return here.
            finish()
        }
    }
}
