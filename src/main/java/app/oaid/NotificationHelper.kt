/*
 * Posts local notifications for two message kinds through NotificationCompat. notifyMessage routes
 * type 1 to the chat channel under id 1001, opening IMActivity, and type 2 to the system channel
 * under id 1002, opening MsgNoticeActivity. It counts unread items from UnReadManager for the
 * title and badge, and other types are ignored. Each kind has its own Debouncer, and its work runs
 * inside postDebounced. Because each kind reuses one notification id, a new post replaces that
 * kind's previous notification instead of stacking.
 */
package app.oaid

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import app.image.Debouncer
import com.tencent.qcloud.tim.uikit.UnReadManager
import com.yjhb.android.feibang.R
import com.zx.core.code.activity.IMActivity
import com.zx.core.code.activity.MsgNoticeActivity

class NotificationHelper private constructor() {
    private val chatQueue = Debouncer()
    private val systemQueue = Debouncer()

    companion object {

        // Singleton instance
        @Volatile
        private var instance: NotificationHelper? = null

        // Double-checked locking: the @Volatile read skips the lock once the instance exists, and
        // the second check inside synchronized stops two threads from each creating one.
        fun getInstance(): NotificationHelper {
            return instance ?: synchronized(this) {
                instance ?: NotificationHelper().also { instance = it }
            }
        }
    }

    private fun createNotification(
        context: Context,
        type: Int,
        channelId: String,
        title: String,
        content: String,
        badgeNumber: Int
    ): Notification {
        // Intent/PendingIntent
        val targetActivity = if (type == 1) IMActivity::class.java else MsgNoticeActivity::class.java

        // Request code 0 is shared, but the two target activities differ, so the intents are
        // distinct and each kind gets its own PendingIntent; a mutability flag such as
        // FLAG_IMMUTABLE is mandatory from Android 12.
        val resultPendingIntent = PendingIntent.getActivity(
            context,
            0,
            Intent(context, targetActivity),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Create notification
        val bigIcon = BitmapFactory.decodeResource(context.resources, R.mipmap.logo)

        return NotificationCompat.Builder(context, channelId).apply {
            setContentTitle(title)
            setContentText(content)
            setContentIntent(resultPendingIntent)
            setAutoCancel(true)
            // A count of 0 or 1 shows no number, e.g. 1 gives 0 and 3 gives 3.
            setNumber(if (badgeNumber <= 1) 0 else badgeNumber)
            // From Android 8 the channel decides sound and vibration, so these two settings only
            // take effect on older versions.
            setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            setVibrate(longArrayOf(100, 200, 100, 200))
            setSmallIcon(R.mipmap.logo)
            setWhen(System.currentTimeMillis())
            setLargeIcon(bigIcon)
        }.build()
    }

    /**
     * NotificationChannel exists only from Android 8, hence the version check; creating a channel
     * that already exists does not reset its importance, so repeating this before every post keeps
     * user changes.
     */
    private fun createChannels(context: Context) {
        // Create Notification Channels for Android O+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val chatChannel = NotificationChannel(
                "chat",
                "用户消息",
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                description = "来自用户的聊天消息"
            }

            val systemChannel = NotificationChannel(
                "system",
                "系统通知",
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                description = "系统重要通知"
            }

            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(chatChannel)
            notificationManager.createNotificationChannel(systemChannel)
        }
    }

    fun notifyMessage(context: Context, type: Int, title: String, msg: String) {
        when (type) {
            1 -> {
                chatQueue.postDebounced {
                    createChannels(context)
                    val notificationManager =
                        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    val date = UnReadManager.getInstance()
                    // Adds one to the stored unread message count: with 2 stored the title shows 3
                    // unread and the badge is 3; with 0 stored the count is 1, so the plain title
                    // and no badge number are used.
                    val unReadCount = date.getUnreadMsg() + 1
                    notificationManager.notify(
                        1001, createNotification(
                            context, type,
                            "chat",
                            if (unReadCount > 1) "用户消息(${unReadCount}条未读)" else "用户消息",
                            "$title:$msg",
                            unReadCount
                        )
                    )
                }
            }
            2 -> {
                systemQueue.postDebounced {

                    createChannels(context)
                    val notificationManager =
                        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    val date = UnReadManager.getInstance()
                    // Sums four unread counters, e.g. 1+0+2+0 gives 3 and a title of title
                    // followed by (3条未读); a total of 0 or 1 keeps the plain title.
                    val unReadCount =
                        date.getUncheck() +
                                date.getUnreadSys() +
                                date.getUnreadTask() +
                                date.getUnreadReport()

                    notificationManager.notify(
                        1002, createNotification(
                            context, type,
                            "system",
                            if (unReadCount > 1) "$title($unReadCount" + "条未读)" else title,
                            msg,
                            unReadCount
                        )
                    )
                }
            }
        }
    }
}
