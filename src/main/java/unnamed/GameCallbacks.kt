package unnamed

import app.helper.AdLauncher
import app.helper.ShareHelper
import app.helper.XianwanAdManager
import app.net.callback.ResultCallback

/** The game tab's entries (HomeFragment2): once the device id is in (result true), the chosen game wall opens through its tool. */
object GameCallbacks {
    val xiaoWan = ResultCallback<Boolean> { if (it == true) XianwanAdManager.instance?.showAd() }
    val douYin = ResultCallback<Boolean> { if (it == true) ShareHelper.instance?.shareApp() }
    val wowan = ResultCallback<Boolean> { if (it == true) AdLauncher.instance?.launch() }
}
