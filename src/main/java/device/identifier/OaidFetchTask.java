/*
 * Resolves a device identifier and stores it in the shared AtomicReference, which is the only
 * output of run. A non-empty value saved under deviceOaid through SpTool takes precedence and is
 * stored unchanged. Otherwise the IdentifierManager's provider is asked, in order, whether it is
 * installed, whether it is supported, and then for its id. A non-empty id is stored behind
 * IdentifierConstants.ID_PREFIX, and if no id is obtained null is stored. run writes context and
 * ready back into the IdentifierManager, so that state is shared with every other user of the same
 * manager.
 */
package device.identifier;

import android.content.Context;

import com.obvavo.sdk.android.base.tools.LogTool;
import com.obvavo.sdk.android.base.tools.SpTool;
import com.obvavo.sdk.android.base.utils.StringUtils;

import device.config.IdentifierConstants;

import java.util.concurrent.atomic.AtomicReference;

public final class OaidFetchTask implements Runnable {
    public final IdentifierManager oaidHelper;
    public final AtomicReference resultRef;

    public final Context context;

    @Override
    public final void run() {
        IdentifierManager oaidHelperRef = oaidHelper;
        final AtomicReference resultRef = this.resultRef;
        Context contextRef = this.context;
        String getSystem = null;
        String userDefinedDevicedOaid = SpTool.getString(contextRef, "deviceOaid", null);
        String deviceId;
        if (StringUtils.isEmpty(userDefinedDevicedOaid)) {
            StringBuilder oaidReal = new StringBuilder().append(IdentifierConstants.ID_PREFIX);
            try {
                if (oaidHelperRef.provider != null && contextRef != null) {
                    // The application context is stored on the manager, not the given one, and
                    // only when a provider exists.
                    oaidHelperRef.context = contextRef.getApplicationContext();
                }
                boolean installed = false;
                try {
                    if (oaidHelperRef.context != null && oaidHelperRef.provider != null) {
                        installed = oaidHelperRef.provider.isInstalled(oaidHelperRef.context);
                    }
                } catch (final Throwable thr) {
                }
                // ready is written only when the provider reports installed; otherwise its earlier
                // value stays and still decides whether getId is attempted.
                if (installed) {
                    oaidHelperRef.ready = oaidHelperRef.provider.isSupported(oaidHelperRef.context);
                }
                if (oaidHelperRef.ready) {
                    String id = null;
                    try {
                        if (oaidHelperRef.context != null && oaidHelperRef.provider != null && oaidHelperRef.ready) {
                            id = oaidHelperRef.provider.getId(oaidHelperRef.context);
                        }
                    } catch (final Throwable thr) {
                    }
                    if (StringUtils.isNotEmpty(id)) {
                        getSystem = id;
                    }
                }
            } catch (final Exception e) {
                LogTool.v("INFO_LOGTAG<--->", "getSystem Exception", e);
            }
            deviceId = getSystem == null ? null : oaidReal.append(getSystem).toString();
        } else {
            deviceId = userDefinedDevicedOaid;
        }
        resultRef.set(deviceId);
    }

    public OaidFetchTask(IdentifierManager oaidHelper, AtomicReference resultRef, Context context) {
        this.oaidHelper = oaidHelper;
        this.resultRef = resultRef;
        this.context = context;
    }
}
