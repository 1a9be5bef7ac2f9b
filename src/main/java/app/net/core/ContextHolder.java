package app.net.core;

import android.content.Context;

/** A context together with the name of the preferences file its owner keeps. */
public final class ContextHolder {
    public final Context context;
    public final String name;

    public ContextHolder(Context context, String name) {
        this.context = context;
        this.name = name;
    }
}
