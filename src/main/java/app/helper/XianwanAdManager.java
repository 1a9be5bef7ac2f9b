/*
 * Sets up the ad-wall SDK on construction and, for a logged-in user, opens its ad page. The
 * constructor initializes XWAdSdk with the application and credentials and turns its logging off;
 * showAd passes the user id from App.instance, a styled action bar and the OAID given at
 * construction.
 */
package app.helper;

import android.app.Activity;

import com.sysaro.android.zxlib.base.BaseApplication;
import com.xianwan.sdklibrary.helper.XWADPage;
import com.xianwan.sdklibrary.helper.XWADPageConfig;
import com.xianwan.sdklibrary.helper.XWAdSdk;
import com.yjhb.android.feibang.App;
import com.yjhb.android.feibang.R;

public class XianwanAdManager {
    public static XianwanAdManager instance;
    public Activity activity;
    public String oaid;

    public XianwanAdManager(Activity activity, String oaid) {
        this.activity = activity;
        this.oaid = oaid;
        XWAdSdk.init(BaseApplication.application, "YOUR_APP_ID", "YOUR_APP_SECRET");//实例化SKD
        XWAdSdk.showLOG(false);
    }

    public void showAd() {
        // Without a login showAd does nothing; AppHelper.checkLogin decides.
        if (AppHelper.checkLogin(activity)) {
            //广告页面UI配置
            XWADPage.jumpToAD(new XWADPageConfig.Builder(App.instance.getId())
                    .pageType(0)
                    .actionBarBgColor("#FF4732")
                    .actionBarTitle("简单游戏")
                    .actionBarBackImageRes(R.drawable.icon_back)
                    .msaOAID(oaid)
                    .build());
        }
    }

}
