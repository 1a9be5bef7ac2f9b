/*
 * Checks an ID number against a pattern chosen by the caseCode.
 */
package app.helper;

import java.util.regex.Pattern;

public class IdNumberValidator {

    public static boolean validate(String value, String caseCode) {
        String regex = null;
        // Any caseCode other than the four listed leaves regex null, so validate returns false; a
        // null caseCode throws NullPointerException in the switch.
        switch (caseCode) {
            case "511":
                regex = "^\\d{8}|^[a-zA-Z0-9]{10}|^\\d{18}$";
                break;
            case "516":
                regex = "^[H|M]\\d{10}|^[H|M]\\d{6}$";
                break;
            case "414":
                regex = "^1[45][0-9]{7}|^[P|S]\\d{7}|^[S|G]\\d{8}$";
                break;
            case "533":
                regex = ".*";
                break;
        }
        // matches() needs the whole value to fit, e.g. "12345678" passes code 511 through the
        // eight-digit branch.
        return regex != null && Pattern.compile(regex).matcher(value).matches();
    }

}
