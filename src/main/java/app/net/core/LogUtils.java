/*
 * Gates all logging: debug, info and error drop null objects and hand text to log, which filters
 * by the global level and prints to Logcat. When writeToFile is on, levels listed in fileLevel are
 * also appended to a daily file. Every setting is a public static field shared by all callers.
 * logThrowable also posts the exception to CrashReport when reportCrashes is set.
 */
package app.net.core;

import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogUtils {
    /**
     * SimpleDateFormat is not thread-safe, so both formats are used only inside the synchronized
     * block of writeLogfile.
     */
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public static Boolean enabled = true;//是否开放日志
    /**
     * With 'v' every level passes; another letter admits only matching messages, and info is
     * admitted at 'd'.
     */
    public static char level = 'v';//日志级别
    public static String tag = "ZXLOG";
    /**
     * 默认关闭日志的写文件功能
     */
    public static Boolean writeToFile = false;//是否写入文件中
    public static String logDir;//日志文件存放的目录
    public static String logFilePrefix;//日志文件的前缀
    public static char[] fileLevel = new char[]{'e','w'};//需要写入文件的日志级别
    public static Boolean reportCrashes = false;

    public static void debug(String tag, Object obj) {
        if (obj == null){
            return;
        }
        log(tag, obj.toString(), 'd');
    }

    public static void error(String tag, Object obj) {
        if (obj == null){
            return;
        }
        log(tag, obj.toString(), 'e');
    }

    public static void logThrowable(String tag,Throwable ex){
        error(tag, Log.getStackTraceString(ex));
        if(reportCrashes){
            CrashReport.postCatchedException(ex);
        }
    }

    public static void info(String tag, Object obj) {
        if (obj == null){
            return;
        }
        log(tag, obj.toString(), 'i');
    }

    public static void log(String logTag, String content, char level) {
        if (logTag == null || content == null || !enabled) {
            return;
        }
        if (logTag.length() > 15) {
            logTag = logTag.substring(0, 15);
        }

        // A message that is not admitted still prints through Log.v; with level 'e', a 'w' message
        // goes to Log.v.
        if ('e' == level && ('e' == LogUtils.level || 'v' == LogUtils.level)) {
            Log.e(logTag, content);
        } else if ('w' == level && ('w' == LogUtils.level || 'v' == LogUtils.level)) {
            Log.w(logTag, content);
        } else if ('d' == level && ('d' == LogUtils.level || 'v' == LogUtils.level)) {
            Log.d(logTag, content);
        } else if ('i' == level && ('d' == LogUtils.level || 'v' == LogUtils.level)) {
            Log.i(logTag, content);
        } else {
            Log.v(logTag, content);
        }
        // File output ignores the Logcat filter and depends only on writeToFile and fileLevel.
        if (writeToFile) {
            Boolean needWriteToLog = false;
            for (int i = 0; i < fileLevel.length; i++) {
                if (fileLevel[i] == level) {
                    needWriteToLog = true;
                    break;
                }
            }
            if (needWriteToLog) {
                String levelString = String.valueOf(level);
                writeLogfile(logTag, content, levelString);
            }
        }
    }

    //写入文件
    private static void writeLogfile(String logTag, String content, String levelString) {
        // Locking the class keeps appends from several threads apart and guards the shared
        // formatters. logDir must be set first, because new File(null) throws.
        synchronized (LogUtils.class) {
            Date nowDate = new Date();
            String dateStr = dateFormat.format(nowDate);
            String dateTimeStr = dateTimeFormat.format(nowDate);
            String allString = dateTimeStr + ":" + levelString + ":" + logTag + ":" + content;
            File destDir = new File(logDir);
            if (!destDir.exists()) {
                destDir.mkdirs();
            }
            // Gives one file per day, named logFilePrefix plus yyyy-MM-dd and opened in append
            // mode, with one line per entry.
            File file = new File(logDir, logFilePrefix + dateStr);
            try {
                FileWriter filerWriter = new FileWriter(file, true);
                BufferedWriter bufWriter = new BufferedWriter(filerWriter);
                bufWriter.write(allString);
                bufWriter.newLine();
                bufWriter.close();
                filerWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
