/*
 * Entry interface for host code; setters and showPopup return an SdkFacade so calls can be
 * chained.
 */
package sdk.entry;

import android.content.Context;

public interface SdkFacade {
    SdkFacade setConfig(String config);

    SdkFacade titleBarStyle(int titleBarColor, int titleColor, boolean isDark);

    void showAdList(Context context, String mediaId, int position);

    SdkFacade showPopup(Context context, String mainTitle, String subTitle, String headImg);
}
