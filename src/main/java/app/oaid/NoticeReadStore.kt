/*
 * Stores a read flag for each notice in private shared preferences, keyed by the notice id as a
 * string, where 1 means read.
 */
package app.oaid

import android.content.Context
import app.net.core.AppUtils

/**
 * 公告已读状态管理
 */
object NoticeReadStore {
    @JvmField val instance: NoticeReadStore = this
    @JvmField var preferences =
        AppUtils.getAppContext().getSharedPreferences("NoticeReadManager", Context.MODE_PRIVATE)

    @JvmStatic fun removeNotice(id: Int) {
        // Also removes a "notice_"-prefixed key for the same id.
        preferences.edit().remove(id.toString()).remove("notice_$id").apply()
    }


    @JvmStatic fun isNoticeRead(id: Int): Boolean {
        return preferences.getInt(id.toString(), 0) == 1
    }

    @JvmStatic fun markNoticeRead(id: Int) {
        preferences.edit().putInt(id.toString(), 1).apply()
    }

    @JvmField var initialized = false
}
