package device.identifier;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 通过 ContentProvider 方式获取 Id 的提供者。
 */
public class ContentProviderIdProvider implements IdProvider {
    /**
     * This flag belongs to each instance, but the result it guards is static, so a new instance
     * resolves again and overwrites sInstalled for all instances.
     */
    public boolean checked = false;
    public static boolean sInstalled;
    public static String sId;
    public String authority;

    public String path;

    public ContentProviderIdProvider(String authority, String path) {
        this.authority =  authority;
        this.path = path;
    }


    @Override
    public String getId(Context context) {
        // A null or empty cache starts a new query on each call, so a failed lookup is tried again
        // next time.
        if (TextUtils.isEmpty(sId)) {
            try {
                ContentResolver resolver = context.getContentResolver();
                Cursor cursor = resolver.query(Uri.parse("content://" + authority + "/" + path),
                        null,
                        null,
                        null,
                        null);

                if (cursor != null) {
                    cursor.moveToFirst();

                    // An empty cursor or a missing "value" column throws here, and the catch
                    // leaves sId null.
                    sId = cursor.getString(cursor.getColumnIndex("value"));
                }
            } catch (Throwable ignored) {
                sId = null;
            }
        }

        return sId;
    }

    @Override
    public boolean isInstalled(Context context) {
        if (checked) {
            return sInstalled;
        }

        try {
            PackageManager pm = context.getPackageManager();
            sInstalled = pm != null && pm.resolveContentProvider(authority, 0) != null;
        } catch (Throwable ignored) {
            sInstalled = false;
        }

        checked = true;
        return sInstalled;
    }

    @Override
    public boolean isSupported(Context context) {
        return true;
    }



}
