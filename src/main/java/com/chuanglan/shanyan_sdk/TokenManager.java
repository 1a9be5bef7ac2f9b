/*
 * Fetches a device token from a provider chosen by device type and caches it in shared preferences
 * under TOKEN_DV. initToken drives the flow: initContext stores the application context, checks
 * support and initializes the provider, and only then is the token read. Failures at any step give
 * no token rather than an exception.
 */
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import com.obvavo.sdk.android.base.utils.StringUtils;

public class TokenManager {
  private static TokenManager instance;

  private DeviceInfoProvider tokenProvider = ProviderFactory.createProvider(DeviceInfo.getInstance().getDeviceType());

  private boolean checked = false;

  private boolean available = false;

  private Context context;

  /**
   * Creates the instance on the first call and returns that same one afterward.
   */
  public static TokenManager getInstance() {
    if (instance == null) {
      instance = new TokenManager();
    }

    return instance;
  }

  private void initContext(Context context) {
    if (tokenProvider != null && context != null) {
      this.context = context.getApplicationContext();
    }

    // checkSupport reads the context set just above, so this order matters. available stays false
    // unless the provider is supported and initializes.
    this.checked = checkSupport();
    if (checked) {
      this.available = tokenProvider.initialize(this.context);
    }
  }

  public void initToken(Context context) {
    try {
      String tokenDv = SharedPrefs.getString(context, TokenKeys.TOKEN_DV, "-1");
      // "-1" marks that no token is cached. A fetch happens only when enabled and nothing is
      // cached, so a stored token stops later fetches.
      if (SdkConfig.tokenDvEnabled && "-1".equals(tokenDv)) {
        tokenDv = fetchToken(context);
        SdkLogger.info("LogInfoShanYanLogger", "init token dv", tokenDv);
        if (!StringUtils.isEmpty(tokenDv) && !"".equals(tokenDv)) {
          SharedPrefs.putString(context, TokenKeys.TOKEN_DV, tokenDv);
        } else {
          // Writing "-1" back on a null or empty result lets the next call retry.
          SharedPrefs.putString(context, TokenKeys.TOKEN_DV, "-1");
        }
      }
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  private String fetchToken(Context context) {
    initContext(context);
    if (available) {
      return readToken();
    }

    return null;
  }

  private String readToken() {
    try {
      if (context == null || tokenProvider == null || !available) {
        return null;
      }

      return tokenProvider.getToken(context);
    } catch (Throwable e) {

    }
    return null;
  }

  private boolean checkSupport() {
    try {
      if (context == null || tokenProvider == null) {
        return false;
      }

      return tokenProvider.isSupported(context);
    } catch (Throwable e) {

    }

    return false;
  }
}
