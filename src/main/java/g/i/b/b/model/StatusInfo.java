/*
 * Plain holder pairing an integer status code with a message string, with no behaviour.
 */
package g.i.b.b.model;

public class StatusInfo {

    public int code;
    public String message;

}
