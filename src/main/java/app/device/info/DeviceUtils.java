package app.device.info;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import com.obvavo.sdk.android.alive.camera.Camera1Api;
import com.obvavo.sdk.android.alive.interfaces.IAliveDetectedListener;
import com.obvavo.sdk.android.alive.manager.UserConfigManager;
import com.obvavo.sdk.android.base.async.MainHandler;
import com.obvavo.sdk.android.base.tools.LogTool;
import com.obvavo.sdk.android.base.tools.SpTool;
import com.obvavo.sdk.android.base.utils.PermissionUtils;
import com.obvavo.sdk.android.base.utils.StringUtils;

import app.config.Constant;
import app.device.info.cache.CacheHolderImpl;
import app.device.info.db.DatabaseImpl;
import app.device.info.sdk.SdkManager;
import app.device.info.sdk.impl.SdkManagerImpl;
import app.device.info.storage.StorageHolderImpl;
import app.util.TextHelper;
import app.sim.carrier.RomType;
import app.sim.carrier.SimUtils;
import device.identifier.IdentifierManager;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.UUID;

import javax.crypto.Cipher;

@SuppressWarnings("all")
public class DeviceUtils {

    public static Context appContext;
    public static CacheHolder cacheHolder;
    public static StorageHolder storageHolder;
    public static SdkManager sdkManager;
    public static int retryCount = 0;

    public static String findDownloadFolder(Context context, String dirPath, String folderName) {
        String folder = null;
        if (isBelowAndroidQ()) {
            if (PermissionUtils.checkPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") || Build.VERSION.SDK_INT < 23) {
                String parentPath = Environment.getExternalStorageDirectory().getAbsolutePath() + dirPath;
                ArrayList<String> dirNames = new ArrayList<>();

                try {
                    File[] files;
                    int count = (files = new File(parentPath).listFiles()).length;

                    for (int index = 0; index < count; ++index) {
                        File file;
                        if ((file = files[index]).isDirectory()) {
                            dirNames.add(file.getName());
                        }
                    }
                } catch (Exception ignored) {
                }
                LogTool.v("INFO_LOGTAG<--->", "dirList", dirPath, dirNames);
                if (dirNames.size() > 0) {
                    folder = dirNames.get(0);
                }
            }
        } else {
            folder = findDownloadFolderQ(context, folderName);
        }
        LogTool.v("INFO_LOGTAG<--->", dirPath, "cache", folder);
        return folder;
    }

    @SuppressLint({"MissingPermission"})
    public static String getImei(Context context, int slotIndex) {
        try {
            if (!PermissionUtils.checkPermission(context, "android.permission.READ_PHONE_STATE")) {
                return "";
            } else {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String imei = Build.VERSION.SDK_INT >= 26 ? telephonyManager.getImei(slotIndex) : getImeiByReflection(context, slotIndex);
                return imei;
            }
        } catch (Exception e) {
            return "";
        }
    }

