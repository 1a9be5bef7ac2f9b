package app.list;

import com.alibaba.fastjson.JSONObject;

import kotlin.jvm.functions.Function1;

public final class JsonDataCallback implements Function1 {
    /**
     * The adapter.
     * <p>
     * <code>AuditUserPagerAdapter adapter</code>
     * </p>
     */
    public final AuditUserPagerAdapter adapter;

    /**
     * Instantiates a new json data callback.
     *
     * @param adapter The adapter.
     */
    public JsonDataCallback(final AuditUserPagerAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Handles the object action.
     *
     * @param result The result.
     * @return The result of the function.
     */
    @Override
    public final Object invoke(Object result) {
        final AuditUserPagerAdapter adapter = this.adapter;
        adapter.config = (JSONObject) result;
        adapter.notifyDataSetChanged();
        return null;
    }
}
