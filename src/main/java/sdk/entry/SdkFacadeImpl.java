/*
 * Implements SdkFacade by forwarding every call to the SdkManager singleton. The chained methods
 * return that SdkManager rather than this object, so later calls in a chain go to SdkManager
 * directly.
 */
package sdk.entry;

import android.content.Context;

import app.task.sdk.core.touch.SdkManager;
import app.task.sdk.core.util.CommonUtils;

public final class SdkFacadeImpl implements SdkFacade {
    /**
     * Created on the first getInstance call and returned on every later call.
     */
    public static SdkFacade instance;

    public static SdkFacade getInstance() {
        if (instance == null) {
            instance = new SdkFacadeImpl();
        }

        return instance;
    }

    @Override
    public SdkFacade setConfig(String cfg) {
        SdkManager tm = SdkManager.getInstance();
        tm.setConfig(cfg);
        return tm;
    }

    @Override
    public SdkFacade titleBarStyle(int titleBarColor, int titleColor, boolean isDark) {
        SdkManager tm = SdkManager.getInstance();
        tm.titleBarColor = titleBarColor;
        tm.titleColor = titleColor;
        // Colors are kept on SdkManager and also saved through CommonUtils under fixed keys.
        // isDark is only saved, not kept on the manager.
        CommonUtils.saveInt(tm.context, "title_bar_color", titleBarColor);
        CommonUtils.saveInt(tm.context, "title_color", titleColor);
        CommonUtils.saveBoolean(tm.context, "is_dark", isDark);
        return tm;
    }

    @Override
    public SdkFacade showPopup(Context context, String mainTitle, String subTitle, String headImg) {
        SdkManager tm = SdkManager.getInstance();
        // Forwards both titles, with null in place of an image argument and true as the final
        // flag.
        tm.showTaskPopup(context, mainTitle, subTitle, (String)null, true);
        return tm;
    }

    @Override
    public void showAdList(Context context, String media_id, int position) {
         SdkManager.getInstance().showAdList(context, media_id, position);
    }
}
