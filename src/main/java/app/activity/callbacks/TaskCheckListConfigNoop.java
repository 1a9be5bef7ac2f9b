/*
 * Shared Kotlin callback that accepts a configuration object and returns null without changing
 * anything.
 */
package app.activity.callbacks;

import com.alibaba.fastjson.JSONObject;

public final class TaskCheckListConfigNoop implements kotlin.jvm.functions.Function1 {
    public static final TaskCheckListConfigNoop INSTANCE;

    @Override
    public final Object invoke(final Object p0) {
        // The cast still throws ClassCastException for an argument that is not a JSONObject.
        final JSONObject jsonObject = (JSONObject)p0;
        return null;
    }
    
    static {
        INSTANCE = new TaskCheckListConfigNoop();
    }
}
