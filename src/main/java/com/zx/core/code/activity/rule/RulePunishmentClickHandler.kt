/*
 * Handles clicks on the rules screen, choosing its action by the type code given at construction.
 * Type 0 opens a full-screen preview of the rules image, and type 1 finishes the screen. Any other
 * code does nothing. In both cases the host is cast to RulePunishmentActivity, so passing any
 * other object throws ClassCastException on click.
 */
package com.zx.core.code.activity.rule

import android.app.Activity
import android.content.Intent
import android.view.View
import app.preview.PreviewState
import app.constants.Constants
import com.sysaro.android.zxlib.view.preview.enitity.ImageViewInfo
import com.sysaro.android.zxlib.view.preview.ui.PreviewActivity

class RulePunishmentClickHandler(private val type:Int, private val host:Any):View.OnClickListener{
    override fun onClick(v: View?) {
        when(type){
            0->{
                // 图片预览
                val url = Constants.RULES_IMAGE_URL
                // 构建Bean信息
                val info = ImageViewInfo(url)
                // Assumes the clicked view is never null; it writes the view's visible on-screen
                // rectangle into the info's bounds, which travel with the info in the intent.
                v!!.getGlobalVisibleRect(info.bounds)
                // 启动
                val activity: Activity = host as RulePunishmentActivity
                val intent = Intent()
                // Position 0 selects the only entry in the one-item list built on the next line.
                intent.putExtra("com.xuexiang.xui.widget.preview.KEY_POSITION", 0)
                intent.putParcelableArrayListExtra("com.xuexiang.xui.widget.preview.KEY_IMAGE_PATHS", ArrayList<ImageViewInfo>().apply { add(info) })
                // Dragging is switched off in the preview.
                intent.putExtra("com.xuexiang.xui.widget.preview.KEY_DRAG", false)
                intent.setClass(activity, PreviewActivity::class.java)
                // 清除预览的静态状态
                PreviewState.videoCallback = null
                PreviewState.listener = null
                activity.startActivity(intent)
                // Passing zero for both animations turns off the default activity transition.
                activity.overridePendingTransition(0, 0)
            }
            1->(host as RulePunishmentActivity).finish()
        }
    }
}
