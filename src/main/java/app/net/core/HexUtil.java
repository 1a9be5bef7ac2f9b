package app.net.core;

import java.util.regex.Pattern;

/** Text checks (blank, phone numbers, names, ID numbers) and hex encoding. */
public final class HexUtil {
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern NAME = Pattern.compile("^[\\u4E00-\\u9FBF]+([·•][\\u4E00-\\u9FBF]+)*$");
    private static final Pattern ID18 = Pattern.compile("^\\d{17}[\\dXx]$");
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECKS = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private HexUtil() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    /** A package name that can't be looked up (blank). */
    public static boolean isPackageBlocked(String packageName) {
        return isBlank(packageName);
    }

    /** A mainland mobile number: 11 digits starting with 1[3-9]. */
    public static boolean isValidPhone(String phone) {
        return phone != null && PHONE.matcher(phone.trim()).matches();
    }

    public static boolean isMobileNumber(String phone) {
        return isValidPhone(phone);
    }

    public static boolean isPhoneNumber(String phone) {
        return isValidPhone(phone);
    }

    public static boolean isPhoneValid(String phone) {
        return isValidPhone(phone);
    }

    /** A Chinese name: Chinese characters, parts joined by a middle dot. */
    public static boolean isValidName(String name) {
        return name != null && NAME.matcher(name.trim()).matches();
    }

    public static boolean isLegalName(String name) {
        return isValidName(name);
    }

    /** An 18-character resident ID number with a valid birth date and check character. */
    public static boolean isValidIdCard(String id) {
        if (id == null || !ID18.matcher(id.trim()).matches()) return false;
        String s = id.trim().toUpperCase();
        int month = Integer.parseInt(s.substring(10, 12));
        int day = Integer.parseInt(s.substring(12, 14));
        if (month < 1 || month > 12 || day < 1 || day > 31) return false;
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (s.charAt(i) - '0') * WEIGHTS[i];
        return CHECKS[sum % 11] == s.charAt(17);
    }

    public static boolean isValidIdNumber(String id) {
        return isValidIdCard(id);
    }

    public static boolean validateIdNumber(String id) {
        return isValidIdCard(id);
    }

    /** Upper-case hex, two digits a byte. */
    public static String toHexString(byte[] bytes) {
        if (bytes == null) return "";
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) sb.append(String.format("%02X", b & 0xFF));
        return sb.toString();
    }
}