    public static String getImeiByReflection(Context context, int slotIndex) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = (String) telephonyManager.getClass().getMethod("getImei", Integer.TYPE).invoke(telephonyManager, slotIndex);
            return imei;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint({"NewApi"})
    public static String findDownloadFolderQ(Context context, String folderName) {
        Cursor cursor = null;

        try {
            ContentResolver resolver = context.getContentResolver();
            cursor = resolver.query(MediaStore.Downloads.EXTERNAL_CONTENT_URI, null, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    int columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME);
                    String name = cursor.getString(columnIndex);
                    LogTool.v("INFO_LOGTAG<--->", "name", name, folderName);
                    if (StringUtils.isNotEmpty(name) && name.contains(folderName)) {
                        return name;
                    }
                }
            }
            return null;
        } catch (Exception ex) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static boolean createDownloadDir(Context context, String folderName, String dirPath) {
        if (Build.VERSION.SDK_INT >= 29) {
            return createDownloadFolderQ(context, folderName, dirPath);
        } else if (!PermissionUtils.checkPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") && Build.VERSION.SDK_INT >= 23) {
            return false;
        } else {
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + dirPath + folderName;
            File dirFile = new File(path);
            LogTool.v("INFO_LOGTAG<--->", "dirFile", dirFile);
            if (!dirFile.exists()) {
                return dirFile.mkdirs();
            } else {
                return false;
            }
        }
    }

    @SuppressLint({"NewApi"})
    public static boolean createDownloadFolderQ(Context context, String folderName, String dirPath) {
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        String relativePath = "Download" + dirPath + folderName;
        values.put(MediaStore.Downloads.RELATIVE_PATH, relativePath);
        Uri uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
        return uri != null;
    }

    /**
     * 关闭流
     */
    public static void closeOrThrow(Closeable closeable, String label) throws SQLException {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                throw wrapSqlException("could not close " + label, e);
            }
        }

    }

    public static SQLException wrapSqlException(String message, Throwable cause) {
        SQLException exception = null;
        if (cause instanceof SQLException) {
            exception = new SQLException(message, ((SQLException) cause).getSQLState());
        } else {
            exception = new SQLException(message);
        }

        exception.initCause(cause);
        return exception;
    }

    /*
     * 打开数据库
     */
    public static Database openDatabase(Database.Config config) {
        synchronized (DatabaseImpl.class) {
            if (config == null) {
                config = new Database.Config();
            }
            HashMap<Database.Config, DatabaseImpl> instances = DatabaseImpl.instances;
            DatabaseImpl database;
            if ((database = instances.get(config)) == null) {
                database = new DatabaseImpl(config);
                instances.put(config, database);
            } else {
                database.config = config;
            }

            SQLiteDatabase sqLiteDatabase = database.database;
            int oldVersion = sqLiteDatabase.getVersion();
            int newVersion;
            if (oldVersion != (newVersion = config.version)) {
                if (oldVersion != 0) {
                    Database.UpgradeListener listener = config.upgradeListener;
                    if (listener != null) {
                        listener.onUpgrade(database, oldVersion, newVersion);
                    } else {
                        database.reset();
                    }
                }

                sqLiteDatabase.setVersion(newVersion);
            }
            return database;
        }
    }

    public static CacheHolder getCacheHolder() {
        if (DeviceUtils.cacheHolder == null) {
            if (CacheHolderImpl.instance == null) {
                synchronized (CacheHolderImpl.lock) {
                    if (CacheHolderImpl.instance == null) {
                        CacheHolderImpl.instance = new CacheHolderImpl();
                    }
                }
            }
            DeviceUtils.cacheHolder = CacheHolderImpl.instance;
        }

        return DeviceUtils.cacheHolder;
    }

    public static StorageHolder getStorageHolder() {
        if (DeviceUtils.storageHolder == null) {
            if (StorageHolderImpl.instance == null) {
                synchronized (StorageHolderImpl.lock) {
                    if (StorageHolderImpl.instance == null) {
                        StorageHolderImpl.instance = new StorageHolderImpl();
                    }
                }
            }
            DeviceUtils.storageHolder = StorageHolderImpl.instance;
        }

        return DeviceUtils.storageHolder;
    }

    public static void initSdk(Context appContext) {
        if (SdkManagerImpl.instance == null) {
            synchronized (SdkManager.class) {
                if (SdkManagerImpl.instance == null) {
                    SdkManagerImpl.instance = new SdkManagerImpl();
                }
            }
        }
        SdkManager manager = SdkManagerImpl.instance;
        if (DeviceUtils.sdkManager == null) {
            DeviceUtils.sdkManager = manager;
        }
        if (DeviceUtils.appContext == null) {
            DeviceUtils.appContext = appContext;
        }
    }

    public static final String md5Hex(String text) {
        char[] hexDigits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = text.getBytes();
            digest.update(bytes);
            byte[] hash = digest.digest();
            char[] hex = new char[32];
            int position = 0;

            for (int index = 0; index < 16; ++index) {
                byte value = hash[index];
                hex[position++] = hexDigits[value >>> 4 & 15];
                hex[position++] = hexDigits[value & 15];
            }
            return (new String(hex)).toUpperCase();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getMacAddress() {
        try {
            List<NetworkInterface> interfaces;
            ListIterator<NetworkInterface> iterator = (interfaces = Collections.list(NetworkInterface.getNetworkInterfaces())).listIterator();

            while (iterator.hasNext()) {
                NetworkInterface networkInterface;
                if ((networkInterface = iterator.next()).getName().equalsIgnoreCase("wlan0")) {
                    byte[] hardwareAddress;
                    if ((hardwareAddress = networkInterface.getHardwareAddress()) == null) {
                        return "";
                    }
                    StringBuilder builder = new StringBuilder();
                    int length = hardwareAddress.length;
                    for (int index = 0; index < length; ++index) {
                        byte value = hardwareAddress[index];
                        builder.append(String.format("%02X:", value));
                    }

                    if (builder.length() > 0) {
                        builder.deleteCharAt(builder.length() - 1);
                    }

                    return builder.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }

    public static String getLocalIp() {
        String localIp = "";
        try {
            Iterator<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator();

            while (true) {
                while (interfaces.hasNext()) {
                    Iterator<InetAddress> addresses = Collections.list(interfaces.next().getInetAddresses()).iterator();

                    while (addresses.hasNext()) {
                        InetAddress address;
                        if (!(address = addresses.next()).isLoopbackAddress() && address instanceof Inet4Address) {
                            localIp = address.getHostAddress();
                        }
                    }
                }

                return localIp;
            }
        } catch (Exception ex) {
        }
        return localIp;
    }

    public static String getWifiIp(WifiManager wifiManager) {
        String wifiIp = "";

        try {
            WifiInfo connectionInfo = wifiManager.getConnectionInfo();// 获取相关wifi信息
            if (connectionInfo != null) {
                int ipAddress = connectionInfo.getIpAddress();
                String formatted = (ipAddress & 255) + "." + (ipAddress >> 8 & 255) + "." + (ipAddress >> 16 & 255) + "." + (ipAddress >> 24 & 255);
                wifiIp = formatted;
                if (formatted == null) {
                    wifiIp = "";
                }
                return wifiIp;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    public static List<ScanResult> removeDuplicateSsids(List<ScanResult> scanResults) {
        // Keeps the first result for each non-empty SSID
        List<ScanResult> uniqueResults = new ArrayList<>();
        Iterator<ScanResult> iterator = scanResults.iterator();

        while (true) {
            ScanResult result;
            String ssid;
            boolean duplicate;

            do {
                do {
                    if (!iterator.hasNext()) {
                        return uniqueResults;
                    }
                    result = iterator.next();
                } while (!StringUtils.isNotEmpty(result.SSID));

                ssid = result.SSID;
                duplicate = false;
                Iterator<ScanResult> addedIterator = uniqueResults.iterator();

                while (addedIterator.hasNext()) {
                    ScanResult existing;
                    if (StringUtils.isNotEmpty((existing = addedIterator.next()).SSID) && existing.SSID.equals(ssid)) {
                        duplicate = true;
                        break;
                    }
                }
            } while (duplicate);
            uniqueResults.add(result);
        }
    }

    public static Class<?>[] loadClasses(List<String> classNames) {
        Class[] classes = new Class[classNames.size()];

        try {
            for (int index = 0; index < classNames.size(); ++index) {
                String className;
                LogTool.w("PROCESS_LOGTAG<--->", "getSdkTypeList moduleClass:" + (className = classNames.get(index)));
                Class moduleClass = null;

                try {
                    moduleClass = Class.forName(className);
                } catch (Exception e) {
                    LogTool.w("EXCEPTION_LOGTAG<--->", "getClass Exception:", e);
                }

                classes[index] = moduleClass;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogTool.w("PROCESS_LOGTAG<--->", "getSdkTypeList Exception:", e);
        }

        return classes;
    }

    public static int getRomType() {
        RomType romType = null;
        String brand;
        if ((brand = Build.BRAND).equalsIgnoreCase("samsung")) {
            romType = RomType.SAMSUNG;
        } else if (brand.equalsIgnoreCase("Huawei")) {
            romType = RomType.HUAWEI;
        } else {
            romType = RomType.UNKNOWN;
        }

        switch (romType) {
            case SAMSUNG:
                return 0;
            case HUAWEI:
                return 1;
            default:
                return -1;
        }
    }

    public static String rsaEncrypt(String text, PublicKey publicKey) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            //加密模式
            cipher.init(1, publicKey);
            int length = text.getBytes().length;
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            int offset = 0;

            for (int blockCount = 0; offset < length; ) {
                byte[] block;
                if (length - offset > 117) {
                    block = cipher.doFinal(text.getBytes(), offset, 117);
                } else {
                    block = cipher.doFinal(text.getBytes(), offset, length - offset);
                }
                stream.write(block, 0, block.length);
                ++blockCount;
                offset = blockCount * 117;
            }

            byte[] encrypted = stream.toByteArray();
            stream.close();
            return new String(Base64.encode(encrypted, 2));
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /*
     * 方法反射
     * */
    public static void invokeModuleMethod(String methodName, Class<?>[] parameterTypes, Class<?>[] moduleClasses, Object[] args) {
        try {
            Class<?>[] classes = moduleClasses;
            int count = moduleClasses.length;
            for (int index = 0; index < count; ++index) {
                Class<?> moduleClass = classes[index];
                Object instance = newInstanceOf(moduleClass);
                if (instance == null) {
                    LogTool.d("PROCESS_LOGTAG<--->", "instanceObject is null", moduleClass);
                } else {
                    Method method = null;
                    if (moduleClass != null) {
                        try {
                            if ((method = moduleClass.getDeclaredMethod(methodName, parameterTypes)) != null) {
                                method.setAccessible(true);
                            }
                        } catch (Exception e) {
                            LogTool.w("PROCESS_LOGTAG<--->", "getDecMethod Exception:", moduleClass, e);
                        }
                    }

                    if (method == null) {
                        LogTool.d("PROCESS_LOGTAG<--->", "method is null", methodName);
                    } else {
                        try {
                            method.invoke(instance, args);
                        } catch (Exception e) {
                            LogTool.w("EXCEPTION_LOGTAG<--->", "invoke Exception:", method, e);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogTool.w("PROCESS_LOGTAG<--->", "invokeModuleMethod Exception:", e);
        }
    }

    public static Object newInstanceOf(Class<?> type) {
        if (type != null) {
            try {
                Constructor constructor;
                if ((constructor = type.getDeclaredConstructor()) != null) {
                    constructor.setAccessible(true);
                    Object instance = constructor.newInstance();

                    return instance;
                }
            } catch (Exception e) {
                LogTool.w("EXCEPTION_LOGTAG<--->", "getDecInstanceObject Exception:", type, e);
            }
        }

        return null;
    }

    public static void notifyStateTip(String stateTip) {
        IAliveDetectedListener listener = UserConfigManager.getInstance().getAliveDetectedListener();
        if (listener != null) {
            MainHandler.post(() -> listener.onStateTipChanged(stateTip));
        }
    }

    public static void notifyError(String errCode, String errMsg) {
        LogTool.e("CallbackManager<--->", TextHelper.concatFourStrings("errCode: ", errCode, ",errMsg: ", errMsg));
        Camera1Api.getInstance().stopPreview();
        IAliveDetectedListener listener = UserConfigManager.getInstance().getAliveDetectedListener();
        if (listener != null) {
            MainHandler.post(() -> listener.onError(errCode, errMsg));
        }
    }

    public static String randomUuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String getDeviceId(Context context) {
        String deviceId = null;
        try {
            if (StringUtils.isEmpty(deviceId = SpTool.getString(context, "deviceJmid", null))) {
                if (StringUtils.isEmpty(deviceId = SpTool.getString(context, "deviceImei1", null))) {
                    if (StringUtils.isEmpty(deviceId = IdentifierManager.getInstance().getDeviceId(context))) {
                        if (StringUtils.isEmpty(deviceId = findDownloadFolder(context, Constant.DOWNLOAD_DIR_NAME, Constant.CACHE_PATH))) {
                            if (StringUtils.isEmpty(deviceId = SpTool.getString(context, "deviceUuid", null))) {
                                deviceId = Constant.CACHE_PATH + randomUuid();
                                SpTool.putString(context, "deviceUuid", deviceId);
                            }
                            createDownloadDir(context, deviceId, Constant.DOWNLOAD_DIR_NAME);
                        } else {
                            SpTool.putString(context, "deviceUuid", deviceId);
                        }
                    }
                }
                SpTool.putString(context, "deviceJmid", deviceId);
            }
            LogTool.v("INFO_LOGTAG<--->", "jm", deviceId);
            return deviceId;
        } catch (Exception e) {
            return null;
        }
    }


    public static String getImei1(Context appContext) {

        String imei1 = null;
        try {
            if (StringUtils.isEmpty(imei1 = findDownloadFolder(appContext, Constant.DOWNLOAD_DIR_IMEI1, Constant.IMEI1_PREFIX))) {
                if (StringUtils.isEmpty(imei1 = SpTool.getString(appContext, "deviceImei1", null))) {
                    String systemImei = getImei(appContext, 0);
                    LogTool.v("INFO_LOGTAG<--->", "i_getSystem", systemImei);
                    if (StringUtils.isNotEmpty(systemImei)) {
                        imei1 = Constant.IMEI1_PREFIX + systemImei;
                        SpTool.putString(appContext, "deviceImei1", imei1);
                    } else {
                        return imei1;
                    }
                }
                createDownloadDir(appContext, imei1, Constant.DOWNLOAD_DIR_IMEI1);
            } else {
                SpTool.putString(appContext, "deviceImei1", imei1);
            }
            return imei1;
        } catch (Exception e) {
            return null;
        }
    }

    public static String getImei2(Context appContext) {
        String name = null;
        try {
            if (StringUtils.isEmpty(name = findDownloadFolder(appContext, Constant.DOWNLOAD_DIR_IMEI2, Constant.IMEI2_PREFIX))) {
                if (StringUtils.isEmpty(name = SpTool.getString(appContext, "deviceImei2", null))) {
                    String systemImei = getImei(appContext, 1);
                    LogTool.v("INFO_LOGTAG<--->", "i2_getSystem", systemImei);
                    if (StringUtils.isNotEmpty(systemImei)) {
                        name = Constant.IMEI2_PREFIX + systemImei;
                        SpTool.putString(appContext, "deviceImei2", name);
                    } else {
                        return name;
                    }
                }
                createDownloadDir(appContext, name, Constant.DOWNLOAD_DIR_IMEI2);
            } else {
                SpTool.putString(appContext, "deviceImei2", name);
            }
            return name;
        } catch (Exception e) {
            return null;
        }
    }

    public static int getNetworkType(Context appContext) {
        if (appContext != null) {
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);

                NetworkInfo networkInfo;
                if ((networkInfo = connectivityManager.getActiveNetworkInfo()) != null && networkInfo.isAvailable()) {
                    int type = networkInfo.getType();
                    LogTool.d("NETWORKTYPE_LOGTAG<--->", "networkInfoType==", type);
                    if (type == 1) //ConnectivityManager.TYPE_WIFI
                    {
                        //WIFI 同时开启数据流量：3，纯WIFI：2
                        if (PermissionUtils.checkPermission(appContext, "android.permission.CHANGE_NETWORK_STATE") && isMobileDataEnabled(appContext, connectivityManager)) {
                            LogTool.d("NETWORKTYPE_LOGTAG<--->", "WIFI+数据流量");
                            return 3;
                        } else {
                            LogTool.d("NETWORKTYPE_LOGTAG<--->", "纯WIFI");
                            return 2;
                        }
                    }

                    if (type == 0) // ConnectivityManager.TYPE_MOBILE 对应的值是 0
                    {
                        LogTool.d("NETWORKTYPE_LOGTAG<--->", "纯数据流量");
                        return 1;
                    }

                    return 0;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                LogTool.w("NETWORKTYPE_LOGTAG<--->", "getNetworkType Exception-----", ex);
            }
        }

        return 0;
    }

    public static boolean isMobileDataEnabled(Context context, ConnectivityManager connectivityManager) {
        boolean enabled = false;
        try {
            if (!StringUtils.isEmpty(SimUtils.getOperatorType(context))) {
                Method method;
                (method = ConnectivityManager.class.getDeclaredMethod("getMobileDataEnabled")).setAccessible(true);
                enabled = (Boolean) method.invoke(connectivityManager);
                return enabled;
            }
        } catch (Exception e) {
            LogTool.w("NETWORKTYPE_LOGTAG<--->", "getMobileDataEnabled Exception-----", e);
            e.printStackTrace();
        }

        return enabled;
    }

    public static boolean isMainProcess(Context context) {
        String process = null;
        if (Build.VERSION.SDK_INT >= 28) {
            process = Application.getProcessName();
        }

        if (TextUtils.isEmpty(process)) {
            try {
                @SuppressLint("PrivateApi")
                Class<?> activityThread = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader());
                @SuppressLint("DiscouragedPrivateApi")
                Method method = activityThread.getDeclaredMethod("currentProcessName", new Class[0]);
                method.setAccessible(true);
                Object invoke = method.invoke(null);
                if (invoke instanceof String) {
                    process = (String) invoke;
                } else {
                    process = null;
                }
            } catch (Throwable e) {
                e.printStackTrace();
                process = null;
            }

            if (TextUtils.isEmpty(process)) {
                String cmdlineName = null;
                if (context != null) {
                    int pid = Process.myPid();
                    try (BufferedReader reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"))) {
                        String processName = reader.readLine();
                        processName = processName.replace('\0', ' ');
                        cmdlineName = processName.trim();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                process = cmdlineName;
            }
        }

        return context.getPackageName().equals(process);
    }

    public static byte[] rotateNv21(int degree, byte[] source, int width, int height) {
        byte[] frame = new byte[width * height * 3 / 2];
        System.arraycopy(source, 0, frame, 0, width * height);

        int index;
        for (index = 0; index < width * height; ++index) {
            frame[index] = source[index];
        }

        //取一半数据
        for (index = 0; index < width * height / 2; index += 2) {
            frame[index + width * height] = source[index + width * height + 1];
        }

        for (index = 0; index < width * height / 2; index += 2) {
            frame[index + width * height + 1] = source[index + width * height];
        }

        int outIndex = 0;
        byte[] rotated;
        if (degree == 90) {
            rotated = new byte[width * height * 3 / 2];

            for (int x = 0; x < width; ++x) {
                for (int y = height - 1; y >= 0; --y) {
                    rotated[outIndex++] = frame[width * y + x];
                }
            }

            outIndex = width * height * 3 / 2 - 1;

            for (int x = width - 1; x > 0; x -= 2) {
                for (int y = 0; y < height / 2; ++y) {
                    int rowStart = y * width + width * height;
                    rotated[outIndex--] = frame[rowStart + x];
                    rotated[outIndex--] = frame[rowStart + x - 1];
                }
            }

            return rotated;
        } else {
            rotated = new byte[width * height * 3 / 2];

            for (int x = width - 1; x >= 0; --x) {
                int base = x * 2 + (height - 1) * width;
                for (int y = 0; y < height; ++y) {
                    rotated[outIndex++] = frame[base - (y * width + x)];
                }
            }

            //编码是YUV420SP，交错的色度数据按两字节一组处理
            outIndex = width * height;
            for (int x = width - 1; x > 0; x -= 2) {
                int halfHeight = height / 2;
                int offset = TextHelper.multiplyAndAdd(x, 2, (halfHeight - 1) * width, width * height);
                for (int y = 0; y < halfHeight; ++y) {
                    int position = y * width + x;
                    rotated[outIndex++] = frame[offset - 2 - (position - 1)];
                    rotated[outIndex++] = frame[offset - position];
                }
            }

            return rotated;
        }
    }

    @SuppressLint("NewApi")
    public static boolean isBelowAndroidQ() {
        return Build.VERSION.SDK_INT < 29;
    }

    public static String getWlanMac() {
        String mac = "02:00:00:00:00:00";
        BufferedReader bufferedReader = null;
        FileReader fileReader = null;

        try {
            fileReader = new FileReader(new File("/sys/class/net/wlan0/address"));
            bufferedReader = new BufferedReader(fileReader);
            mac = bufferedReader.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return mac;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
