/*
 * Holds a selected index and text; the index starts at -1, not 0.
 */
package g.i.b.b.model;

public class SelectionInfo {

    public int index = -1;
    public String text;
}
