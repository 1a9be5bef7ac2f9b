package app.net.core;

import android.webkit.MimeTypeMap;

/** MIME types of file suffixes. */
public final class MimeTypes {
    private MimeTypes() {
    }

    /** The MIME type of a suffix ("jpg", ".mp4"), or "application/octet-stream". */
    public static String getMimeType(String suffix) {
        String ext = suffix == null ? "" : suffix.replaceFirst("^\\.", "").toLowerCase();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        if (type != null) return type;
        switch (ext) {
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "png":
                return "image/png";
            case "gif":
                return "image/gif";
            case "webp":
                return "image/webp";
            case "mp4":
                return "video/mp4";
            case "xls":
                return "application/vnd.ms-excel";
            case "xlsx":
                return "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
            default:
                return "application/octet-stream";
        }
    }

    public static String getContentType(String suffix) {
        return getMimeType(suffix);
    }
}
