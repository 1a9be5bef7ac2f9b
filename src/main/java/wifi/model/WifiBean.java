/*
 * Holds one scanned network's name, signal level and capability text; instances sort by level in
 * ascending order and print their fields.
 */
package wifi.model;

import app.util.TextHelper;

public class WifiBean implements Comparable {
    public String wifiName;//wifi名称
    public int level;//信号强度
    public String capabilities;//wifi类型

    @Override
    public int compareTo(Object o) {
        WifiBean wb = (WifiBean) o;
        // Ordered by subtraction: with levels -50 and -70 the result is 20, so the stronger signal
        // sorts after the weaker. A non-WifiBean argument throws ClassCastException.
        return this.level - wb.level;
    }

    @Override
    public String toString() {
        final StringBuilder sb = TextHelper.stringToBuilder("WifiBean{wifiName='");
        TextHelper.appendWithChar(sb, this.wifiName, '\'', ", level=");
        sb.append(this.level);
        sb.append(", capabilities='").append(this.capabilities).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
