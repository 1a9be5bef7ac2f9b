/*
 * Plain data holder for an app's label, package name, size, file path and URL, with no behaviour.
 */
package g.i.b.b.model;

public class AppInfo {

    public String label;

    public String packageName;

    public int size;

    public String filePath;

    public String url;
}
