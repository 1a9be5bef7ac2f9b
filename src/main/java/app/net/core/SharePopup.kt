package app.net.core

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import app.helper.ShareClickListener2
import com.yjhb.android.feibang.R

/** The share menu (WeChat friends, Moments, other apps, copy link) at the bottom of [parent]. */
fun showPopupMenu(activity: Activity, parent: View, mode: Int) {
    val view = LayoutInflater.from(activity).inflate(R.layout.popup_share, null, false)
    val popup = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
    val ids = intArrayOf(R.id.share_cancel, R.id.share_session, R.id.share_timeline, R.id.share_platform, R.id.share_link)
    val v = ids.map { view.findViewById<View>(it) }
    val listener = ShareClickListener2(v[0], popup, v[1], activity, mode, v[2], v[3], v[4])
    v.forEach { it.setOnClickListener(listener) }
    popup.showAtLocation(parent, Gravity.BOTTOM, 0, 0)
}
