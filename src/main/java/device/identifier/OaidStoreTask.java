/*
 * Keeps the device identifier the same in a download-folder file and in shared preferences, under
 * the manager's lock. A value found in the file is copied into preferences. Otherwise the
 * preference value is used, or failing that a fresh value from getDeviceId, which is saved to
 * preferences, and the chosen value is written to the file. If no source yields an identifier,
 * nothing is written.
 */
package device.identifier;

import android.content.Context;

import com.obvavo.sdk.android.base.tools.LogTool;
import com.obvavo.sdk.android.base.tools.SpTool;
import com.obvavo.sdk.android.base.utils.StringUtils;

import app.device.info.DeviceUtils;

import device.config.IdentifierConstants;

public final class OaidStoreTask implements Runnable {
    public final IdentifierManager oaidHelper;

    public final Context context;

    @Override
    public final void run() {
        IdentifierManager identifierManager = oaidHelper;
        Context contextRef = context;
        // Taken before the try, so the finally unlock also covers the early return and any
        // exception.
        identifierManager.lock.lock();
        try {
            String deviceIdByFile = DeviceUtils.findDownloadFolder(contextRef, IdentifierConstants.FILE_NAME, IdentifierConstants.ID_PREFIX);
            // The file takes priority, and preferences are checked only when it holds nothing.
            if (StringUtils.isEmpty(deviceIdByFile)) {
                String deviceIdBySp = SpTool.getString(contextRef, "deviceOaid", null);
                String getOAID;
                if (StringUtils.isEmpty(deviceIdBySp)) {
                    getOAID = identifierManager.getDeviceId(contextRef);
                    LogTool.v("INFO_LOGTAG<--->", "O_getPreSystem", getOAID);
                    if (StringUtils.isNotEmpty(getOAID)) {
                        SpTool.putString(contextRef, "deviceOaid", getOAID);
                    } else {
                        // Leaves without creating the file; the finally block still releases the
                        // lock.
                        return;
                    }
                } else {
                    getOAID = deviceIdBySp;
                }
                DeviceUtils.createDownloadDir(contextRef, getOAID, IdentifierConstants.FILE_NAME);
            } else {
                SpTool.putString(contextRef, "deviceOaid", deviceIdByFile);
            }
        } catch (final Exception e) {
            // Exceptions are logged and swallowed, so this runnable never throws to whatever runs
            // it.
            LogTool.v("INFO_LOGTAG<--->", "File Exception", e);
        } finally {
            identifierManager.lock.unlock();
        }
    }

    public OaidStoreTask(IdentifierManager oaidHelper, Context context) {
        this.oaidHelper = oaidHelper;
        this.context = context;
    }
}
