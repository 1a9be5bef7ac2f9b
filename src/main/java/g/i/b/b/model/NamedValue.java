/*
 * Plain mutable pair of a string key and a string value, with no behaviour.
 */
package g.i.b.b.model;

public class NamedValue {

    public String key;
    public String value;

}
