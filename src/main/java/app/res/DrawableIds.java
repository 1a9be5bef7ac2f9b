/*
 * Drawable resource IDs as int constants; those assigned in the static block aren't compile-time
 * constants, so they can't serve as switch labels.
 */
package app.res;

public final class DrawableIds {
    public static final int ic_downloader;
    public static final int ic_loading_error = 2131624025;
    public static final int ic_xw_back = 2131624026;
    public static final int ic_xw_close;
    public static final int icon_return_clicked;

    static {
        ic_downloader = 2131624022;
        ic_xw_close = 2131624027;
        icon_return_clicked = 2131624056;
    }
}
