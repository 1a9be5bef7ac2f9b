/*
 * Static file helpers for copying, creating, recursive deleting, measuring size, building a
 * shareable Uri, taking an extension from a name, saving a bitmap and writing a stream to disk.
 * deleteDir and deleteFiles both use deleteFile for plain files and deleteDir for subfolders. Most
 * methods report failure through a boolean, a null or a printed stack trace instead of throwing;
 * copyFile throws IOException.
 */
package app.net.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.util.TextHelper;

public class FileUtils {

    /**
     * Closes each non-null argument in order; the first IOException is printed and ends the loop,
     * so any closeables after it stay open.
     */
    public static void closeQuietly(Closeable... closes) {
        try {
            for (Closeable close : closes) {
                if (close != null) {
                    close.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Overwrites destFile from its start, since the output opens with append false; a missing
     * source throws before any stream is opened.
     */
    public static void copyFile(File srcFile, File destFile) throws IOException {
        if (!srcFile.exists()) {
            throw new IOException(TextHelper.stringToBuilder("The source file not exist: ").append(srcFile.getAbsolutePath()).toString());
        }
        FileInputStream fileInputStream = new FileInputStream(srcFile);
        // The nested finally blocks close the output first and the input last, even when the copy
        // throws.
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(destFile, false);
            try {
                byte[] buffer = new byte[1024];

                int len;
                while ((len = fileInputStream.read(buffer)) > -1) {
                    fileOutputStream.write(buffer, 0, len);
                }
                fileOutputStream.flush();
            } finally {
                fileOutputStream.close();
            }
        } finally {
            fileInputStream.close();
        }
    }

    /**
     * Creates the folder and an empty file when missing; an exception is only logged, so the
     * returned File may not exist on disk. Only a null folderPath returns null.
     */
    public static File createFile(String folderPath, String fileName) {
        if (folderPath == null) {
            return null;
        }
        File targetFile = null;
        try {
            File dir = new File(folderPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            targetFile = new File(folderPath + "/" + fileName);
            if (!targetFile.exists()) {
                targetFile.createNewFile();
            }
        } catch (Exception e) {
            LogUtils.error("createFile", Log.getStackTraceString(e));
        }
        return targetFile;
    }

    /**
     * Deletes depth-first, with the folder itself last because File.delete fails on a non-empty
     * directory. A missing path counts as success, a plain file as failure, and the first failure
     * stops the walk.
     */
    public static boolean deleteDir(File dir) {
        if (!dir.exists()) {
            return true;
        }
        if (!dir.isDirectory()) {
            return false;
        }
        File[] files = dir.listFiles();
        for (File file : files) {
            if (file.isFile()) {
                if (!deleteFile(file)) {
                    return false;
                }
            } else if (file.isDirectory()) {
                if (!deleteDir(file)) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    public static boolean deleteFile(File file) {
        if (!file.exists()) {
            return true;
        }
        if (file.isFile()) {
            return file.delete();
        }
        return false;
    }

    /**
     * Empties the folder but keeps it; null or a plain file returns false, while a missing or
     * empty folder returns true.
     */
    public static boolean deleteFiles(File dir) {
        if (dir == null) {
            return false;
        }
        if (!dir.exists()) {
            return true;
        }
        if (!dir.isDirectory()) {
            return false;
        }
        File[] listFiles = dir.listFiles();
        if (listFiles == null || listFiles.length == 0) {
            return true;
        }
        for (File file : listFiles) {
            if (file.isFile()) {
                if (!deleteFile(file)) {
                    return false;
                }
            } else if (file.isDirectory() && !deleteDir(file)) {
                return false;
            }
        }
        return true;
    }

    public static String getSdcardDir() {
        // When storage is not mounted this returns a fixed message string, not a path ending in
        // the package name and a separator.
        if ("mounted".equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().getPath() + File.separator + AppUtils.getAppContext().getPackageName() + File.separator;
        }
        return "sdcard unable!";
    }

    /**
     * A folder's size is the recursive sum of its files' lengths; a missing path gives 0.
     */
    public static long getFileSize(String path) {
        File file = new File(path);
        if (file.exists()) {
            long size = 0;
            if (file.isDirectory()) {
                File[] fileList = file.listFiles();
                for (File childFile : fileList) {
                    size = size + getFileSize(childFile.getPath());
                }
                return size;
            }
            return file.length();
        }
        return 0;
    }

    public static Uri getFileUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= 24) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } else {
            return Uri.fromFile(file);
        }
    }

    /**
     * Returns the extension with its dot when that suffix is at most six characters: photo.jpeg
     * gives .jpeg (10 minus 5 is 5), while archive.backup (14 minus 7 is 7) or a name without a
     * dot gives defaultExtension. An empty name gives an empty string.
     */
    public static String getFileExtension(String name, String defaultExtension) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        int index = name.lastIndexOf('.');
        if (index != -1 && name.length() - index <= 6) {
            return name.substring(index);
        }
        return defaultExtension;
    }

    /**
     * PNG is lossless, so the quality of 100 has no effect; errors are printed, not thrown.
     */
    public static void saveBitmap(String fileName, Bitmap bitmap, boolean makeFile) {
        FileOutputStream fos = null;
        try {
            File file = new File(fileName);
            if (!file.exists() && makeFile) {
                File folder = file.getParentFile();
                if (!folder.exists()) {
                    folder.mkdirs();
                    file.createNewFile();
                }
            }
            fos = new FileOutputStream(fileName);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Copies the whole stream into path, appending when isAppend is set, and returns true only
     * when the copy completes. The target must be an existing plain file or a new file whose
     * parent exists or can be made. Once the target is usable, the input stream is closed here on
     * success or failure; when the target is unusable it stays open.
     */
    public static boolean writeStreamToFile(String path, InputStream inputStream, boolean isAppend) {
        File file = HexUtil.isEmpty(path) ? null : new File(path);
        if (file != null) {
            boolean isFileAva = false;
            if (file.exists()) {
                isFileAva = file.isFile();
            } else {
                File parentFolder = file.getParentFile();
                if (parentFolder != null) {
                    boolean isFolderAva = false;
                    if (parentFolder.exists()) {
                        isFolderAva = parentFolder.isDirectory();
                    } else {
                        isFolderAva = parentFolder.mkdirs();
                    }
                    if (isFolderAva) {
                        try {
                            isFileAva = file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            if (isFileAva) {
                OutputStream outputStream = null;
                try {
                    try {
                        outputStream = new BufferedOutputStream(new FileOutputStream(file, isAppend));
                        byte[] buffer = new byte[1024];
                        int len;
                        while ((len = inputStream.read(buffer, 0, 1024)) != -1) {
                            outputStream.write(buffer, 0, len);
                        }
                        closeQuietly(inputStream, outputStream);
                        return true;
                    } catch (IOException e2) {
                        e2.printStackTrace();
                        closeQuietly(inputStream, outputStream);
                    }
                } catch (Throwable th) {
                    closeQuietly(inputStream, outputStream);
                    throw th;
                }
            }
            return false;
        }
        return false;
    }
}
