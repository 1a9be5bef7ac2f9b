/*
 * Plain data holder pairing a label with a count and a limit.
 */
package alive.detect.data;

public class ResultInfo {
    public String label;
    public int count;
    public int limit;
}
